package com.vallenia.moustachemayhem.gameplay;

import static com.vallenia.moustachemayhem.gameplay.MoustacheEventSystem.EventCategory.*;

import com.vallenia.moustachemayhem.HostTestBase;
import com.vallenia.moustachemayhem.entity.*;
import com.vallenia.moustachemayhem.gameplay.MoustacheEventSystem.EventCategory;
import java.util.*;
import java.util.function.Predicate;
import net.minecraft.*;
import org.junit.jupiter.api.*;

/** A fresh host per test (see HostTestBase); events are picked by seeding the player's own random source. */
abstract class EventTestBase extends HostTestBase {
    /**
     * Static and never reset, so player names stay unique across every test in the run.
     */
    private static int players;
    /**
     * Order and size must match the event system's own pools, because fire seeds the draw to an
     * index in these lists.
     */
    static final Map<EventCategory, List<String>> POOLS = Map.of(
            COMMON, List.of(("SPEED_BOOST JUMP_BOOST LOW_GRAVITY RANDOM_ROTATION GLOWING TINY_PLAYER GIANT_PLAYER CHICKEN_RAIN"
                    + " COW_SURPRISE VILLAGER_NOISE MOUSTACHE_TAUNT MOUSTACHE_SIZE_CHANGE").split(" ")),
            UNCOMMON, List.of(("SPOOKY_CHILL NAUSEA CHAOTIC_SPEED LEVITATION HIGH_GRAVITY HOTBAR_SHUFFLE HELD_ITEM_SWAP"
                    + " DROP_ONE_ITEM RANDOM_FUNNY_ITEM ZOMBIE_AMBUSH CREEPER_SURPRISE SPIDER_ATTACK BABY_ZOMBIE FAKE_EXPLOSION"
                    + " LIGHTNING_STRIKE TIME_CHANGE THUNDERSTORM RANDOM_BLOCK_WALL MOUSTACHE_CLONES MOUSTACHE_INVISIBLE"
                    + " MOUSTACHE_TELEPORT").split(" ")),
            RARE, List.of(("WATER_BUCKET_CLUTCH BOAT_CLUTCH HAY_BALE_CLUTCH COBWEB_CLUTCH SLIME_CLUTCH POWDER_SNOW_CLUTCH"
                    + " ENDER_PEARL_CLUTCH HALF_HEART_CHALLENGE MOUSTACHE_KNOCKBACK MOUSTACHE_FAKE_DEATH").split(" ")),
            VERY_RARE, List.of("MOUSTACHE_APOCALYPSE", "MOUSTACHE_BOSS", "EVERYTHING_GOES_WRONG"));

    @BeforeEach
    void startHost() {
        newHost();
        host.server.start();
    }

    /** A new player (no recent events) at the origin on the floor, facing south (+z). */
    class_3222 join() {
        return host.join("Ev" + ++players, 0);
    }

    class_3222 fired(String event) {
        class_3222 p = join();
        fire(p, event);
        return p;
    }

    /** The first seed whose source's nextInt draws give these values: pairs of (bound, value). */
    static long seed(int... draws) {
        // Tries seeds from 0 upward with a fresh source each time, and loops forever if no seed
        // gives the draws. For SPEED_BOOST this is seed(12, 0): the first seed whose first
        // nextInt(12) is 0.
        for (long s = 0; ; s++) {
            class_5819 r = class_5819.method_43049(s);
            int i = 0;
            while (i < draws.length && r.method_43048(draws[i]) == draws[i + 1]) i += 2;
            if (i == draws.length) return s;
        }
    }

    /** Runs the named event on a player with no recent events: its category's draw picks it from the pool. */
    static void fire(class_3222 p, String event) {
        // An unknown name throws here. Each name sits in exactly one pool, so the key order of
        // Map.of does not matter.
        EventCategory c = POOLS.keySet().stream().filter(k -> POOLS.get(k).contains(event)).findFirst().orElseThrow();
        // Only the first draw is pinned. Later draws in the event follow from the same seed, so
        // results repeat from run to run.
        p.method_59922().method_43052(seed(POOLS.get(c).size(), POOLS.get(c).indexOf(event)));
        MoustacheEventSystem.executeCategoryEvent(p, p.method_51469(), c, data(p));
    }

    /** The player's escaped moustache, two blocks east of it, tracked as the active entity. */
    MoustacheEntity moustache(class_3222 p) {
        MoustacheEntity m = new MoustacheEntity(MoustacheEntityType.MOUSTACHE, world);
        m.method_5814(2, 0, 0);
        m.setOwnerUuid(p.method_5667());
        world.method_8649(m);
        // Events find the moustache through this id.
        data(p).setActiveEntityUuid(m.method_5667());
        return m;
    }

    <T> List<T> entities(Class<T> type, Predicate<T> filter) {
        return entities(type).stream().filter(filter).toList();
    }

    <T> T first(Class<T> type) {
        // Throws when no entity of the type exists.
        return entities(type, e -> true).get(0);
    }

    static String last(List<String> lines) {
        // An empty list gives "", so contains checks fail instead of throwing.
        return lines.isEmpty() ? "" : lines.get(lines.size() - 1);
    }
}
