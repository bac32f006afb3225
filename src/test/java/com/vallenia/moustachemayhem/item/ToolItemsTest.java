/*
 * Checks the hand tools and cosmetic moustache items through the same hooks the game calls: using
 * an item, interacting with an entity, attacking, and using an item on a block. Every test starts
 * a new host with random events off. Helpers spawn entities on the floor at chosen x and z, and
 * spawn moustaches with a given owner and fake flag. They also join players holding an item in the
 * main hand. Each test then reads back what the tool did: effects, health, velocity, names, stack
 * count, durability damage, cooldown ticks, and the chat and action bar lines sent to the player.
 */
package com.vallenia.moustachemayhem.item;

import static org.junit.jupiter.api.Assertions.*;

import com.vallenia.moustachemayhem.HostTestBase;
import com.vallenia.moustachemayhem.client.ClientMoustacheStateTracker;
import com.vallenia.moustachemayhem.entity.EvolvedMoustacheBossEntity;
import com.vallenia.moustachemayhem.entity.MoustacheEntity;
import com.vallenia.moustachemayhem.entity.MoustacheEntityType;
import com.vallenia.moustachemayhem.network.MoustacheSyncPayload;
import com.vallenia.moustachemayhem.player.PlayerMoustacheData;
import java.util.List;
import java.util.UUID;
import java.util.function.BiFunction;
import net.minecraft.*;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The hand tools and cosmetic items, used through the hooks the game calls. */
class ToolItemsTest extends HostTestBase {
    /** Random escape events (hand swaps, dropped items) are switched off, so an escape leaves the hands alone. */
    @BeforeEach
    void start() throws Exception {
        newHost(EVENTS_OFF);
        host.server.start();
    }

    <T extends class_1297> T spawn(BiFunction<class_1299<T>, class_1937, T> make, class_1299<T> type, double x, double z) {
        // Builds the entity from its type and the test world through the given constructor
        // reference. It is placed at height 0 and added to the world.
        T e = make.apply(type, world);
        e.method_5814(x, 0, z);
        world.method_8649(e);
        return e;
    }

    /**
     * owner may be null, for a wild moustache. fake marks a decoy, which tools that look for real
     * moustaches must skip.
     */
    MoustacheEntity moustache(double x, double z, UUID owner, boolean fake) {
        MoustacheEntity m = spawn(MoustacheEntity::new, MoustacheEntityType.MOUSTACHE, x, z);
        m.setOwnerUuid(owner);
        m.setFake(fake);
        return m;
    }

    class_3222 player(String name, class_1792 item, int count) {
        class_3222 p = host.join(name, 4);
        // The tool is always in the main hand. count only matters to tests that check items being
        // used up.
        p.method_6122(class_1268.field_5808, new class_1799(item, count));
        return p;
    }

    /**
     * Unlike the base class's version, this throws on an empty list. It is used only where a line
     * must already have been sent.
     */
    static <T> T last(List<T> lines) { return lines.get(lines.size() - 1); }

    @Test
    void detectorScansNearestOwnMoustacheAndShowsDistanceWhileHeld() {
        class_3222 p = player("ToolDetect", ModItems.MOUSTACHE_DETECTOR, 1);
        // Foreign real at 4 and own fake at 2 are closer, but the scan must skip both and pick the
        // own real one at 10.
        MoustacheEntity own = moustache(0, 10, p.method_5667(), false);
        MoustacheEntity foreign = moustache(0, 4, UUID.randomUUID(), false);
        moustache(0, 2, p.method_5667(), true);

        // The first use succeeds: it gives the target a 300-tick effect, reports 10.0m in chat,
        // and starts a 1200-tick cooldown (60 s).
        assertEquals(class_1269.field_5812, p.useItem(class_1268.field_5808));
        assertEquals(300, own.method_6112(class_1294.field_5912).method_5584());
        assertFalse(foreign.method_6059(class_1294.field_5912));
        assertTrue(last(p.chat).contains("10.0m"), last(p.chat));
        assertEquals(1200, p.method_7357().getRemainingTicks(p.method_6047()));
        // While the cooldown runs, a second use gives a different result from the first.
        assertEquals(class_1269.field_5811, p.useItem(class_1268.field_5808));

        // Holding the detector, the action bar shows the distance line within 10 ticks.
        tick(host, 10);
        assertTrue(p.actionBar.stream().anyMatch(l -> l.startsWith("§6[DETECTOR] Distance: §f")), p.actionBar.toString());

        // Nothing left to find: the scan says so, and the off-hand radar shows no target.
        world.getEntities().stream().filter(e -> e instanceof MoustacheEntity).forEach(class_1297::method_31472);
        class_3222 q = host.join("ToolDetectNone", 4);
        q.method_6122(class_1268.field_5810, new class_1799(ModItems.MOUSTACHE_DETECTOR));
        q.useItem(class_1268.field_5810);
        assertTrue(last(q.chat).contains("No runaway moustache detected"));
        tick(host, 10);
        // The radar line shows "--" and "No Target" when nothing is found.
        assertEquals("§7[DETECTOR] Distance: -- (No Target)", last(q.actionBar));
    }

