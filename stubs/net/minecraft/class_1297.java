// Stand-in for Minecraft's Entity (not the game's code): id, UUID, position, velocity with plain block collision, box, data tracker, name, tags, tracking and removal.
package net.minecraft;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class class_1297 implements class_1275, class_5568 {
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    public final class_5819 field_5974 = class_5819.method_43047();
    protected final class_2945 field_6011;
    public int field_6012;
    public boolean field_6037;
    /** Distance fallen since the entity last stood on a block. */
    public double fallDistance;
    public boolean horizontalCollision;

    private final class_1299<?> type;
    private final int id = NEXT_ID.getAndIncrement();
    private UUID uuid = UUID.randomUUID();
    private class_1937 world;
    private double x, y, z;
    private class_243 velocity = new class_243(0, 0, 0);
    private float yaw, pitch;
    private boolean onGround, noGravity, sneaking, invisible, customNameVisible;
    private class_2561 customName;
    private final Set<String> commandTags = new LinkedHashSet<>();
    private final Set<class_3222> trackers = new LinkedHashSet<>();
    private class_5529 removalReason;

    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
        class_2945.class_9222 builder = new class_2945.class_9222(this);
        method_5693(builder);
        this.field_6011 = builder.method_56911();
    }

    protected void method_5693(class_2945.class_9222 builder) {}

    // identity and world
    public class_1299<?> method_5864() { return type; }
    @Override public int method_5628() { return id; }
    @Override public UUID method_5667() { return uuid; }
    public void method_5826(UUID uuid) { this.uuid = uuid; }
    public class_1937 method_73183() { return world; }
    public void setWorld(class_1937 world) { this.world = world; }
    public class_8109 method_48923() { return world.method_48963(); }
    public class_5819 method_59922() { return field_5974; }

    // position and size
    public class_243 method_73189() { return new class_243(x, y, z); }
    public double method_23317() { return x; }
    public double method_23318() { return y; }
    public double method_23321() { return z; }
    public void method_5814(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public void method_33574(class_243 pos) { method_5814(pos.field_1352, pos.field_1351, pos.field_1350); }
    public void method_5859(double x, double y, double z) { method_5814(x, y, z); }
    @Override public class_2338 method_24515() { return class_2338.method_49637(x, y, z); }
    /** Multiplies the type's size (living entities: scale attribute, babies). */
    protected float getDimensionScale() { return 1.0F; }
    public float method_17681() { return type.method_17685() * getDimensionScale(); }
    public float method_17682() { return type.method_17686() * getDimensionScale(); }
    public float method_5751() { return type.getEyeHeight() * getDimensionScale(); }
    public double method_23320() { return y + method_5751(); }
    public class_243 method_33571() { return new class_243(x, method_23320(), z); }
    @Override public class_238 method_5829() { return boxAt(x, y, z); }

    private class_238 boxAt(double x, double y, double z) {
        double h = method_17681() / 2.0;
        return new class_238(x - h, y, z - h, x + h, y + method_17682(), z + h);
    }

    public double method_5649(double x, double y, double z) {
        double dx = this.x - x, dy = this.y - y, dz = this.z - z;
        return dx * dx + dy * dy + dz * dz;
    }
    public double method_5858(class_1297 other) { return method_5649(other.x, other.y, other.z); }
    public float method_5739(class_1297 other) { return (float) Math.sqrt(method_5858(other)); }

    // motion and rotation
    public class_243 method_18798() { return velocity; }
    public void method_18799(class_243 velocity) { this.velocity = velocity; }
    public void method_18800(double x, double y, double z) { this.velocity = new class_243(x, y, z); }
    public void method_5762(double x, double y, double z) { this.velocity = velocity.method_1031(x, y, z); }
    public float method_36454() { return yaw; }
    public float method_36455() { return pitch; }
    public void method_36456(float yaw) { this.yaw = yaw; }
    public void method_36457(float pitch) { this.pitch = pitch; }

    public class_243 method_5720() {
        double p = Math.toRadians(pitch), w = Math.toRadians(-yaw);
        return new class_243(Math.sin(w) * Math.cos(p), -Math.sin(p), Math.cos(w) * Math.cos(p));
    }

    public boolean method_24828() { return onGround; }
    public void method_38785() { fallDistance = 0; }
    public boolean method_5740() { return noGravity; }
    public void method_5875(boolean noGravity) { this.noGravity = noGravity; }
    /** Downward acceleration per tick; 0 means the entity does not fall. */
    protected double getGravity() { return 0.0; }

    // name, flags, tags
    @Override public class_2561 method_5477() { return customName != null ? customName : type.getName(); }
    public class_2561 method_5797() { return customName; }
    public void method_5665(class_2561 name) { this.customName = name; }
    public void method_5880(boolean visible) { this.customNameVisible = visible; }
    public boolean method_5807() { return customNameVisible; }
    public void method_5648(boolean invisible) { this.invisible = invisible; }
    public boolean method_5767() { return invisible; }
    public void method_5660(boolean sneaking) { this.sneaking = sneaking; }
    public boolean method_18276() { return sneaking; }
    public boolean method_7325() { return false; }
    public Set<String> method_5752() { return commandTags; }
    public boolean method_5780(String tag) { return commandTags.size() < 1024 && commandTags.add(tag); }

    // life cycle
    public boolean method_5805() { return removalReason == null; }
    public boolean method_31481() { return removalReason != null; }

    public void method_5650(class_5529 reason) {
        if (removalReason == null) removalReason = reason;
        for (class_3222 p : trackers.toArray(new class_3222[0])) { trackers.remove(p); method_5742(p); }
    }

    public void method_31472() { method_5650(class_5529.field_26999); }

    public boolean method_64397(class_3218 world, class_1282 source, float amount) { return false; }

    public void method_64419(class_1282 source, float amount) {
        if (world instanceof class_3218 sw) method_64397(sw, source, amount);
    }

    public class_1542 method_5775(class_3218 world, class_1799 stack) {
        if (stack.method_7960()) return null;
        class_1542 item = new class_1542(world, x, y, z, stack);
        item.setPickupDelay(10);
        world.method_8649(item);
        return item;
    }

    /** What right-clicking this entity does; mobs pass it to interactMob. */
    public class_1269 interact(class_1657 player, class_1268 hand) { return class_1269.field_5811; }

    public void method_5837(class_3222 player) {}
    public void method_5742(class_3222 player) {}

    public void method_5773() {
        field_6012++;
        tickMovement();
        if (!method_31481() && world.method_31607() - 64 > y) tickInVoid();
        if (!method_31481() && world instanceof class_3218) updateTracking();
    }

    protected void tickInVoid() { method_31472(); }

    /** Moves by velocity with gravity, drag and ground friction. */
    protected void tickMovement() {
        move(velocity.field_1352, velocity.field_1351, velocity.field_1350);
        double g = noGravity ? 0 : getGravity();
        double friction = onGround ? 0.546 : 0.91;
        velocity = new class_243(velocity.field_1352 * friction, (velocity.field_1351 - g) * 0.98, velocity.field_1350 * friction);
    }

    /** How high the entity walks up a block edge without jumping. */
    protected float getStepHeight() { return 0.0F; }

    /** Moves axis by axis, stopping at solid blocks; lands on top of them and counts the fall. */
    public void move(double dx, double dy, double dz) {
        boolean wasOnGround = onGround;
        onGround = false;
        if (dy < 0) {
            class_238 b = method_5829();
            for (int k = (int) Math.floor(y); k >= Math.ceil(y + dy) && !onGround; k--) {
                if (solidIn(b.field_1323, b.field_1320, k - 1, k - 1, b.field_1321, b.field_1324)) { fallDistance += y - k; y = k; onGround = true; }
            }
            boolean blocked = onGround || collides(boxAt(x, y + dy, z));
            if (!blocked) { y += dy; fallDistance -= dy; }
            else velocity = new class_243(velocity.field_1352, 0, velocity.field_1350);
        } else if (dy > 0) {
            if (collides(boxAt(x, y + dy, z))) velocity = new class_243(velocity.field_1352, 0, velocity.field_1350);
            else y += dy;
        } else onGround = collides(boxAt(x, y - 0.01, z));
        horizontalCollision = false;
        if (dx != 0 && !tryHorizontal(dx, 0, wasOnGround)) { horizontalCollision = true; velocity = new class_243(0, velocity.field_1351, velocity.field_1350); }
        if (dz != 0 && !tryHorizontal(0, dz, wasOnGround)) { horizontalCollision = true; velocity = new class_243(velocity.field_1352, velocity.field_1351, 0); }
        if (onGround) {
            if (fallDistance > 0) onLanding(fallDistance);
            fallDistance = 0;
        }
    }

    /**
     * Stepping up here only lifts the entity to the top of the next whole block, and only if that
     * rise is within the step height. Minecraft steps onto any collision shape edge up to the step
     * height.
     */
    private boolean tryHorizontal(double dx, double dz, boolean wasOnGround) {
        if (!collides(boxAt(x + dx, y, z + dz))) { x += dx; z += dz; return true; }
        double step = getStepHeight();
        if (step > 0 && (onGround || wasOnGround)) {
            double up = Math.floor(y) + 1;
            if (up - y <= step && !collides(boxAt(x + dx, up, z + dz))) { x += dx; z += dz; y = up; return true; }
        }
        return false;
    }

    /** Called when the entity lands after falling the given distance. */
    protected void onLanding(double distance) {}

    /**
     * Collision here only asks whether each whole block cell the box overlaps is solid through
     * method_51367. Minecraft collides against the blocks' real shapes, so slabs, stairs, fences
     * and other partial blocks either block a full cube or nothing here.
     */
    protected boolean collides(class_238 box) {
        return solidIn(box.field_1323, box.field_1320, (int) Math.floor(box.field_1322), (int) Math.floor(box.field_1325 - 1.0E-7), box.field_1321, box.field_1324);
    }

    private boolean solidIn(double minX, double maxX, int y0, int y1, double minZ, double maxZ) {
        int x0 = (int) Math.floor(minX), x1 = (int) Math.floor(maxX - 1.0E-7);
        int z0 = (int) Math.floor(minZ), z1 = (int) Math.floor(maxZ - 1.0E-7);
        for (int bx = x0; bx <= x1; bx++)
            for (int by = y0; by <= y1; by++)
                for (int bz = z0; bz <= z1; bz++)
                    if (world.method_8320(new class_2338(bx, by, bz)).method_51367()) return true;
        return false;
    }

    private void updateTracking() {
        double range = type.getTrackingRange() * 16.0;
        for (class_1297 e : world.getEntities()) {
            if (e instanceof class_3222 p && p != this && !p.method_31481() && method_5858(p) <= range * range && trackers.add(p)) method_5837(p);
        }
        for (class_3222 p : trackers.toArray(new class_3222[0])) {
            if (p.method_31481() || p.method_73183() != world || method_5858(p) > range * range) { trackers.remove(p); method_5742(p); }
        }
    }

    // saving
    protected void method_5652(class_11372 output) {}
    protected void method_5749(class_11368 input) {}

    /**
     * The saved format differs from Minecraft. The UUID is written as a string, where Minecraft
     * stores an int array. The custom name is written as plain text, where Minecraft stores a text
     * component. Tags are joined with commas into one string, where Minecraft stores a list of
     * strings.
     */
    public void writeData(class_11372 output) {
        output.method_71469("UUID", uuid.toString());
        if (customName != null) output.method_71469("CustomName", customName.getString());
        output.method_71472("CustomNameVisible", customNameVisible);
        output.method_71472("Invisible", invisible);
        output.method_71469("Tags", String.join(",", commandTags));
        method_5652(output);
    }

    public void readData(class_11368 input) {
        String id = input.method_71428("UUID", "");
        if (!id.isEmpty()) uuid = UUID.fromString(id);
        String name = input.method_71428("CustomName", "");
        if (!name.isEmpty()) customName = class_2561.method_43470(name);
        customNameVisible = input.method_71433("CustomNameVisible", false);
        invisible = input.method_71433("Invisible", false);
        String tags = input.method_71428("Tags", "");
        if (!tags.isEmpty()) commandTags.addAll(java.util.List.of(tags.split(",")));
        method_5749(input);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "['" + method_5477().getString() + "'/" + id + ", " + String.format("%.2f, %.2f, %.2f", x, y, z) + "]";
    }

    public enum class_5529 { field_26998, field_26999 }
}
