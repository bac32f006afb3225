// Stand-in for Minecraft's World (not the game's code): entities, blocks (air unless set), time, weather, sounds and particles of one dimension.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;
import net.minecraft.server.MinecraftServer;

public abstract class class_1937 implements class_1922 {
    public static final class_5321<class_1937> field_25179 = dimension("overworld");
    public static final class_5321<class_1937> field_25180 = dimension("the_nether");
    public static final class_5321<class_1937> field_25181 = dimension("the_end");

    private final class_5321<class_1937> key;
    private final boolean isClient;
    /** The world whose entity list and blocks these are (itself, or the server world a client world mirrors). */
    private final class_1937 home;
    private final List<class_1297> entities;
    private final Map<class_2338, class_2680> blocks;
    protected final class_5217 properties = new class_5217();
    /** Ids of the sounds and particles asked for, in order. */
    public final List<String> sounds = new ArrayList<>();
    public final List<String> particles = new ArrayList<>();
    private class_8109 damageSources;

    protected class_1937(class_5321<class_1937> key, boolean isClient) { this(key, isClient, null); }

    /** A world that sees the entities and blocks of shareWith (one process, as in single player). */
    protected class_1937(class_5321<class_1937> key, boolean isClient, class_1937 shareWith) {
        this.key = key;
        this.isClient = isClient;
        this.home = shareWith == null ? this : shareWith.home;
        this.entities = shareWith == null ? new ArrayList<>() : shareWith.entities;
        this.blocks = shareWith == null ? new HashMap<>() : shareWith.blocks;
    }

    private static class_5321<class_1937> dimension(String path) { return class_5321.method_29179(class_7924.field_41223, class_2960.method_60656(path)); }

    public boolean method_8608() { return isClient; }
    public class_5321<class_1937> method_27983() { return key; }
    public MinecraftServer method_8503() { return null; }
    public class_5455 method_30349() { return class_5455.INSTANCE; }
    public class_8109 method_48963() { if (damageSources == null) damageSources = new class_8109(this); return damageSources; }
    public class_5217 method_8401() { return properties; }
    public class_1267 method_8407() { return method_8401().getDifficulty(); }
    public void setDifficulty(class_1267 difficulty) { method_8401().setDifficulty(difficulty); }
    public long method_8532() { return method_8401().getTimeOfDay(); }
    /**
     * Every dimension here is 384 blocks tall from -64; in the game the Nether and the End are 256
     * tall from 0.
     */
    public int method_31605() { return 384; }
    public int method_31607() { return -64; }

    // ---- blocks ----
    private boolean outOfHeight(class_2338 pos) { return pos.method_10264() < method_31607() || pos.method_10264() >= method_31607() + method_31605(); }

    @Override public class_2680 method_8320(class_2338 pos) {
        class_2680 state = blocks.get(pos);
        return state == null ? class_2246.field_10124.method_9564() : state;
    }

    /** Sets the block; false if the position is outside the build height or nothing changed. */
    public boolean method_8501(class_2338 pos, class_2680 state) {
        if (outOfHeight(pos) || method_8320(pos) == state) return false;
        class_2338 p = new class_2338(pos.method_10263(), pos.method_10264(), pos.method_10260());
        if (state.method_26215()) blocks.remove(p); else blocks.put(p, state);
        return true;
    }

    /** Replaces the block with air (drops are not modelled); false if it was air already. */
    public boolean method_8651(class_2338 pos, boolean drop, class_1297 breaker) {
        return !method_8320(pos).method_26215() && method_8501(pos, class_2246.field_10124.method_9564());
    }

    /** True when no solid block stands above pos up to the build limit. */
    public boolean method_8311(class_2338 pos) {
        int top = method_31607() + method_31605();
        // Only solid blocks hide the sky here; the game decides from the sky light level at pos
        // instead.
        for (int y = pos.method_10264() + 1; y < top; y++)
            if (method_8320(new class_2338(pos.method_10263(), y, pos.method_10260())).method_51367()) return false;
        return true;
    }