    @Test
    void decorationStylesAreWornGivenAndTakenOff() {
        class_3222 p = player("ToolStyle", ModItems.GENTLEMAN_MOUSTACHE, 1);
        PlayerMoustacheData data = data(p);
        // Wearing a style changes three things: the player data, two effects, and a 60-tick
        // cooldown. It also sends a STYLE_CHANGE sync, and the client tracker reflects it for this
        // uuid.
        p.useItem(class_1268.field_5808);
        assertEquals("GENTLEMAN", data.getCosmeticStyle());
        assertTrue(p.method_6059(class_1294.field_18980) && p.method_6059(class_1294.field_5926));
        assertEquals(60, p.method_7357().getRemainingTicks(p.method_6047()));
        MoustacheSyncPayload sent = lastSync(p);
        assertEquals("STYLE_CHANGE", sent.eventType());
        assertEquals("GENTLEMAN", sent.cosmeticStyle());
        assertEquals("GENTLEMAN", ClientMoustacheStateTracker.getMoustacheStyle(p.method_5667()));

        // Using the worn style again (after its cooldown) takes it off.
        tick(host, 60);
        // The 60-tick wait clears the cooldown. Using the worn style again resets the data to
        // NATURAL and removes both of its effects.
        p.useItem(class_1268.field_5808);
        assertEquals("NATURAL", data.getCosmeticStyle());
        assertFalse(p.method_6059(class_1294.field_18980) || p.method_6059(class_1294.field_5926));

        p.method_6122(class_1268.field_5808, new class_1799(ModItems.NORMAL_MOUSTACHE));
        // The style is already NATURAL, so this item only answers on the action bar. It has its
        // own cooldown, separate from the gentleman item's.
        p.useItem(class_1268.field_5808);
        assertTrue(last(p.actionBar).contains("already rocking"));

        p.method_6122(class_1268.field_5808, new class_1799(ModItems.GOLDEN_MOUSTACHE));
        p.useItem(class_1268.field_5808);
        assertTrue(p.method_6059(class_1294.field_5898));
        p.method_6122(class_1268.field_5808, new class_1799(ModItems.MAGICAL_MOUSTACHE));
        // Switching from golden to magical adds magical's two effects and removes golden's effect,
        // so each style's effects are swapped, not stacked.
        p.useItem(class_1268.field_5808);
        assertTrue(p.method_6059(class_1294.field_5925) && p.method_6059(class_1294.field_5913));
        assertFalse(p.method_6059(class_1294.field_5898));
    }

    @Test
    void decorationLuresOwnAndUnownedMoustachesWhileEscaped() {
        class_3222 p = player("ToolLure", ModItems.GOLDEN_MOUSTACHE, 1);
        // The escape command spawns the player's active moustache, whose uuid the data then holds.
        host.runCommand(p, "moustache escape");
        PlayerMoustacheData data = data(p);
        MoustacheEntity active = (MoustacheEntity) world.method_66347(data.getActiveEntityUuid());
        MoustacheEntity wild = moustache(15, 0, null, false);
        MoustacheEntity foreign = moustache(-15, 0, UUID.randomUUID(), false);

        // While escaped, the golden item restyles the owned active moustache and the wild one, and
        // sends the wild one toward the player. The foreign moustache at -15 is left untouched.
        p.useItem(class_1268.field_5808);
        assertEquals("GOLDEN", active.getStyle());
        assertEquals("GOLDEN", wild.getStyle());
        assertEquals(p.method_73189(), wild.method_5942().getTarget());
        assertNull(foreign.method_5942().getTarget());
        assertNotEquals("GOLDEN", foreign.getStyle());
        assertTrue(last(p.chat).contains("[Disguise]"));
    }

