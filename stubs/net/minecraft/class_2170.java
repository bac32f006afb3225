// Stand-in for Minecraft's CommandManager (not the game's code): command tree builders and the permission requirement.
package net.minecraft;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;

import java.util.function.Predicate;

public class class_2170 {
    /** The operators' (gamemasters') level that the mod's admin subcommands require. */
    public static final int field_31840 = 2;

    public static LiteralArgumentBuilder<class_2168> method_9247(String literal) {
        return LiteralArgumentBuilder.literal(literal);
    }

    public static <T> RequiredArgumentBuilder<class_2168, T> method_9244(String name, ArgumentType<T> type) {
        return RequiredArgumentBuilder.argument(name, type);
    }

    /** The permission requirement for a level (what requires() is given). */
    public static PermissionCheck method_71774(int level) { return new PermissionCheck(level); }

    public static final class PermissionCheck implements Predicate<class_2168> {
        private final int level;

        PermissionCheck(int level) { this.level = level; }

        public boolean method_75032(class_2168 source) { return source.method_9259(level); }

        @Override
        public boolean test(class_2168 source) { return method_75032(source); }
    }

    /**
     * Only ALL here; the game also has DEDICATED and INTEGRATED.
     */
    public enum class_5364 {
        field_25419 // ALL
    }
}
