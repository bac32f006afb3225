// Stand-in for Fabric Loader's EnvType (not Fabric's code): the physical side.
package net.fabricmc.api;

public enum EnvType {
    /**
     * Fabric's EnvType also has SERVER; only CLIENT exists here.
     */
    CLIENT
}