    @Test
    void waxPolishDelaysEscapeUsesOneItemAndIsRefusedWhileEscaped() {
        class_3222 p = player("ToolWax", ModItems.MOUSTACHE_WAX_POLISH, 3);
        PlayerMoustacheData data = data(p);
        // The next escape is due in 100 ticks. After one use it reads 12000, one of the three
        // items is used up, and a 40-tick cooldown starts.
        data.setNextEscapeTicks(100);
        assertEquals(class_1269.field_5812, p.useItem(class_1268.field_5808));
        assertEquals(12000, data.getNextEscapeTicks());
        assertEquals(2, p.method_6047().method_7947());
        assertEquals(40, p.method_7357().getRemainingTicks(p.method_6047()));

        class_3222 c = player("ToolWaxCreative", ModItems.MOUSTACHE_WAX_POLISH, 3);
        // The creative player's use leaves the stack at 3.
        c.method_31549().field_7477 = true;
        c.useItem(class_1268.field_5808);
        assertEquals(3, c.method_6047().method_7947());

        // The cooldown has passed, so the refusal below comes from the escaped state and not from
        // the cooldown. A refusal uses no item and starts no cooldown.
        tick(host, 40);
        host.runCommand(p, "moustache escape");
        assertEquals(class_1269.field_5814, p.useItem(class_1268.field_5808));
        assertEquals(2, p.method_6047().method_7947());
        assertFalse(p.method_7357().isCoolingDown(p.method_6047()));
    }

    @Test
    void fakeMoustacheRenamesMobsOnceUnlessSneakingAndStunsMoustaches() {
        class_3222 p = player("ToolFake", ModItems.FAKE_MOUSTACHE, 5);
        class_1548 creeper = spawn(class_1548::new, class_1299.field_6046, 2, 0);
        class_10730 cow = spawn(class_10730::new, class_1299.field_6085, -2, 0);
        // The creeper is renamed, shows its name, and gets the "HasFakeMoustache" tag. One item is
        // used, and a 15-tick cooldown starts.
        assertEquals(class_1269.field_5812, p.interactEntity(creeper, class_1268.field_5808));
        assertEquals("Sir Explodes-a-Lot 🥸", creeper.method_5797().getString());
        assertTrue(creeper.method_5807() && creeper.method_5752().contains("HasFakeMoustache"));
        assertEquals(4, p.method_6047().method_7947());
        assertEquals(15, p.method_7357().getRemainingTicks(p.method_6047()));
        p.interactEntity(cow, class_1268.field_5808);
        assertEquals("Dapper Cow 🥸", cow.method_5797().getString());

        // A tagged mob is skipped, unless the player sneaks.
        assertEquals(class_1269.field_5811, p.interactEntity(cow, class_1268.field_5808));
        // Skipping a tagged mob uses no item, so the count stays at 3.
        assertEquals(3, p.method_6047().method_7947());
        p.method_5660(true);
        p.interactEntity(cow, class_1268.field_5808);
        // Sneaking applies the moustache again: "Dapper " is prefixed and " 🥸" appended to the
        // existing name, and one item is used.
        assertEquals("Dapper Dapper Cow 🥸 🥸", cow.method_5797().getString());
        assertEquals(2, p.method_6047().method_7947());

        class_3222 c = player("ToolFakeCreative", ModItems.FAKE_MOUSTACHE, 5);
        c.method_31549().field_7477 = true;
        c.interactEntity(spawn(class_1642::new, class_1299.field_6051, 0, -3), class_1268.field_5808);
        // The creative player's rename leaves all 5 items.
        assertEquals(5, c.method_6047().method_7947());

        // In the air: nothing near costs nothing; a real moustache near is slowed for one item.
        tick(host, 60);
        // After 60 ticks, a use in the air with no moustache near gives a hint, a different
        // result, and no item cost.
        assertEquals(class_1269.field_5811, p.useItem(class_1268.field_5808));
        assertTrue(last(p.actionBar).contains("Slap it onto a mob"));
        assertEquals(2, p.method_6047().method_7947());
        MoustacheEntity m = moustache(0, 6, null, false);
        p.useItem(class_1268.field_5808);
        // The real moustache 6 blocks away gets the effect at amplifier 3, and one item is used.
        assertEquals(3, m.method_6112(class_1294.field_5909).method_5578());
        assertEquals(1, p.method_6047().method_7947());
    }

