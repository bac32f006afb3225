// Stand-in for Minecraft's ServerBossBar (not the game's code): a boss bar and the players who see it; they are sent its packets.
package net.minecraft;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

public class class_3213 extends class_1259 {
    private final Set<class_3222> players = new LinkedHashSet<>();

    public class_3213(class_2561 name, class_1260 color, class_1261 style) { super(UUID.randomUUID(), name, color, style); }

    /**
     * This sends even while the bar is hidden; the game sends only for a visible bar.
     */
    public void method_14088(class_3222 player) { if (players.add(player)) player.field_13987.method_14364(class_2629.of("add", this)); }
    public void method_14089(class_3222 player) { if (players.remove(player)) player.field_13987.method_14364(class_2629.of("remove", this)); }

    /** The players who see the bar are sent the new fill when it changes. */
    @Override public void method_5408(float percent) {
        if (percent == getPercent()) return;
        super.method_5408(percent);
        for (class_3222 p : players) p.field_13987.method_14364(class_2629.of("update_progress", this));
    }
}
