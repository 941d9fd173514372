/*
 * Serializes message subclasses to bytes. toByteString and toByteArray both size their output from
 * getSerializedSize, let the subclass writeTo it, and rethrow any IOException as a
 * RuntimeException whose message includes the concrete class name. The static addAll appends an
 * iterable to a list and takes a separate path for TypedList and Tag sources. On a null element it
 * removes everything it appended in that call before throwing. The memoized size accessors throw,
 * so a subclass that relies on them must override both.
 */
package app.core;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The recursive bounds pair each message type with a builder type that is parameterized by the
 * same two types.
 */
public abstract class AbstractMessage<MessageType extends AbstractMessage<MessageType, BuilderType>, BuilderType extends AbstractBuilder2<MessageType, BuilderType>> implements Descriptor {
    public int memoizedSize = 0;

    public AbstractMessage() {
    }

    @Override
    public final ByteString2 toByteString() {
        try {
            // The output is sized to exactly getSerializedSize, so writeTo is expected to produce
            // that many bytes.
            PacketBuffer newOutput = ByteString2.newOutput(getSerializedSize());
            writeTo(newOutput.getWriter());
            return newOutput.finish();
        } catch (IOException e) {
            String typeName = CryptoUtil2.decodeXorString("", (short) (KeyProviderX.key() ^ 0xfffff895));
            String name = getClass().getName();
            // The 62 reserves room for the fixed text around the class and type names; it is only
            // a capacity hint, and the builder grows if the text is longer.
            int capacity = String.valueOf(name).length() + 62 + typeName.length();
            StringBuilder builder = new StringBuilder(capacity)
                    .append(Utils2.decodeTriple("", (short) (KeyProviderI.key() ^ 0xfffff3c0),
                    (short) (KeyProviderI.key() ^ 0xffff8f8d))).append(name);
            // Decode the text between the class name and the type name
            short key = (short) (RandomSource.nextInt2() ^ 0x6971);
            short offset = (short) (RandomSource.nextInt2() ^ 0x765f);
            int[] codePoints = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int count = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.nextCodePoint();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                // Each code point is shifted by the key, its own index and the offset, so
                // identical input characters at different positions map to different outputs.
                codePoints[count] = codec.encode(key + count + codec.decode(codePoint) + offset);
                count++;
            }
            StringBuilder builder1 = builder.append(new String(codePoints, 0, count)).append(typeName);
            // Decode the message suffix
            short suffixKey = (short) (KeyProviderI.key() ^ 0xffffe75a);
            int[] suffixCodePoints = new int["".length()];
            CodePointIterator suffixIterator = new CodePointIterator("");
            int suffixLength = 0;
            while (suffixIterator.hasNext()) {
                int codePoint = suffixIterator.nextCodePoint();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                int value = codec.decode(codePoint);
                short[] table = DecodeTable.table;
                // Because + binds tighter than ^, the cycling DecodeTable entry is XORed with
                // twice the key plus the index; the modulo wraps the index back to the table start
                // when the text is longer than the table.
                suffixCodePoints[suffixLength] = codec.encode((table[suffixLength % table.length] ^ suffixKey + suffixKey + suffixLength) + value);
                suffixLength++;
            }
            String message = builder1.append(new String(suffixCodePoints, 0, suffixLength)).toString();
            throw new RuntimeException(message, e);
        }
    }

    public final byte[] toByteArray() {
        try {
            // The array is allocated at the computed size and written in place, so no copy or trim
            // happens afterwards.
            byte[] bArr = new byte[getSerializedSize()];
            AbstractWriter writer = AbstractWriter.wrap(bArr);
            writeTo(writer);
            // This runs inside the try after writeTo, so any IOException it raises is wrapped the
            // same way as one from writeTo.
            writer.throwError();
            return bArr;
        } catch (IOException e) {
            String typeName = CryptoUtil2.decodeShiftString("", (short) (SecureRandomSource.getSeedInt() ^ 0x45d0));
            String name = getClass().getName();
            int capacity = String.valueOf(name).length() + 62 + typeName.length();
            StringBuilder builder = new StringBuilder(capacity)
                    .append(AppUtils.decodeStringOffset("",
                    (short) (KeyProviderB.key() ^ 0xffffb08e))).append(name);
            // Decode the text between the class name and the type name
            short key = (short) (KeyProviderX.key() ^ 0xfffffb12);
            short offset = (short) (KeyProviderX.key() ^ 0xffff8fb7);
            int[] codePoints = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int count = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.nextCodePoint();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                // Unlike toByteString, this transform subtracts the offset rather than adding it.
                codePoints[count] = codec.encode(key + count + codec.decode(codePoint) - offset);
                count++;
            }
            String message = builder.append(new String(codePoints, 0, count)).append(typeName)
                    .append(TextTools.decodeText("",
                    (short) (RandomSource.nextInt2() ^ 0x1d1b))).toString();
            throw new RuntimeException(message, e);
        }
    }

    /**
     * Both memoized size accessors throw UnsupportedOperationException; the public memoizedSize
     * field is never read or written here.
     */
    public int getMemoizedSize() {
        throw new UnsupportedOperationException();
    }

    public void setMemoizedSize(int i) {
        throw new UnsupportedOperationException();
    }

    /**
     * Elements are appended one by one. If a null appears, the list is trimmed back to its size at
     * entry, and the NullPointerException reports how many elements had been appended before the
     * null.
     */
    public static <T> void addAll(Iterable<T> iterable, List<? super T> list) {
        Checks.checkNotNull(iterable);
        boolean isTypedList = iterable instanceof TypedList;
        // Decode the parts of the null element message
        short key = (short) (SeedState.getSeed() ^ 0xffff9a44);
        short offset = (short) (SeedState.getSeed() ^ 0xffffede4);
        int[] codePoints = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int count = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codePoints[count] = codec.encode(codec.decode(codePoint) - (key + count) - offset);
            count++;
        }
        String messageSuffix = new String(codePoints, 0, count);
        String messagePrefix = StringDecoderC.decodeText("",
                (short) (KeyProviderX.key() ^ 0xffffe180));
        // This path casts the target to TypedList, so a target of any other type fails with
        // ClassCastException. ByteString2 elements go through sortBy, and every other element is
        // cast to String.
        if (isTypedList) {
            List asList = ((TypedList) iterable).asList();
            TypedList typedList = (TypedList) list;
            int size = list.size();
            for (Object next : asList) {
                if (next == null) {
                    int size2 = typedList.size() - size;
                    String message = new StringBuilder(37).append(messagePrefix).append(size2).append(messageSuffix).toString();
                    // The loop walks down from the end to the size at entry, so only the elements
                    // appended in this call are removed.
                    for (int index = typedList.size() - 1; index >= size; index--) {
                        typedList.remove(index);
                    }
                    throw new NullPointerException(message);
                }
                if (next instanceof ByteString2) {
                    typedList.sortBy((ByteString2) next);
                    continue;
                }
                typedList.add((String) next);
            }
            return;
        }
        // A Tag source is handed straight to list.addAll, without the per-element null check used
        // on the other paths.
        if (iterable instanceof Tag) {
            list.addAll((Collection) iterable);
            return;
        }
        // Growing an ArrayList once for the known source size avoids repeated reallocation while
        // appending.
        if ((list instanceof ArrayList) && (iterable instanceof Collection)) {
            ((ArrayList) list).ensureCapacity(list.size() + ((Collection) iterable).size());
        }
        int size3 = list.size();
        for (T next2 : iterable) {
            if (next2 == null) {
                // For example, a list of 3 plus a source of a, b, null reaches size 5, reports 2,
                // and removes indices 4 and 3.
                int size4 = list.size() - size3;
                String message = new StringBuilder(37).append(messagePrefix).append(size4).append(messageSuffix).toString();
                for (int size5 = list.size() - 1; size5 >= size3; size5--) {
                    list.remove(size5);
                }
                throw new NullPointerException(message);
            }
            list.add(next2);
        }
    }
}