    @Test
    void razorExecutesHalfHealthBossAndCutsDecoys() {
        class_3222 p = player("ToolRazor", ModItems.BARBERS_RAZOR, 1);
        EvolvedMoustacheBossEntity boss = spawn(EvolvedMoustacheBossEntity::new, MoustacheEntityType.EVOLVED_BOSS, 0, 3);
        // A hit on a boss at full health does only 1 damage and sends no action bar line.
        p.attack(boss);
        assertEquals(boss.method_6063() - 1, boss.method_6032());
        assertTrue(p.actionBar.isEmpty());

        EvolvedMoustacheBossEntity weak = spawn(EvolvedMoustacheBossEntity::new, MoustacheEntityType.EVOLVED_BOSS, 3, 0);
        // The boss is at half its maximum health, so the razor's bonus applies.
        weak.method_6033(weak.method_6063() / 2);
        p.attack(weak);
        // The bonus 8 lands inside the hit's invulnerability window, so it adds 8 - 1 on top of the hit.
        assertEquals(weak.method_6063() / 2 - 8, weak.method_6032());
        assertTrue(last(p.actionBar).contains("EXECUTION SLICE"));

        // A mob wielding the razor gets the same bonus.
        class_1642 zombie = spawn(class_1642::new, class_1299.field_6051, 3, 1);
        zombie.method_6122(class_1268.field_5808, new class_1799(ModItems.BARBERS_RAZOR));
        // After 20 ticks the earlier hit no longer shields the boss. The zombie's razor hit then
        // lowers its health by exactly 8.
        tick(host, 20);
        float before = weak.method_6032();
        assertTrue(zombie.method_6121(world, weak));
        assertEquals(before - 8, weak.method_6032());

        MoustacheEntity decoy = moustache(-2, 0, p.method_5667(), true);
        // One razor hit removes a decoy.
        p.attack(decoy);
        assertTrue(decoy.method_31481());
    }

    @Test
    void scissorsSweepMinionsAndCutCobwebs() {
        class_3222 p = player("ToolScissors", ModItems.GIANT_SCISSORS, 1);
        class_1628 target = spawn(class_1628::new, class_1299.field_6079, 0, 3);
        class_1628 spider = spawn(class_1628::new, class_1299.field_6079, 2, 4);
        class_1614 fish = spawn(class_1614::new, class_1299.field_6125, -1, 4);
        MoustacheEntity decoy = moustache(1, 2, p.method_5667(), true);
        class_10730 cow = spawn(class_10730::new, class_1299.field_6085, -1, 3);
        // One hit on the target at (0, 3) sweeps the nearby mobs. The spider at (2, 4) loses 9,
        // the fish dies and the decoy is removed. The cow is spared, and the target itself loses
        // only 1.
        p.attack(target);
        assertEquals(spider.method_6063() - 9, spider.method_6032());
        assertTrue(fish.method_29504());
        assertTrue(decoy.method_31481());
        assertEquals(cow.method_6063(), cow.method_6032());
        assertEquals(target.method_6063() - 1, target.method_6032());

        class_2338 web = new class_2338(1, 0, 1);
        world.method_8501(web, class_2246.field_10343.method_9564());
        // Using the scissors on a cobweb clears it to air for 1 point of durability.
        assertEquals(class_1269.field_5812, p.useOnBlock(class_1268.field_5808, new class_3965(new class_243(1.5, 0.5, 1.5), web, false)));
        assertTrue(world.method_8320(web).method_26215());
        assertEquals(1, p.method_6047().method_7919());
        class_2338 stone = new class_2338(1, -1, 1);
        // Stone below is not cut, so the result differs and durability stays at 1.
        assertEquals(class_1269.field_5811, p.useOnBlock(class_1268.field_5808, new class_3965(new class_243(1.5, -0.5, 1.5), stone, false)));
        assertEquals(1, p.method_6047().method_7919());
    }

    @Test
    void hairDryerPushesAndSlowsWhatIsInItsCone() {
        class_3222 p = player("ToolDryer", ModItems.HAIR_DRYER, 1);
        class_1642 zombie = spawn(class_1642::new, class_1299.field_6051, 0, 4);
        MoustacheEntity m = moustache(0.5, 6, null, false);
        class_10730 cow = spawn(class_10730::new, class_1299.field_6085, 4, 0);
        // The zombie ahead on +z is pushed (0, 0.35, 1.6) and slowed at amplifier 1. The moustache
        // at (0.5, 6) is slowed at amplifier 2. The cow at (4, 0) is beside the player, outside
        // the cone, and is untouched.
        p.useItem(class_1268.field_5808);
        assertEquals(new class_243(0, 0.35, 1.6), zombie.method_18798());
        assertEquals(1, zombie.method_6112(class_1294.field_5909).method_5578());
        assertEquals(2, m.method_6112(class_1294.field_5909).method_5578());
        assertFalse(cow.method_6059(class_1294.field_5909));
        assertEquals(new class_243(0, 0, 0), cow.method_18798());
        // The message counts the two targets hit. The dryer takes 1 point of durability and starts
        // a 15-tick cooldown.
        assertEquals("§b[Hair Dryer] §fGale blast pushed 2 targets!", last(p.actionBar));
        assertEquals(1, p.method_6047().method_7919());
        assertEquals(15, p.method_7357().getRemainingTicks(p.method_6047()));
    }