    /** Walks the blocks the segment passes through, in order, and stops at the first one the context says stops it. */
    @Override public class_3965 method_17742(class_3959 context) {
        class_243 s = context.method_17750(), e = context.method_17747();
        double[] o = {s.field_1352, s.field_1351, s.field_1350};
        double[] d = {e.field_1352 - o[0], e.field_1351 - o[1], e.field_1350 - o[2]};
        int[] cell = new int[3], end = new int[3], step = new int[3];
        double[] tMax = new double[3], tDelta = new double[3];
        for (int i = 0; i < 3; i++) {
            cell[i] = (int) Math.floor(o[i]);
            end[i] = (int) Math.floor(o[i] + d[i]);
            step[i] = d[i] > 0 ? 1 : d[i] < 0 ? -1 : 0;
            tDelta[i] = step[i] == 0 ? Double.POSITIVE_INFINITY : 1.0 / Math.abs(d[i]);
            tMax[i] = step[i] == 0 ? Double.POSITIVE_INFINITY : (step[i] > 0 ? cell[i] + 1 - o[i] : o[i] - cell[i]) * tDelta[i];
        }
        double t = 0;
        for (int guard = 0; guard < 100000 && t <= 1; guard++) {
            class_2338 pos = new class_2338(cell[0], cell[1], cell[2]);
            // Each block counts as a full cell, hit where the segment enters it; the game tests
            // the block's own shape.
            if (context.stopsAt(method_8320(pos))) return new class_3965(s.method_1019(new class_243(d[0], d[1], d[2]).method_1021(t)), pos, false);
            if (cell[0] == end[0] && cell[1] == end[1] && cell[2] == end[2]) break;
            int axis = tMax[0] < tMax[1] ? (tMax[0] < tMax[2] ? 0 : 2) : (tMax[1] < tMax[2] ? 1 : 2);
            cell[axis] += step[axis];
            t = tMax[axis];
            tMax[axis] += tDelta[axis];
        }
        return class_3965.method_17778(e, class_2338.method_49638(e));
    }

    // ---- entities ----
    private boolean live(class_1297 e) { return !e.method_31481() && e.method_73183() == home; }

    /** Adds the entity; false if it is removed or already here. */
    public boolean method_8649(class_1297 entity) {
        if (entity.method_31481() || entities.contains(entity)) return false;
        for (class_1297 e : entities) if (live(e) && e.method_5667().equals(entity.method_5667())) return false;
        entities.add(entity);
        return true;
    }

    /** Snapshot of the live (not removed) entities of this world. */
    public List<class_1297> getEntities() {
        List<class_1297> list = new ArrayList<>(entities.size());
        for (class_1297 e : entities) if (live(e)) list.add(e);
        return list;
    }

    /** One tick of every live entity, then removed entities (and ones that moved to another world) drop out. */
    public void tickEntities() {
        for (class_1297 e : getEntities()) if (live(e)) e.method_5773();
        entities.removeIf(e -> !live(e));
    }

    public List<class_1297> method_8333(class_1297 except, class_238 box, Predicate<? super class_1297> predicate) {
        List<class_1297> list = new ArrayList<>();
        for (class_1297 e : getEntities()) if (e != except && e.method_5829().method_994(box) && predicate.test(e)) list.add(e);
        return list;
    }
    public List<class_1297> method_8335(class_1297 except, class_238 box) { return method_8333(except, box, e -> true); }

    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
        List<T> list = new ArrayList<>();
        for (class_1297 e : getEntities())
            if (type.isInstance(e) && e.method_5829().method_994(box) && predicate.test(type.cast(e))) list.add(type.cast(e));
        return list;
    }
    public <T extends class_1297> List<T> method_18467(Class<T> type, class_238 box) { return method_8390(type, box, e -> true); }

    public class_1297 method_8469(int id) {
        for (class_1297 e : getEntities()) if (e.method_5628() == id) return e;
        return null;
    }
    protected class_1297 entityByUuid(UUID uuid) {
        for (class_1297 e : getEntities()) if (e.method_5667().equals(uuid)) return e;
        return null;
    }
    public class_1657 method_18470(UUID uuid) { return entityByUuid(uuid) instanceof class_1657 p ? p : null; }
    public List<? extends class_1657> method_18456() { return method_8390(class_1657.class, new class_238(-3.0E7, -3.0E7, -3.0E7, 3.0E7, 3.0E7, 3.0E7), p -> true); }

    // ---- sounds and particles: recorded by id ----
    public void method_43128(class_1657 except, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) {
        sounds.add(sound.method_14833().toString());
    }
    public void method_8396(class_1657 except, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {
        method_43128(except, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, sound, category, volume, pitch);
    }
    public void method_8406(class_2394 particle, double x, double y, double z, double vx, double vy, double vz) {
        particles.add(particle.method_10295().toString());
    }
}
