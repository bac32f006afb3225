// Stand-in for Minecraft's PacketByteBuf (not the game's code): a plain growable byte buffer with the game's write/read helpers (big-endian, VarInt, UTF-8 strings).
package net.minecraft;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.UUID;

public class class_2540 {
    private byte[] data = new byte[64];
    private int writerIndex;
    private int readerIndex;

    public class_2540() {}

    public int readableBytes() { return writerIndex - readerIndex; }

    public class_2540 writeByte(int value) {
        if (writerIndex == data.length) data = Arrays.copyOf(data, data.length * 2);
        data[writerIndex++] = (byte) value;
        return this;
    }

    public byte readByte() {
        if (readerIndex >= writerIndex) {
            throw new IndexOutOfBoundsException("readerIndex(" + readerIndex + ") + length(1) exceeds writerIndex(" + writerIndex + ")");
        }
        return data[readerIndex++];
    }

    public class_2540 writeLong(long value) {
        for (int shift = 56; shift >= 0; shift -= 8) writeByte((int) (value >>> shift));
        return this;
    }

    public long readLong() {
        long value = 0;
        for (int i = 0; i < 8; i++) value = (value << 8) | (readByte() & 0xFF);
        return value;
    }

    /** writeVarInt: 7 bits per byte, high bit set while more follow. */
    public class_2540 method_10804(int value) {
        while ((value & ~0x7F) != 0) {
            writeByte((value & 0x7F) | 0x80);
            value >>>= 7;
        }
        return writeByte(value);
    }

    /** readVarInt */
    public int method_10816() {
        int value = 0;
        int position = 0;
        byte b;
        do {
            b = readByte();
            value |= (b & 0x7F) << position;
            position += 7;
            if (position > 35) throw new IllegalStateException("VarInt too big");
        } while ((b & 0x80) != 0);
        return value;
    }

    /** writeUuid: most then least significant bits. */
    public class_2540 method_10797(UUID uuid) {
        writeLong(uuid.getMostSignificantBits());
        return writeLong(uuid.getLeastSignificantBits());
    }

    /** readUuid */
    public UUID method_10790() { return new UUID(readLong(), readLong()); }

    /** writeString: VarInt byte length, then UTF-8 bytes (at most 32767 characters). */
    public class_2540 method_10814(String string) {
        // The game throws EncoderException for an over-long string, not IllegalArgumentException.
        if (string.length() > 32767) {
            throw new IllegalArgumentException("String too big (was " + string.length() + " characters, max 32767)");
        }
        byte[] bytes = string.getBytes(StandardCharsets.UTF_8);
        method_10804(bytes.length);
        for (byte b : bytes) writeByte(b);
        return this;
    }

    /** readString */
    public String method_19772() {
        int length = method_10816();
        if (length < 0 || length > 32767 * 3) throw new IllegalStateException("The received encoded string buffer length is invalid: " + length);
        if (length > readableBytes()) throw new IndexOutOfBoundsException("String of " + length + " bytes, only " + readableBytes() + " readable");
        // Unlike the game, this stub does not check the decoded string's character count against
        // 32767, and its errors are not DecoderExceptions.
        String s = new String(data, readerIndex, length, StandardCharsets.UTF_8);
        readerIndex += length;
        return s;
    }
}