    @Test
    void tweezerPullsTheNearestThingInSightOrSaysNoTarget() {
        class_3222 p = player("ToolTweezer", ModItems.TWEEZER_GRAPPLE, 1);
        class_10730 cow = spawn(class_10730::new, class_1299.field_6085, 0, 10);
        // Yaw 180 faces north, away from the cow at z = 10. The miss costs no durability but still
        // starts the 20-tick cooldown.
        p.method_36456(180);
        p.useItem(class_1268.field_5808);
        assertEquals("§7[Tweezer Grapple] No target in sight!", last(p.actionBar));
        assertEquals(0, p.method_6047().method_7919());
        assertEquals(20, p.method_7357().getRemainingTicks(p.method_6047()));

        tick(host, 20);
        // Yaw 0 faces the cow. The cow is put back at (0, 0, 10) so the pull starts from a known
        // distance.
        p.method_36456(0);
        cow.method_5814(0, 0, 10);
        p.useItem(class_1268.field_5808);
        class_243 v = cow.method_18798();
        // The pull must point back toward the player (z below -1.3) with some lift (y above 0.25).
        // The pull costs 1 point of durability.
        assertTrue(v.field_1350 < -1.3 && v.field_1351 > 0.25, v.toString());
        assertEquals("§6[Tweezer Grapple] §aTarget reeled in!", last(p.actionBar));
        assertEquals(1, p.method_6047().method_7919());
    }

    @Test
    void tooltipsAndTabsListTheSixteenItems() {
        List<class_1792> order = List.of(ModItems.MOUSTACHE_CATCHER, ModItems.MOUSTACHE_DETECTOR, ModItems.BARBERS_RAZOR,
                ModItems.GIANT_SCISSORS, ModItems.COMB_BOOMERANG, ModItems.WAX_STRIP_LAUNCHER, ModItems.TWEEZER_GRAPPLE,
                ModItems.HAIR_DRYER, ModItems.BARBER_POLE_SPEAR, ModItems.SHAVING_FOAM_BOMB, ModItems.MOUSTACHE_WAX_POLISH,
                ModItems.FAKE_MOUSTACHE, ModItems.NORMAL_MOUSTACHE, ModItems.GENTLEMAN_MOUSTACHE, ModItems.GOLDEN_MOUSTACHE,
                ModItems.MAGICAL_MOUSTACHE);
        for (class_1792 item : order) {
            // Every item's tooltip has at least five lines, and its second line starts with a §
            // formatting code.
            List<class_2561> lines = new class_1799(item).method_7950(class_1792.class_9635.DEFAULT, null, class_1836.BASIC);
            assertTrue(lines.size() >= 5 && lines.get(1).getString().startsWith("§"), item + " " + lines);
        }
        List<class_2561> detector = new class_1799(ModItems.MOUSTACHE_DETECTOR).method_7950(class_1792.class_9635.DEFAULT, null, class_1836.BASIC);
        // The detector's last tooltip line states the 60 s cooldown, which matches the 1200 ticks
        // checked earlier.
        assertEquals("§8Active Cooldown: 60s", detector.get(detector.size() - 1).getString());

        ModItems.MOUSTACHE_TAB.method_47306(new class_1761.class_8128(false));
        // The mod tab lists exactly these sixteen items, in this order.
        assertEquals(order, ModItems.MOUSTACHE_TAB.method_47313().stream().map(class_1799::method_7909).toList());
        class_1761 tools = class_1761.TOOLS_AND_UTILITIES;
        tools.method_47306(new class_1761.class_8128(false));
        List<class_1792> entries = tools.method_47313().stream().map(class_1799::method_7909).toList();
        // In the tools tab the sixteen items come last, in the same order, after entries that are
        // not part of the mod.
        assertEquals(order, entries.subList(entries.size() - 16, entries.size()));
        assertFalse(order.contains(entries.get(0)));
    }
}
