/*
 * Registers all of the mod's items and one creative tab, then adds the same items to the vanilla
 * tools and utilities tab. Each item has a registry key, built from MOD_ID and a path. Next to it
 * is a static field that registers a new instance under that key, and the item's settings carry
 * the same key. All registration runs in static field initializers, in declaration order, the
 * first time the class is loaded. Calling initialize() during mod setup triggers that load and
 * also attaches the tools-tab listener.
 */
package com.vallenia.moustachemayhem.item;

import com.vallenia.moustachemayhem.MoustacheMayhem;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

public class ModItems {

    /**
     * Every key below uses this namespace, taken from the main mod class, so all keys share the
     * main class's namespace.
     */
    public static final String MOD_ID = MoustacheMayhem.MOD_ID;

    // ==========================================
    // ITEM KEYS
    // ==========================================

    public static final class_5321<class_1792> MOUSTACHE_CATCHER_KEY = class_5321.method_29179(
            class_7924.field_41197,
            class_2960.method_60655(MOD_ID, "moustache_catcher")
    );
    /**
     * Registering returns the instance it was given, so the field holds the same object that sits
     * in the item registry. The settings carry the same key the item is registered under. They
     * also set a damage capacity of 64, which also limits the stack to one. MoustacheCatcherItem
     * spends one point per catch or dodge and five per boss capture.
     */
    public static final MoustacheCatcherItem MOUSTACHE_CATCHER = class_2378.method_39197(
            class_7923.field_41178,
            MOUSTACHE_CATCHER_KEY,
            new MoustacheCatcherItem(new class_1792.class_1793().method_63686(MOUSTACHE_CATCHER_KEY).method_7895(64))
    );

    public static final class_5321<class_1792> MOUSTACHE_DETECTOR_KEY = class_5321.method_29179(
            class_7924.field_41197,
            class_2960.method_60655(MOD_ID, "moustache_detector")
    );
    /**
     * The detector sets a stack size of one and no damage capacity, so it never wears out.
     */
    public static final MoustacheDetectorItem MOUSTACHE_DETECTOR = class_2378.method_39197(
            class_7923.field_41178,
            MOUSTACHE_DETECTOR_KEY,
            new MoustacheDetectorItem(new class_1792.class_1793().method_63686(MOUSTACHE_DETECTOR_KEY).method_7889(1))
    );

    public static final class_5321<class_1792> NORMAL_MOUSTACHE_KEY = class_5321.method_29179(
            class_7924.field_41197,
            class_2960.method_60655(MOD_ID, "normal_moustache")
    );
    /**
     * The four decoration moustaches share one class. They differ only in the Style passed as the
     * second constructor argument, and each stacks to one.
     */
    public static final DecorationMoustacheItem NORMAL_MOUSTACHE = class_2378.method_39197(
            class_7923.field_41178,
            NORMAL_MOUSTACHE_KEY,
            new DecorationMoustacheItem(new class_1792.class_1793().method_63686(NORMAL_MOUSTACHE_KEY).method_7889(1), DecorationMoustacheItem.Style.NATURAL)
    );

    public static final class_5321<class_1792> GENTLEMAN_MOUSTACHE_KEY = class_5321.method_29179(
            class_7924.field_41197,
            class_2960.method_60655(MOD_ID, "gentleman_moustache")
    );
    public static final DecorationMoustacheItem GENTLEMAN_MOUSTACHE = class_2378.method_39197(
            class_7923.field_41178,
            GENTLEMAN_MOUSTACHE_KEY,
            new DecorationMoustacheItem(new class_1792.class_1793().method_63686(GENTLEMAN_MOUSTACHE_KEY).method_7889(1), DecorationMoustacheItem.Style.GENTLEMAN)
    );

    public static final class_5321<class_1792> GOLDEN_MOUSTACHE_KEY = class_5321.method_29179(
            class_7924.field_41197,
            class_2960.method_60655(MOD_ID, "golden_moustache")
    );
    public static final DecorationMoustacheItem GOLDEN_MOUSTACHE = class_2378.method_39197(
            class_7923.field_41178,
            GOLDEN_MOUSTACHE_KEY,
            new DecorationMoustacheItem(new class_1792.class_1793().method_63686(GOLDEN_MOUSTACHE_KEY).method_7889(1), DecorationMoustacheItem.Style.GOLDEN)
    );

    public static final class_5321<class_1792> MAGICAL_MOUSTACHE_KEY = class_5321.method_29179(
            class_7924.field_41197,
            class_2960.method_60655(MOD_ID, "magical_moustache")
    );
    public static final DecorationMoustacheItem MAGICAL_MOUSTACHE = class_2378.method_39197(
            class_7923.field_41178,
            MAGICAL_MOUSTACHE_KEY,
            new DecorationMoustacheItem(new class_1792.class_1793().method_63686(MAGICAL_MOUSTACHE_KEY).method_7889(1), DecorationMoustacheItem.Style.MAGICAL)
    );

