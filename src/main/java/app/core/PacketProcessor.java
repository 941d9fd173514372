/*
 * Splits outgoing payloads into frames and reassembles incoming frames. splitPayload cuts a
 * payload into 16-byte chunks, gives each a 4-byte header through encodeFrame, and appends a CRC16
 * of the whole payload to the last frame. onReceive decodes each frame into pendingPackets. Once
 * enough frames have arrived, flushPackets joins their payloads, checks the CRC, and delivers the
 * result to the handler registered for that sequence, or to callback for NOTIFY frames.
 * pendingPackets and channels are shared state, cleared by reset and by most flush outcomes.
 */
package app.core;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class PacketProcessor {
    public static final int BLOCK_SIZE = 16;
    public static final int CHECKSUM_LENGTH = 2;
    public static final int HEADER_LENGTH = 4;
    public PacketHandler callback;
    public Map<Integer, CompositeListener2> channels = new HashMap<>();
    public List<PacketInfo> pendingPackets = new ArrayList<>();

    public PacketProcessor() {
    }

    /**
     * Handlers are grouped per sequence number in one CompositeListener2, so several registrations
     * for the same sequence all share that entry.
     */
    public synchronized void registerCallback(int i, PacketHandler packetHandler) {
        CompositeListener2 obj = this.channels.get(Integer.valueOf(i));
        if (obj == null) {
            obj = new CompositeListener2(this);
            this.channels.put(Integer.valueOf(i), obj);
        }
        obj.addListener(packetHandler);
    }

    public void reset() {
        this.channels.clear();
        this.pendingPackets.clear();
    }

    public void setCallback(PacketHandler packetHandler) {
        this.callback = packetHandler;
    }

    public byte[] encodeFrame(Command command, int i, byte b, byte b2, byte[] bArr, int i2, int i3) {
        ByteBuffer allocate = ByteBuffer.allocate(Math.max(i3, 0) + 4);
        allocate.order(ByteOrder.LITTLE_ENDIAN);
        // The command id fills the top two bits of the first byte; the low six bits, which
        // decodeFrame reads as kind, stay zero.
        allocate.put((byte) (command.id << 6));
        allocate.putShort((short) i);
        // The high nibble carries the frame index and the low nibble the last index. Both are
        // masked to 4 bits, so indices above 15 repeat.
        allocate.put((byte) ((b & 15) << 4 | b2 & 15));
        // The data is copied only when the requested range is non-empty and inside the array;
        // otherwise the frame is just the 4-byte header.
        if (!(bArr.length <= 0 || i2 + i3 > bArr.length || i3 <= 0)) {
            allocate.put(bArr, i2, i3);
        }
        return allocate.array();
    }

    public PacketInfo decodeFrame(byte[] bArr) {
        PacketInfo packetInfo = new PacketInfo();
        ByteBuffer wrap = ByteBuffer.wrap(bArr);
        wrap.order(ByteOrder.LITTLE_ENDIAN);
        byte b = wrap.get();
        // A top-two-bit value of 3 matches no case, so state keeps whatever value a new PacketInfo
        // has.
        byte b2 = (byte) ((b & 192) >>> 6);
        switch (b2) {
            case (byte) 0:
                packetInfo.state = Command.READ;
                break;
            case (byte) 1:
                packetInfo.state = Command.WRITE;
                break;
            case (byte) 2:
                packetInfo.state = Command.NOTIFY;
                break;
            default:
                break;
        }
        packetInfo.kind = (byte) (b & 63);
        packetInfo.origin = ErrorCodes.fromErrorCode(packetInfo.kind);
        packetInfo.sequence = wrap.getShort();
        b2 = wrap.get();
        // Mirroring encodeFrame, the high nibble (frame index) lands in channel and the low nibble
        // (last index) in flags.
        byte b3 = (byte) ((b2 & 0xf0) >>> 4);
        packetInfo.flags = (byte) ((b2 & 15) & 255);
        packetInfo.channel = b3;
        int remaining = wrap.remaining();
        packetInfo.payload = new byte[remaining];
        wrap.get(packetInfo.payload, 0, remaining);
        return packetInfo;
    }

    public List<byte[]> splitPayload(Command command, int i, byte[] bArr) {
        LinkedList<byte[]> linkedList = new LinkedList<>();
        ByteBuffer allocate = ByteBuffer.allocate(bArr.length);
        allocate.order(ByteOrder.LITTLE_ENDIAN);
        allocate.put(bArr);
        short computeCrc16 = Crc16.computeCrc16(bArr);
        int length = allocate.array().length;
        // For example, 30 bytes give 2 frames (16 and 14 plus the CRC), while 31 bytes give 3
        // frames, the last holding only the CRC. The extra frame keeps data plus checksum within
        // 16 bytes; an empty payload becomes one header-only frame plus the CRC.
        int ceil = (int) Math.ceil(((double) length) / ((double) 16));
        if ((BLOCK_SIZE * ceil) - bArr.length < 2) {
            ceil++;
        }
        int i2 = 0;
        int i3 = 0;
        while (i2 < ceil) {
            linkedList.add(encodeFrame(command, i, (byte) i2, (byte) (ceil - 1), allocate.array(), i3, Math.min(16, length - i3)));
            i3 += 16;
            i2++;
        }
        // The CRC is appended after the loop by rebuilding the last frame 2 bytes longer.
        byte[] bArr2 = linkedList.pollLast();
        ByteBuffer allocate2 = ByteBuffer.allocate(bArr2.length + 2);
        allocate2.order(ByteOrder.LITTLE_ENDIAN);
        linkedList.add(allocate2.put(bArr2).putShort(computeCrc16).array());
        return linkedList;
    }

    public void onReceive(byte[] bArr) {
        PacketInfo decodeFrame = decodeFrame(bArr);
        this.pendingPackets.add(decodeFrame);
        // flags holds the last frame index, so flushing starts once the count received exceeds it.
        // For example, with last index 2, the third frame triggers the flush.
        if (decodeFrame.flags <= this.pendingPackets.size() - 1) {
            flushPackets();
        }
    }

    private synchronized void flushPackets() {
        short s = (short) 0;
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        Integer num = null;
        PacketHandler packetHandler = null;
        try {
            for (PacketInfo packetInfo : this.pendingPackets) {
                if (packetInfo.state == Command.NOTIFY) {
                    packetHandler = this.callback;
                } else {
                    // Non-notify frames are routed by their sequence number to the channel
                    // registered for it.
                    packetHandler = this.channels.get(Integer.valueOf(packetInfo.sequence));
                }
                // A sequence of -1 (0xFFFF read as a signed short) falls back to the sole channel
                // when exactly one is registered.
                if (packetHandler == null && this.channels.size() == 1 && packetInfo.sequence == -1) {
                    packetHandler = (PacketHandler) this.channels.values().iterator().next();
                }
                if (packetInfo.origin != null) {
                    // A frame whose kind maps to an error code ends the flush through onFrame and
                    // discards the batch. Without a handler, it is accumulated like a data frame.
                    if (packetHandler != null) {
                        packetHandler.onFrame(Integer.valueOf(packetInfo.sequence), packetInfo.kind, packetInfo.origin);
                        this.pendingPackets.clear();
                        return;
                    }
                } else if (packetHandler == null) {
                    // Decode the format of the missing handler warning
                    short nextInt2 = (short) (RandomSource.nextInt2() ^ 0x6f32);
                    short nextInt22 = (short) (RandomSource.nextInt2() ^ 0x5a3d);
                    int[] iArr = new int["".length()];
                    CodePointIterator codePointIterator = new CodePointIterator("");
                    int i = 0;
                    while (codePointIterator.hasNext()) {
                        int codePoint = codePointIterator.nextCodePoint();
                        CharCodec codec = CharCodec.forCodePoint(codePoint);
                        int value = codec.decode(codePoint);
                        short[] table = DecodeTable.table;
                        iArr[i] = codec.encode(value - (table[i % table.length] ^ i * nextInt22 + nextInt2));
                        i++;
                    }
                    Logger3.warn(String.format(new String(iArr, 0, i), new Object[]{Integer.valueOf(packetInfo.sequence)}));
                    return;
                }
                // Every frame must carry the first frame's sequence; a mismatch reports
                // INCONSICTENT_REGISTER and drops the batch.
                if (num == null || num.intValue() == packetInfo.sequence) {
                    // The frame whose index equals the last index, with a non-empty payload,
                    // carries the trailing little-endian CRC, which is split off here.
                    if (packetInfo.flags != packetInfo.channel || packetInfo.payload.length <= 0) {
                        byteArrayOutputStream.write(packetInfo.payload);
                    } else {
                        // The last frame ends with the checksum
                        byteArrayOutputStream.write(packetInfo.payload, 0, packetInfo.payload.length - 2);
                        ByteBuffer allocate = ByteBuffer.allocate(2);
                        allocate.order(ByteOrder.LITTLE_ENDIAN);
                        allocate.put(packetInfo.payload, packetInfo.payload.length - 2, 2);
                        ((Buffer) allocate).rewind();
                        s = allocate.getShort();
                    }
                    num = Integer.valueOf(packetInfo.sequence);
                } else {
                    packetHandler.onConnect(PacketError.INCONSICTENT_REGISTER);
                    this.pendingPackets.clear();
                    return;
                }
            }
            byte[] toByteArray = byteArrayOutputStream.toByteArray();
            // An empty joined payload skips the CRC comparison entirely.
            if (toByteArray.length <= 0 || s == Crc16.computeCrc16(toByteArray)) {
                if (packetHandler != null) {
                    packetHandler.onPayload(num, toByteArray);
                    // Channel handlers are removed after one delivery, while callback stays
                    // registered.
                    if (packetHandler != this.callback) {
                        this.channels.remove(num);
                    }
                } else {
                    Logger3.warn(String.format(StringDecoderC.decodeString("", (short) (SecureRandomSource.getSeedInt() ^ 0x4f5b)), new Object[]{num}));
                }
            } else {
                if (packetHandler != null) {
                    packetHandler.onConnect(PacketError.INVALID_CHECKSUM);
                }
                this.pendingPackets.clear();
                return;
            }
        } catch (IOException e) {
            // OutputStream.write(byte[]) declares IOException, so the exception is logged here and
            // the batch is still cleared below.
            Logger3.errorWithThrowable(e.getMessage(), e);
        }
        this.pendingPackets.clear();
    }
}
