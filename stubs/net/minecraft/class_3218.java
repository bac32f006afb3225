// Stand-in for Minecraft's ServerWorld (not the game's code): a server-side world of a MinecraftServer.
package net.minecraft;

import java.util.List;
import java.util.UUID;
import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    private final MinecraftServer server;

    public class_3218(MinecraftServer server, class_5321<class_1937> key) {
        super(key, false);
        this.server = server;
    }

    @Override public MinecraftServer method_8503() { return server; }

    /** Other dimensions share the overworld's properties, as in the game. */
    @Override public class_5217 method_8401() {
        return server != null && method_27983() != field_25179 ? server.method_30002().method_8401() : properties;
    }

    /** Advances time and weather (when this world owns its properties), then ticks the entities. */
    @Override public void tickEntities() {
        if (method_8401() == properties) properties.tick();
        super.tickEntities();
    }

    /** Records the particle once per call; returns how many players stand within 32 blocks. */
    public <T extends class_2394> int method_65096(T particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        // No packet is sent; the game sends each nearby player a particle packet and counts those
        // sends.
        particles.add(particle.method_10295().toString());
        class_243 at = new class_243(x, y, z);
        int n = 0;
        for (class_3222 p : method_18456()) if (p.method_73189().method_1025(at) <= 32 * 32) n++;
        return n;
    }

    public class_1297 method_66347(UUID uuid) { return entityByUuid(uuid); }
    public void method_27910(int clearDuration, int rainDuration, boolean raining, boolean thundering) {
        method_8401().setWeather(clearDuration, rainDuration, raining, thundering);
    }
    public void method_29199(long timeOfDay) { method_8401().setTimeOfDay(timeOfDay); }
    public boolean isRaining() { return method_8401().isRaining(); }
    public boolean isThundering() { return method_8401().isThundering(); }

    @Override public List<class_3222> method_18456() { return method_8390(class_3222.class, new class_238(-3.0E7, -3.0E7, -3.0E7, 3.0E7, 3.0E7, 3.0E7), p -> true); }
}
