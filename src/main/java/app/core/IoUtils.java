/*
 * Static helpers that copy streamed bodies into in-memory ByteArrayData. readAllBytes drains a
 * stream, and bufferBody and bufferResponseBody copy a RecordEntry's content or a Response's body.
 * Each of the two rebuilds its holder around the copy and keeps the holder's other fields.
 * checkInterface throws unless the given type is an interface that extends no other interface.
 */
package app.core;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class IoUtils {

    public static final int BUFFER_SIZE = 4096;

    public static byte[] readAllBytes(InputStream input) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A null stream gives an empty array instead of an exception.
        if (input != null) {
            byte[] buffer = new byte[BUFFER_SIZE];
            int read;

            // Each write uses the count actually read, so 10000 bytes arriving as 4096, 4096 and
            // 1808 are copied exactly, with no stale buffer bytes.
            while ( (read = input.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
        return out.toByteArray();
    }

    public static RecordEntry bufferBody(RecordEntry entryWithConfig) throws IOException {
        ContentSource config = entryWithConfig.getConfig();
        // A missing source or one already held as ByteArrayData is returned as the same entry, so
        // buffering twice copies nothing.
        if (config == null || config instanceof ByteArrayData) return entryWithConfig;

        String name = config.getName();
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The whole content is written into memory, so a large source is held entirely in the byte
        // array.
        config.writeTo(baos);
        ByteArrayData buffered = new ByteArrayData(name, baos.toByteArray());
        return new RecordEntry(entryWithConfig.getId(),
                entryWithConfig.getName(),
                entryWithConfig.getItems(),
                buffered);
    }

    public static Response bufferResponseBody(Response base) throws IOException {
        Body2 body = base.getBody();
        if (body == null || body instanceof ByteArrayData) return base;

        String name = body.getName();
        InputStream input = body.openStream();
        try {
            byte[] all = readAllBytes(input);
            return withBody(base, new ByteArrayData(name, all));
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException ignored) {}
            }
        }
    }

    public static Response withBody(Response base, Body2 newBody) {
        return new Response(
                base.getUrl(),
                base.getStatus(),
                base.getReason(),
                base.getHeaders(),
                newBody
        );
    }

    public static <T> void checkInterface(Class<T> type) {
        if (!type.isInterface()) {
            String message = CryptoUtil2.decodeShiftString("", (short) (RandomSource.nextInt2() ^ 15466));
            throw new IllegalArgumentException(message);
        }
        // An interface with no superinterfaces passes; one that extends any interface gets an
        // exception with its own decoded message.
        if (type.getInterfaces().length <= 0) {
            return;
        }
        short key = (short) (RandomState.getSeed() ^ 13087);
        int[] codePoints = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int index = 0;

        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int value = codec.keyOf(codePoint);
            short[] table = DecodeTable.table;
            codePoints[index] = codec.transform((table[index % table.length] ^ key + key + index) + value);
            index++;
        }

        String message = new String(codePoints, 0, index);
        throw new IllegalArgumentException(message);
    }
}
