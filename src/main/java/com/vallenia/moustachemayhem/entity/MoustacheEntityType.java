/*
 * Registers six entity types, each under a key in the MOD_ID namespace, as static fields built
 * when the class is first loaded: the moustache creature, the boss and four more sharing one
 * category. Calling initialize loads the class first, so all six registrations finish before it
 * attaches default attribute sets for the two types that have a createAttributes method.
 */
package com.vallenia.moustachemayhem.entity;

import com.vallenia.moustachemayhem.MoustacheMayhem;

import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

public class MoustacheEntityType {
    public static final String MOD_ID = MoustacheMayhem.MOD_ID;

    /**
     * Each key is passed both to method_39197 and to the builder's method_5905, so the registered
     * id and the type's own key stay the same.
     */
    public static final class_5321<class_1299<?>> MOUSTACHE_KEY = class_5321.method_29179(class_7924.field_41266, class_2960.method_60655(MOD_ID, "moustache"));
    
    /**
     * The moustache uses category field_6294 and sizes 0.7 and 0.45. Its constructor reference
     * matches the MoustacheEntity constructor taking a type and a level.
     */
    public static final class_1299<MoustacheEntity> MOUSTACHE = class_2378.method_39197(
            class_7923.field_41177,
            MOUSTACHE_KEY,
            class_1299.class_1300.method_5903(MoustacheEntity::new, class_1311.field_6294)
                    .method_17687(0.7F, 0.45F)
                    .method_55687(0.3F)
                    .method_5905(MOUSTACHE_KEY)
    );

    public static final class_5321<class_1299<?>> BOSS_KEY = class_5321.method_29179(class_7924.field_41266, class_2960.method_60655(MOD_ID, "evolved_moustache_boss"));

    /**
     * The boss gets its own category, field_6302, and the largest sizes of the six.
     */
    public static final class_1299<EvolvedMoustacheBossEntity> EVOLVED_BOSS = class_2378.method_39197(
            class_7923.field_41177,
            BOSS_KEY,
            class_1299.class_1300.method_5903(EvolvedMoustacheBossEntity::new, class_1311.field_6302)
                    .method_17687(2.4F, 3.8F)
                    .method_55687(3.2F)
                    .method_5905(BOSS_KEY)
    );

    public static final class_5321<class_1299<?>> COMB_BOOMERANG_KEY = class_5321.method_29179(class_7924.field_41266, class_2960.method_60655(MOD_ID, "comb_boomerang"));
    /**
     * All four of these types use category field_17715 with 4 and 10 passed to method_27299 and
     * method_27300. They differ only in their class and their method_17687 sizes.
     */
    public static final class_1299<CombBoomerangEntity> COMB_BOOMERANG = class_2378.method_39197(
            class_7923.field_41177,
            COMB_BOOMERANG_KEY,
            class_1299.class_1300.method_5903(CombBoomerangEntity::new, class_1311.field_17715)
                    .method_17687(0.35F, 0.35F)
                    .method_27299(4)
                    .method_27300(10)
                    .method_5905(COMB_BOOMERANG_KEY)
    );

    public static final class_5321<class_1299<?>> WAX_STRIP_KEY = class_5321.method_29179(class_7924.field_41266, class_2960.method_60655(MOD_ID, "wax_strip"));
    public static final class_1299<WaxStripEntity> WAX_STRIP = class_2378.method_39197(
            class_7923.field_41177,
            WAX_STRIP_KEY,
            class_1299.class_1300.method_5903(WaxStripEntity::new, class_1311.field_17715)
                    .method_17687(0.25F, 0.25F)
                    .method_27299(4)
                    .method_27300(10)
                    .method_5905(WAX_STRIP_KEY)
    );

    public static final class_5321<class_1299<?>> SHAVING_FOAM_BOMB_KEY = class_5321.method_29179(class_7924.field_41266, class_2960.method_60655(MOD_ID, "shaving_foam_bomb"));
    public static final class_1299<ShavingFoamBombEntity> SHAVING_FOAM_BOMB = class_2378.method_39197(
            class_7923.field_41177,
            SHAVING_FOAM_BOMB_KEY,
            class_1299.class_1300.method_5903(ShavingFoamBombEntity::new, class_1311.field_17715)
                    .method_17687(0.3F, 0.3F)
                    .method_27299(4)
                    .method_27300(10)
                    .method_5905(SHAVING_FOAM_BOMB_KEY)
    );

    public static final class_5321<class_1299<?>> BARBER_POLE_SPEAR_KEY = class_5321.method_29179(class_7924.field_41266, class_2960.method_60655(MOD_ID, "barber_pole_spear"));
    public static final class_1299<BarberPoleSpearEntity> BARBER_POLE_SPEAR = class_2378.method_39197(
            class_7923.field_41177,
            BARBER_POLE_SPEAR_KEY,
            class_1299.class_1300.method_5903(BarberPoleSpearEntity::new, class_1311.field_17715)
                    .method_17687(0.35F, 0.35F)
                    .method_27299(4)
                    .method_27300(10)
                    .method_5905(BARBER_POLE_SPEAR_KEY)
    );

    /**
     * Only MOUSTACHE and EVOLVED_BOSS get default attributes here; the other four types receive
     * none.
     */
    public static void initialize() {
        FabricDefaultAttributeRegistry.register(MOUSTACHE, MoustacheEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(EVOLVED_BOSS, EvolvedMoustacheBossEntity.createAttributes());
    }
}
