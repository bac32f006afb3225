// Stand-in for Minecraft's PlayerEntity (not the game's code): name, inventory, cooldowns, abilities, what it was sent; extras to use items, interact with and attack entities.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;

public class class_1657 extends class_1309 {
    public class_1703 field_7512 = new class_1703();
    /** Chat lines and action-bar (overlay) lines this player was sent, as plain strings. */
    public final List<String> chat = new ArrayList<>();
    public final List<String> actionBar = new ArrayList<>();
    public final Set<String> unlockedRecipes = new LinkedHashSet<>();
    public boolean spectator;
    private final String name;
    private final class_1661 inventory = new class_1661(this);
    private final class_1796 cooldowns = new class_1796();
    private final class_1656 abilities = new class_1656();

    public class_1657(class_1937 world, String name, UUID uuid) {
        super(class_1299.field_6097, world);
        this.name = name;
        method_5826(uuid);
    }

    public static class_5132.class_5133 createPlayerAttributes() {
        return class_1309.method_26827().method_26868(class_5134.field_23721, 1.0).method_26868(class_5134.field_23719, 0.1);
    }

    @Override public class_2561 method_5477() { return class_2561.method_43470(name); }
    public class_1661 method_31548() { return inventory; }
    public class_1796 method_7357() { return cooldowns; }
    public class_1656 method_31549() { return abilities; }
    public boolean method_68878() { return abilities.field_7477; }
    @Override public boolean method_7325() { return spectator; }
    @Override protected boolean isInvulnerableTo(class_1282 source) { return (abilities.field_7477 || spectator) && !"outOfWorld".equals(source.method_5525()); }

    public void method_7353(class_2561 message, boolean overlay) { (overlay ? actionBar : chat).add(message.getString()); }

    /** Unlocks the recipes and returns how many were new. */
    public int method_7254(Collection<class_8786<?>> recipes) {
        int added = 0;
        for (class_8786<?> r : recipes) if (unlockedRecipes.add(String.valueOf(r.comp_1932().method_29177()))) added++;
        return added;
    }

    /** Throws the stack from eye height in the look direction (or randomly); returns the spawned item entity. */
    public class_1542 method_7329(class_1799 stack, boolean throwRandomly, boolean retainOwnership) {
        if (stack.method_7960()) return null;
        // retainOwnership is ignored here; the game marks the player as the item's thrower.
        class_1542 item = new class_1542(method_73183(), method_23317(), method_23320() - 0.3, method_23321(), stack);
        item.setPickupDelay(40);
        if (throwRandomly) {
            float f = field_5974.method_43057() * 0.5F, a = field_5974.method_43057() * (float) (Math.PI * 2);
            item.method_18800(-Math.sin(a) * f, 0.2, Math.cos(a) * f);
        } else {
            class_243 look = method_5720().method_1021(0.3);
            item.method_18800(look.field_1352, look.field_1351 + 0.1, look.field_1350);
        }
        method_73183().method_8649(item);
        return item;
    }

    // equipment lives in the inventory
    @Override public class_1799 method_6118(class_1304 slot) { return inventory.method_5438(inventory.slotOf(slot)); }
    @Override public void method_5673(class_1304 slot, class_1799 stack) { inventory.method_5447(inventory.slotOf(slot), stack); }

    /** Extra: right-click with the item in the hand, as the game does (nothing while the item cools down). */
    public class_1269 useItem(class_1268 hand) {
        class_1799 stack = method_5998(hand);
        if (stack.method_7960() || cooldowns.isCoolingDown(stack)) return class_1269.field_5811;
        return stack.method_7909().method_7836(method_73183(), this, hand);
    }

    /** Extra: right-click a block with the item in the hand (the blocks here have no use of their own): the item's useOnBlock unless it cools down. */
    public class_1269 useOnBlock(class_1268 hand, class_3965 hit) {
        class_1799 stack = method_5998(hand);
        if (stack.method_7960() || cooldowns.isCoolingDown(stack)) return class_1269.field_5811;
        return stack.method_7909().method_7884(new class_1838(this, hand, hit));
    }

    /** Extra: right-click an entity: Fabric's UseEntityCallback, then the entity's own interaction, then the item's useOnEntity. */
    public class_1269 interactEntity(class_1297 entity, class_1268 hand) {
        class_1269 result = UseEntityCallback.EVENT.invoker().interact(this, method_73183(), hand, entity, null);
        if (result != class_1269.field_5811) return result;
        result = entity.interact(this, hand);
        if (result instanceof class_1269.class_9860) return result;
        class_1799 stack = method_5998(hand);
        if (!stack.method_7960() && entity instanceof class_1309 living) {
            class_1269 used = stack.method_7909().method_7847(stack, this, living, hand);
            if (used instanceof class_1269.class_9860) return used;
        }
        return class_1269.field_5811;
    }

    /** Extra: left-click an entity with the main hand: attack damage, then the item's postHit if it took damage. */
    public boolean attack(class_1297 target) {
        if (!(method_73183() instanceof class_3218 world)) return false;
        // Flat attack damage only; the game also scales it by attack cooldown and adds critical
        // hits, sweeps and knockback.
        boolean hit = target.method_64397(world, method_48923().method_48802(this), (float) method_26825(class_5134.field_23721));
        class_1799 stack = method_6047();
        if (hit && target instanceof class_1309 living && !stack.method_7960()) stack.method_7909().method_7873(stack, living, this);
        return hit;
    }

    @Override
    public void method_5773() {
        cooldowns.tick();
        if (method_73183() instanceof class_3218 world) {
            for (int i = 0; i < inventory.method_5439(); i++) {
                class_1799 stack = inventory.method_5438(i);
                if (stack.method_7960()) continue;
                class_1304 slot = i == inventory.getSelectedSlot() ? class_1304.field_6173 : i == class_1661.OFFHAND ? class_1304.field_6171 : null;
                for (class_1304 s : class_1304.values()) if (s.armorIndex >= 0 && i == 36 + s.armorIndex) slot = s;
                stack.method_7909().method_7888(stack, world, this, slot);
            }
        }
        super.method_5773();
    }
}
