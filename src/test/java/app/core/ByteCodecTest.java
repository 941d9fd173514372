package app.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.ByteBuffer;

import org.junit.Test;

/**
 * Byte strings and the codec writers honour the offsets they are given.
 */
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
}
