// Stand-in for Minecraft's ClientWorld (not the game's code): the client's view of a server world, sharing its entities and blocks.
package net.minecraft;

public class class_638 extends class_1937 {
    private final class_3218 server;

    public class_638(class_3218 server) {
        super(server.method_27983(), true, server);
        this.server = server;
    }

    @Override public class_5217 method_8401() { return server.method_8401(); }

    /** Nothing: the server world ticks the shared entities. */
    @Override public void tickEntities() {}
}
