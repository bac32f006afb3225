package com.vallenia.moustachemayhem.player;

/**
 * Where a player's moustache is. Saved by name() and read back with valueOf.
 */
public enum MoustacheState {
    /**
     * Constants are stored by name(), so renaming one makes saved names fail valueOf.
     */
    ATTACHED,
    ESCAPED,
    SECOND_CHANCE,
    LOST
}
