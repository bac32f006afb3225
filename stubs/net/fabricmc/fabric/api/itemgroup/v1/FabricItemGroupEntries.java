// Stand-in for Fabric API's FabricItemGroupEntries (not Fabric's code): the entries of an item group being built, open to additions.
package net.fabricmc.fabric.api.itemgroup.v1;

import net.minecraft.class_1761;
import net.minecraft.class_1799;

import java.util.List;

public class FabricItemGroupEntries implements class_1761.class_7704 {
    private final List<class_1799> displayStacks;

    public FabricItemGroupEntries(class_1761.class_8128 context, List<class_1799> displayStacks) {
        this.displayStacks = displayStacks;
    }

    @Override
    public void add(class_1799 stack) { displayStacks.add(stack); }
}