    public static final class_5321<class_1792> COMB_BOOMERANG_KEY = class_5321.method_29179(
            class_7924.field_41197,
            class_2960.method_60655(MOD_ID, "comb_boomerang")
    );
    /**
     * The comb gets a damage capacity of 128. Like every item here built with method_7895, that
     * also limits it to one per stack.
     */
    public static final CombBoomerangItem COMB_BOOMERANG = class_2378.method_39197(
            class_7923.field_41178,
            COMB_BOOMERANG_KEY,
            new CombBoomerangItem(new class_1792.class_1793().method_63686(COMB_BOOMERANG_KEY).method_7895(128))
    );

    public static final class_5321<class_1792> WAX_STRIP_LAUNCHER_KEY = class_5321.method_29179(
            class_7924.field_41197,
            class_2960.method_60655(MOD_ID, "wax_strip_launcher")
    );
    /**
     * The wax strip launcher's capacity is 96, the same as the tweezer grapple.
     */
    public static final WaxStripLauncherItem WAX_STRIP_LAUNCHER = class_2378.method_39197(
            class_7923.field_41178,
            WAX_STRIP_LAUNCHER_KEY,
            new WaxStripLauncherItem(new class_1792.class_1793().method_63686(WAX_STRIP_LAUNCHER_KEY).method_7895(96))
    );

    public static final class_5321<class_1792> SHAVING_FOAM_BOMB_KEY = class_5321.method_29179(
            class_7924.field_41197,
            class_2960.method_60655(MOD_ID, "shaving_foam_bomb")
    );
    /**
     * The bomb, the wax polish and the fake moustache stack to 16 and set no damage capacity.
     */
    public static final ShavingFoamBombItem SHAVING_FOAM_BOMB = class_2378.method_39197(
            class_7923.field_41178,
            SHAVING_FOAM_BOMB_KEY,
            new ShavingFoamBombItem(new class_1792.class_1793().method_63686(SHAVING_FOAM_BOMB_KEY).method_7889(16))
    );

    public static final class_5321<class_1792> BARBERS_RAZOR_KEY = class_5321.method_29179(
            class_7924.field_41197,
            class_2960.method_60655(MOD_ID, "barbers_razor")
    );
    /**
     * The razor's capacity is 256, the highest set in this class, shared with the spear.
     */
    public static final BarbersRazorItem BARBERS_RAZOR = class_2378.method_39197(
            class_7923.field_41178,
            BARBERS_RAZOR_KEY,
            new BarbersRazorItem(new class_1792.class_1793().method_63686(BARBERS_RAZOR_KEY).method_7895(256))
    );

    public static final class_5321<class_1792> GIANT_SCISSORS_KEY = class_5321.method_29179(
            class_7924.field_41197,
            class_2960.method_60655(MOD_ID, "giant_scissors")
    );
    /**
     * The scissors get 250, slightly below the razor and spear.
     */
    public static final GiantScissorsItem GIANT_SCISSORS = class_2378.method_39197(
            class_7923.field_41178,
            GIANT_SCISSORS_KEY,
            new GiantScissorsItem(new class_1792.class_1793().method_63686(GIANT_SCISSORS_KEY).method_7895(250))
    );

    public static final class_5321<class_1792> TWEEZER_GRAPPLE_KEY = class_5321.method_29179(
            class_7924.field_41197,
            class_2960.method_60655(MOD_ID, "tweezer_grapple")
    );
    public static final TweezerGrappleItem TWEEZER_GRAPPLE = class_2378.method_39197(
            class_7923.field_41178,
            TWEEZER_GRAPPLE_KEY,
            new TweezerGrappleItem(new class_1792.class_1793().method_63686(TWEEZER_GRAPPLE_KEY).method_7895(96))
    );

    public static final class_5321<class_1792> HAIR_DRYER_KEY = class_5321.method_29179(
            class_7924.field_41197,
            class_2960.method_60655(MOD_ID, "hair_dryer")
    );
    /**
     * The hair dryer's capacity is 128, matching the comb.
     */
    public static final HairDryerItem HAIR_DRYER = class_2378.method_39197(
            class_7923.field_41178,
            HAIR_DRYER_KEY,
            new HairDryerItem(new class_1792.class_1793().method_63686(HAIR_DRYER_KEY).method_7895(128))
    );

    public static final class_5321<class_1792> BARBER_POLE_SPEAR_KEY = class_5321.method_29179(
            class_7924.field_41197,
            class_2960.method_60655(MOD_ID, "barber_pole_spear")
    );
    public static final BarberPoleSpearItem BARBER_POLE_SPEAR = class_2378.method_39197(
            class_7923.field_41178,
            BARBER_POLE_SPEAR_KEY,
            new BarberPoleSpearItem(new class_1792.class_1793().method_63686(BARBER_POLE_SPEAR_KEY).method_7895(256))
    );

