// Stand-in for Fabric Loader's FabricLoader (not Fabric's code): tells mods where the config folder is (the host sets it).
package net.fabricmc.loader.api;

import java.nio.file.Path;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();
    private Path configDir = Path.of("config").toAbsolutePath();

    private FabricLoader() {}

    public static FabricLoader getInstance() { return INSTANCE; }

    public Path getConfigDir() { return configDir; }

    /** Extra: the host (or a test) moves the config folder. */
    public void setConfigDir(Path dir) { this.configDir = dir.toAbsolutePath(); }
}
