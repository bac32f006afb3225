// Stand-in for Minecraft's ServerCommonNetworkHandler (not the game's code): the server end of a connection; keeps what was sent.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_8609 {
    /** Everything sent on this connection, in order: packets (class_2596) and decoded custom payloads (class_8710). */
    public final List<Object> sent = new ArrayList<>();

    /** sendPacket */
    public void method_14364(class_2596 packet) { sent.add(packet); }

    /** Extra: what was sent of one type, in order. */
    public <T> List<T> sentOfType(Class<T> type) {
        return sent.stream().filter(type::isInstance).map(type::cast).toList();
    }
}