    public static final class_5321<class_1792> MOUSTACHE_WAX_POLISH_KEY = class_5321.method_29179(
            class_7924.field_41197,
            class_2960.method_60655(MOD_ID, "moustache_wax_polish")
    );
    public static final MoustacheWaxPolishItem MOUSTACHE_WAX_POLISH = class_2378.method_39197(
            class_7923.field_41178,
            MOUSTACHE_WAX_POLISH_KEY,
            new MoustacheWaxPolishItem(new class_1792.class_1793().method_63686(MOUSTACHE_WAX_POLISH_KEY).method_7889(16))
    );

    public static final class_5321<class_1792> FAKE_MOUSTACHE_KEY = class_5321.method_29179(
            class_7924.field_41197,
            class_2960.method_60655(MOD_ID, "fake_moustache")
    );
    public static final FakeMoustacheItem FAKE_MOUSTACHE = class_2378.method_39197(
            class_7923.field_41178,
            FAKE_MOUSTACHE_KEY,
            new FakeMoustacheItem(new class_1792.class_1793().method_63686(FAKE_MOUSTACHE_KEY).method_7889(16))
    );

    // ==========================================
    // ITEM GROUP KEYS
    // ==========================================

    public static final class_5321<class_1761> MOUSTACHE_TAB_KEY = class_5321.method_29179(
            class_7924.field_44688,
            class_2960.method_60655(MOD_ID, "moustache_mayhem")
    );

    /**
     * The tab is registered in the item group registry under its own key. Its title is a literal
     * string rather than a translation key, so it reads the same in every language. The icon
     * supplier builds a fresh catcher stack on each call. The item fields both lambdas read are
     * declared above, so they are already set when this initializer runs.
     */
    public static final class_1761 MOUSTACHE_TAB = class_2378.method_39197(class_7923.field_44687, MOUSTACHE_TAB_KEY,
            FabricItemGroup.builder()
                    .method_47321(class_2561.method_43470("Moustache Madness"))
                    .method_47320(() -> new class_1799(MOUSTACHE_CATCHER))
                    .method_47317((displayContext, entries) -> {
                        // Sixteen entries are added in this exact order. The same list, in the
                        // same order, is repeated in initialize(), so an item added to the mod has
                        // to go into both to show in both tabs.
                        entries.method_45421(MOUSTACHE_CATCHER);
                        entries.method_45421(MOUSTACHE_DETECTOR);
                        entries.method_45421(BARBERS_RAZOR);
                        entries.method_45421(GIANT_SCISSORS);
                        entries.method_45421(COMB_BOOMERANG);
                        entries.method_45421(WAX_STRIP_LAUNCHER);
                        entries.method_45421(TWEEZER_GRAPPLE);
                        entries.method_45421(HAIR_DRYER);
                        entries.method_45421(BARBER_POLE_SPEAR);
                        entries.method_45421(SHAVING_FOAM_BOMB);
                        entries.method_45421(MOUSTACHE_WAX_POLISH);
                        entries.method_45421(FAKE_MOUSTACHE);
                        entries.method_45421(NORMAL_MOUSTACHE);
                        entries.method_45421(GENTLEMAN_MOUSTACHE);
                        entries.method_45421(GOLDEN_MOUSTACHE);
                        entries.method_45421(MAGICAL_MOUSTACHE);
                    })
                    .method_47324());

    /**
     * Must be called during mod setup. Calling a static method forces the class to load first,
     * which runs every registration above before the listener is hooked. Each call registers one
     * more listener on the tools tab.
     */
    public static void initialize() {

        // This key is built in the vanilla minecraft namespace, not MOD_ID, so it names the
        // existing tools and utilities tab rather than a new one.
        class_5321<class_1761> toolsTab = class_5321.method_29179(class_7924.field_44688, class_2960.method_60656("tools_and_utilities"));

        // The listener runs each time that tab's entries are built. It appends the same sixteen
        // items, in the same order as the custom tab, after whatever the tab already holds.
        ItemGroupEvents.modifyEntriesEvent(toolsTab).register(entries -> {
            entries.method_45421(MOUSTACHE_CATCHER);
            entries.method_45421(MOUSTACHE_DETECTOR);
            entries.method_45421(BARBERS_RAZOR);
            entries.method_45421(GIANT_SCISSORS);
            entries.method_45421(COMB_BOOMERANG);
            entries.method_45421(WAX_STRIP_LAUNCHER);
            entries.method_45421(TWEEZER_GRAPPLE);
            entries.method_45421(HAIR_DRYER);
            entries.method_45421(BARBER_POLE_SPEAR);
            entries.method_45421(SHAVING_FOAM_BOMB);

            entries.method_45421(MOUSTACHE_WAX_POLISH);
            entries.method_45421(FAKE_MOUSTACHE);
            entries.method_45421(NORMAL_MOUSTACHE);
            entries.method_45421(GENTLEMAN_MOUSTACHE);
            entries.method_45421(GOLDEN_MOUSTACHE);
            entries.method_45421(MAGICAL_MOUSTACHE);
        });
    }
}
