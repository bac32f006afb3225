// Stand-in for Minecraft's ActionResult (not the game's code): the outcome of a use or interaction.
package net.minecraft;

/**
 * The game's ActionResult also has SUCCESS_SERVER and PASS_TO_DEFAULT_BLOCK_ACTION, which this
 * stub leaves out.
 */
public sealed interface class_1269 permits class_1269.class_9860, class_1269.class_9859, class_1269.class_9857 {
    class_9860 field_5812 = new class_9860("SUCCESS");
    class_9860 field_21466 = new class_9860("CONSUME");
    class_9859 field_5811 = new class_9859();
    class_9857 field_5814 = new class_9857();

    final class class_9860 implements class_1269 {
        private final String name;

        class_9860(String name) { this.name = name; }

        @Override
        public String toString() { return name; }
    }

    final class class_9859 implements class_1269 {
        @Override
        public String toString() { return "PASS"; }
    }

    final class class_9857 implements class_1269 {
        @Override
        public String toString() { return "FAIL"; }
    }
}
