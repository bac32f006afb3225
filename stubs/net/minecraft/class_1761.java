// Stand-in for Minecraft's ItemGroup (not the game's code): a creative tab: name, icon and entries built by its collector, then by Fabric's modify events.
package net.minecraft;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

public class class_1761 {
    /** Extra: the vanilla "Tools & Utilities" tab (minecraft:tools_and_utilities), registered when this class loads. */
    public static final class_1761 TOOLS_AND_UTILITIES = class_2378.method_39197(class_7923.field_44687,
            class_5321.method_29179(class_7924.field_44688, class_2960.method_60656("tools_and_utilities")),
            new class_7913().method_47321(class_2561.method_43470("Tools & Utilities"))
                    .method_47320(() -> new class_1799(class_1802.field_8377))
                    .method_47317((context, entries) -> {
                        entries.method_45421(class_1802.field_8705);
                        entries.method_45421(class_1802.field_27876);
                        entries.method_45421(class_1802.field_8377);
                        entries.method_45421(class_1802.field_8556);
                        entries.method_45421(class_1802.field_8533);
                    })
                    .method_47324());

    private final class_2561 displayName;
    private final class_7914 entryCollector;
    private final List<class_1799> displayStacks = new ArrayList<>();

    class_1761(class_2561 displayName, Supplier<class_1799> iconSupplier, class_7914 entryCollector) {
        this.displayName = displayName;
        // The icon supplier is dropped and never stored in this stub, while Minecraft's item group
        // keeps it and uses it for the tab icon.
        this.entryCollector = entryCollector;
    }

    /** updateEntries: runs the group's collector, then the Fabric modify-entries listeners for the group's registry id. */
    public void method_47306(class_8128 context) {
        displayStacks.clear();
        // Stacks are added as given, duplicates included; Minecraft's entries throw when the same
        // stack is added to a tab twice.
        entryCollector.accept(context, displayStacks::add);
        class_2960 id = class_7923.field_44687.getId(this);
        Event<ItemGroupEvents.ModifyEntries> event = id == null ? null : ItemGroupEvents.eventFor(id);
        if (event != null) event.invoker().modifyEntries(new FabricItemGroupEntries(context, displayStacks));
    }

    /** getDisplayStacks: the entries from the last update. */
    public List<class_1799> method_47313() { return Collections.unmodifiableList(displayStacks); }

    @Override
    public String toString() { return "ItemGroup[" + displayName.getString() + "]"; }

    public static class class_7913 {
        private class_2561 displayName = class_2561.method_43470("");
        private Supplier<class_1799> icon = () -> class_1799.field_8037;
        private class_7914 entries = (context, e) -> {};

        public class_7913() {}

        public class_7913 method_47321(class_2561 displayName) { this.displayName = displayName; return this; }
        public class_7913 method_47320(Supplier<class_1799> icon) { this.icon = icon; return this; }
        public class_7913 method_47317(class_7914 entries) { this.entries = entries; return this; }
        public class_1761 method_47324() { return new class_1761(displayName, icon, entries); }
    }

    /** EntryCollector */
    @FunctionalInterface
    public interface class_7914 {
        void accept(class_8128 displayContext, class_7704 entries);
    }

    /** Entries */
    @FunctionalInterface
    public interface class_7704 {
        /**
         * Entries take only the stack here; Minecraft's entries also take a visibility choosing
         * the tab, the search list or both.
         */
        void add(class_1799 stack);

        /** add(item) */
        default void method_45421(class_1935 item) { add(new class_1799(item)); }
    }

    /** DisplayContext: whether operator-only items are shown. */
    public record class_8128(boolean hasPermissions) {}
}
