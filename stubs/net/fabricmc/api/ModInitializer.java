// Stand-in for Fabric Loader's ModInitializer (not Fabric's code): the common ("main") entrypoint.
package net.fabricmc.api;

@FunctionalInterface
public interface ModInitializer {
    void onInitialize();
}
