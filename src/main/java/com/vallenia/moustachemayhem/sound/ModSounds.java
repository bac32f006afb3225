/*
 * Builds eight sound objects, each under an identifier made from MOD_ID and a name, and registers
 * them as static fields initialise when the class first loads; calling the empty initialize method
 * forces that load.
 */
package com.vallenia.moustachemayhem.sound;

import com.vallenia.moustachemayhem.MoustacheMayhem;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

public class ModSounds {
    public static final String MOD_ID = MoustacheMayhem.MOD_ID;

    /**
     * These initialisers run in declaration order during class loading, so every sound is
     * registered before any field is read.
     */
    public static final class_3414 MOUSTACHE_ESCAPE = register("moustache_escape");
    public static final class_3414 MOUSTACHE_CATCH = register("moustache_catch");
    public static final class_3414 MOUSTACHE_FAIL = register("moustache_fail");
    public static final class_3414 MOUSTACHE_PANIC = register("moustache_panic");
    public static final class_3414 MOUSTACHE_TAUNT = register("moustache_taunt");
    public static final class_3414 MOUSTACHE_TELEPORT = register("moustache_teleport");
    public static final class_3414 MOUSTACHE_JUMP = register("moustache_jump");
    public static final class_3414 MOUSTACHE_VIOLIN = register("moustache_violin");

    private static class_3414 register(String name) {
        // For "moustache_jump", MOD_ID and that name form one identifier, reused both for the
        // registry key and for the sound itself.
        class_2960 id = class_2960.method_60655(MOD_ID, name);
        class_5321<class_3414> key = class_5321.method_29179(class_7924.field_41225, id);
        class_3414 soundEvent = class_3414.method_47908(id);
        // The fields above keep whatever this registry call returns.
        return class_2378.method_39197(class_7923.field_41172, key, soundEvent);
    }

    public static void initialize() {
        // Loading this class registers the sounds above
    }
}
