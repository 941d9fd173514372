/*
 * Callback for one byte-array response in a sequence. Each success is formatted to a string and
 * appended to the shared results list, and control then goes back to SessionController. While the
 * list is shorter than expectedCount, syncListIndexed handles the next item; once the counts
 * match, syncListStrings receives the whole list. Errors are only logged, and neither
 * SessionController step is called from onError.
 */
package app.core;

import java.util.List;

public class ResponseCollector implements Callback6<byte[]> {

    public final SessionController downloader;
    public final List results;
    public final int expectedCount;
    public final BinaryId onComplete;
    public final BleConnection onProgress;
    public final String url;
    public final String path;

    public ResponseCollector(SessionController downloader, List results, int expectedCount, BinaryId onComplete, BleConnection onProgress, String url, String path) {
        this.downloader = downloader;
        this.results = results;
        this.expectedCount = expectedCount;
        this.onComplete = onComplete;
        this.onProgress = onProgress;
        this.url = url;
        this.path = path;
    }

    @Override
    public void onSuccess(byte[] value) {
        String result = ByteCodec2.formatBytes(value);
        Logger3.debug(CipherReflectionUtil.decodeStringWithOffset("", (short) (SecureRandomSource2.getFallbackInt() ^ 0x61de), (short) (SecureRandomSource2.getFallbackInt() ^ 0x3467)) + result);
        // The list is shared across callbacks and changed in place; its size is the progress
        // counter.
        results.add(result);
        // With expectedCount 3, the first two responses take the indexed path and the third
        // finishes. If the size ever goes past the count, equality never holds and the indexed
        // path keeps being taken.
        if (results.size() != expectedCount) {
            SessionController.syncListIndexed(downloader, results, onComplete, onProgress, url, path, expectedCount);
        } else {
            SessionController.syncListStrings(downloader, results, onComplete, onProgress, url, path);
        }
    }

    @Override
    public void onError(GeneralException e) {
        // decode the error message
        short key = (short) (KeySource.key() ^ 0xffffed32);
        int[] chars = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int length = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int decoded = codec.decode(codePoint);
            short[] keys = KeyTable.KEYS;
            // Each character is reduced by a cycled KeyTable.KEYS entry XORed with the key plus
            // the index.
            chars[length] = codec.encode(decoded - (keys[length % keys.length] ^ key + length));
            length++;
        }
        Logger3.errorWithThrowable(new String(chars, 0, length), e);
    }
}
