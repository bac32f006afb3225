// Stand-in for Minecraft's BossBarS2CPacket (not the game's code): tells a client to add, update or remove a boss bar.
package net.minecraft;

import java.util.UUID;

public record class_2629(String action, UUID bar, String name, float percent) implements class_2596 {
    static class_2629 of(String action, class_1259 bar) { return new class_2629(action, bar.getUuid(), bar.getName().getString(), bar.getPercent()); }
}
