package com.vallenia.moustachemayhem.gameplay;

import static com.vallenia.moustachemayhem.gameplay.MoustacheEventSystem.EventCategory.*;

import com.vallenia.moustachemayhem.config.MoustacheConfig;
import com.vallenia.moustachemayhem.entity.MoustacheEntity;
import com.vallenia.moustachemayhem.entity.MoustacheEntityType;
import com.vallenia.moustachemayhem.gameplay.MoustacheEventSystem.EventCategory;
import com.vallenia.moustachemayhem.player.MoustacheManager;
import com.vallenia.moustachemayhem.player.PlayerMoustacheData;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;
import net.minecraft.class_1297;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5819;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;
import standin.ExampleHost;

/** A fresh host per test; events are picked by seeding the player's own random source. */
abstract class EventTestBase {
    private static final AtomicInteger PLAYERS = new AtomicInteger();
    /** The category pools in the order the issue lists them. */
    static final Map<EventCategory, List<String>> POOLS = Map.of(
            COMMON, List.of("SPEED_BOOST", "JUMP_BOOST", "LOW_GRAVITY", "RANDOM_ROTATION", "GLOWING", "TINY_PLAYER",
                    "GIANT_PLAYER", "CHICKEN_RAIN", "COW_SURPRISE", "VILLAGER_NOISE", "MOUSTACHE_TAUNT", "MOUSTACHE_SIZE_CHANGE"),
            UNCOMMON, List.of("SPOOKY_CHILL", "NAUSEA", "CHAOTIC_SPEED", "LEVITATION", "HIGH_GRAVITY", "HOTBAR_SHUFFLE",
                    "HELD_ITEM_SWAP", "DROP_ONE_ITEM", "RANDOM_FUNNY_ITEM", "ZOMBIE_AMBUSH", "CREEPER_SURPRISE", "SPIDER_ATTACK",
                    "BABY_ZOMBIE", "FAKE_EXPLOSION", "LIGHTNING_STRIKE", "TIME_CHANGE", "THUNDERSTORM", "RANDOM_BLOCK_WALL",
                    "MOUSTACHE_CLONES", "MOUSTACHE_INVISIBLE", "MOUSTACHE_TELEPORT"),
            RARE, List.of("WATER_BUCKET_CLUTCH", "BOAT_CLUTCH", "HAY_BALE_CLUTCH", "COBWEB_CLUTCH", "SLIME_CLUTCH",
                    "POWDER_SNOW_CLUTCH", "ENDER_PEARL_CLUTCH", "HALF_HEART_CHALLENGE", "MOUSTACHE_KNOCKBACK", "MOUSTACHE_FAKE_DEATH"),
            VERY_RARE, List.of("MOUSTACHE_APOCALYPSE", "MOUSTACHE_BOSS", "EVERYTHING_GOES_WRONG"));

    @TempDir
    Path run;
    ExampleHost host;
    class_3218 world;

    @BeforeEach
    void startHost() {
        host = new ExampleHost(run);
        host.server.start();
        world = host.server.method_30002();
    }

    @AfterEach
    void defaultConfig() throws Exception {
        Files.deleteIfExists(run.resolve("config/moustachemayhem.json"));
        MoustacheConfig.load();
    }

    void config(String json) throws Exception {
        Files.createDirectories(run.resolve("config"));
        Files.writeString(run.resolve("config/moustachemayhem.json"), json);
        MoustacheConfig.load();
    }

    /** A new player (its own recent-event history) standing at the origin on the floor. */
    class_3222 join() {
        return host.join("Ev" + PLAYERS.incrementAndGet(), 0);
    }

    static PlayerMoustacheData data(class_3222 p) {
        return MoustacheManager.getInstance().getOrCreateData(p.method_5667());
    }

    /** The first seed whose source's nextInt draws give these values: pairs of (bound, value). */
    static long seed(int... draws) {
        for (long s = 0; ; s++) {
            class_5819 r = class_5819.method_43049(s);
            int i = 0;
            while (i < draws.length && r.method_43048(draws[i]) == draws[i + 1]) i += 2;
            if (i == draws.length) return s;
        }
    }

    /** Runs the named event on a player with no recent events: its category's draw picks it from the pool. */
    static void fire(class_3222 p, String event) {
        EventCategory c = POOLS.keySet().stream().filter(k -> POOLS.get(k).contains(event)).findFirst().orElseThrow();
        p.method_59922().method_43052(seed(POOLS.get(c).size(), POOLS.get(c).indexOf(event)));
        MoustacheEventSystem.executeCategoryEvent(p, p.method_51469(), c, data(p));
    }

    /** The player's escaped moustache, two blocks east of it, tracked as the active entity. */
    MoustacheEntity moustache(class_3222 p) {
        MoustacheEntity m = new MoustacheEntity(MoustacheEntityType.MOUSTACHE, p.method_51469());
        m.method_5814(p.method_23317() + 2, p.method_23318(), p.method_23321());
        m.setOwnerUuid(p.method_5667());
        p.method_51469().method_8649(m);
        data(p).setActiveEntityUuid(m.method_5667());
        return m;
    }

    <T extends class_1297> List<T> entities(Class<T> type, Predicate<T> filter) {
        return world.getEntities().stream().filter(type::isInstance).map(type::cast).filter(filter).toList();
    }

    static String last(List<String> lines) {
        return lines.isEmpty() ? "" : lines.get(lines.size() - 1);
    }
}
