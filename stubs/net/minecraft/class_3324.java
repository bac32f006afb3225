// Stand-in for Minecraft's PlayerManager (not the game's code): the list of connected players.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class class_3324 {
    private final List<class_3222> players = new ArrayList<>();

    /**
     * Returns an unmodifiable copy; the game hands out its live list.
     */
    public List<class_3222> method_14571() { return List.copyOf(players); }

    public class_3222 method_14602(UUID uuid) {
        for (class_3222 p : players) if (p.method_5667().equals(uuid)) return p;
        return null;
    }

    public void add(class_3222 player) { players.add(player); }
    public void remove(class_3222 player) { players.remove(player); }
    public void replace(class_3222 oldPlayer, class_3222 newPlayer) { players.set(players.indexOf(oldPlayer), newPlayer); }
}
