package app.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Process;

import java.nio.ByteBuffer;
import java.nio.channels.ReadableByteChannel;
import java.util.List;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Byte strings, the codec writers and message merging honour the offsets they are given; the
 * rewindable channel replays only what it read; threads of a factory run at its priority.
 */
@RunWith(RobolectricTestRunner.class)
public class ByteCodecTest {

    private static final byte[] DATA = {1, 2, 3, 4};

    // byte strings

    @Test
    public void equalsRangeComparesFromTheOffsetIntoTheOther() {
        assertTrue(new ArrayBytes(new byte[] {3, 4}).equalsRange(new ArrayBytes(DATA), 2, 2));
    }

    @Test
    public void substringStartsAtItsStart() {
        assertEquals(new ArrayBytes(new byte[] {2, 3}), new ArrayBytes(DATA).substring(1, 3));
    }

    @Test
    public void sliceCopiesFromTheSourceOffsetToTheTargetOffset() {
        byte[] target = new byte[4];
        ByteString2.wrapRange(new byte[] {0, 1, 2, 3, 4}, 1, 4).copyTo(target, 1, 2, 2);
        assertArrayEquals(new byte[] {0, 0, 2, 3}, target);
    }

    // readers and writers

    @Test
    public void readerStartsAtItsOffset() throws Exception {
        assertEquals(8, CodedReader.newInstance(new byte[] {0, 0, 8}, 2, 1, false).readTag());
    }

    @Test
    public void arrayOutputWritesTheSliceAtTheOffset() throws Exception {
        byte[] out = new byte[3];
        new ByteArrayCodedOutput(out, 0, 3).writeByteArrayNoTag(DATA, 2, 2);
        assertArrayEquals(new byte[] {2, 3, 4}, out);
    }

    @Test
    public void bufferWriterWritesTheSliceAtTheOffset() throws Exception {
        ByteBuffer out = ByteBuffer.allocate(3);
        new ByteBufferWriter(out).writeByteArrayNoTag(DATA, 2, 2);
        assertArrayEquals(new byte[] {2, 3, 4}, out.array());
    }

    @Test
    public void rewindableChannelReturnsRealBytesAfterAnEmptyFirstRead() throws Exception {
        ReadableByteChannel source = new ReadableByteChannel() {
            private int reads;

            @Override
            public int read(ByteBuffer dst) {
                if (reads++ == 0) {
                    return 0;
                }
                dst.put(new byte[] {5, 6});
                return 2;
            }

            @Override
            public boolean isOpen() {
                return true;
            }

            @Override
            public void close() {
            }
        };
        RewindableChannel channel = new RewindableChannel(source);
        assertEquals(0, channel.read(ByteBuffer.allocate(2)));
        ByteBuffer second = ByteBuffer.allocate(2);
        assertEquals(2, channel.read(second));
        assertArrayEquals(new byte[] {5, 6}, second.array());
    }

    // messages

    @Test
    public void mergeFromWritesTheMessageAtTheOffset() {
        StringPair2 pair = new StringPair2();
        pair.firstValue = "a";
        byte[] data = {9, 9, 0, 0, 0};
        ProtoMessage3.mergeFrom(pair, data, 2, 3);
        assertArrayEquals(new byte[] {9, 9, 10, 1, 'a'}, data);
    }

    @Test
    public void repeatedSettingsFieldIsMergedIntoTheEarlierOne() throws Exception {
        assertEquals(5, ConfigMessage7.parseFrom(new byte[] {10, 2, 8, 5, 10, 0}).getSettings().getValue());
    }

    @Test
    public void packedEnumExtensionDropsAnUnknownNumberAndReadsOn() throws Exception {
        ExtendableMessage3 message = new ExtendableMessage3() {
            @Override
            public Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
                return null;
            }

            @Override
            public int getSerializedSize() {
                return 0;
            }

            @Override
            public void writeTo(CodedWriter output) {
            }
        };
        NumberProvider one = () -> 1;
        ExtensionRegistry5 registry = ExtensionRegistry5.newInstance();
        registry.add(new ExtensionInfo2<>(message, null, null,
                new FieldDescriptor(n -> n == 1 ? one : null, 1, FieldType.ENUM, true, true), List.class));
        CodedInput input = CodedInput.newInstance(new byte[] {2, 9, 1, 16});
        assertTrue(message.parseExtension(message, input, registry, 10));
        assertEquals(16, input.readTag());
    }

    @Test
    public void fieldInfosOfDifferentNumbersAreKeptApart() {
        TreeSet<FieldInfo> fields = new TreeSet<>();
        fields.add(new FieldInfo(null, 1, FieldType.INT32, false, false));
        fields.add(new FieldInfo(null, 2, FieldType.INT32, false, false));
        assertEquals(2, fields.size());
    }

    @Test
    public void configBuilderCanDisableTheSetting() {
        assertFalse(((SettingsMessage3) new ConfigBuilder().setEnabled(false).build()).enabled_);
    }

    @Test
    public void emptyRepeatedFieldIsFrozenAndItsCopyIsNot() {
        ListWithRandomAccess<Object> empty = AbstractMessage2.emptyProtobufList();
        assertTrue(empty.isFrozen());
        assertFalse(AbstractMessage2.mutableCopy(empty).isFrozen());
    }

    @Test
    public void jsonWithoutHtmlEscapingKeepsAngleBrackets() {
        assertEquals("\"<b>\"", new JsonConfigBuilder().disableHtmlEscaping().create().toJson("<b>"));
    }

    // threads

    @Test
    public void threadsOfAFactoryRunAtItsPriority() {
        int[] seen = new int[1];
        new NamedThreadFactory2("pool", Process.THREAD_PRIORITY_BACKGROUND)
                .newThread(() -> seen[0] = Process.getThreadPriority(Process.myTid())).run();
        assertEquals(Process.THREAD_PRIORITY_BACKGROUND, seen[0]);
    }
}
