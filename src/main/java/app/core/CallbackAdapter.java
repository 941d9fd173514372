/*
 * Forwards connection callbacks to the sink held by the wrapped ActionHandler. onStart passes
 * straight through. onMessage and onStop both reach the sink's onMessage, each with a freshly
 * built DownloadException.
 */
package app.core;

public class CallbackAdapter implements ConnectionManager {

    public final ActionHandler delegate;

    public CallbackAdapter(ActionHandler delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onStart() {
        delegate.sink.onStart();
    }

    @Override
    public void onMessage(DownloadException exception) {
        // The incoming exception is not forwarded; a warning is logged, then a new
        // DownloadException whose message comes from a second character loop goes to the sink.
        short seed = (short) (KeySource.key() ^ 0xffff9b91);
        int[] chars = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharMapper mapper = CharMapper.of(codePoint);
            chars[count] = mapper.encode(mapper.decode(codePoint) - (seed + seed + seed + count));
            count++;
        }
        Logger3.warn(new String(chars, 0, count));

        short key = (short) (ShiftSource.value() ^ 0xffffc00e);
        int[] messageChars = new int["".length()];
        CodePointReader messageReader = new CodePointReader("");
        int messageCount = 0;
        while (messageReader.hasNext()) {
            int codePoint = messageReader.next();
            CharMapper mapper = CharMapper.of(codePoint);
            int decoded = mapper.decode(codePoint);
            short[] table = KeyTable.values;
            messageChars[messageCount] = mapper.encode(decoded - (table[messageCount % table.length] ^ key + messageCount));
            messageCount++;
        }
        delegate.sink.onMessage(new DownloadException(new String(messageChars, 0, messageCount)));
    }

    @Override
    public void onStop() {
        // Stopping reaches the sink as an error through onMessage rather than as a separate stop
        // event.
        delegate.sink.onMessage(new DownloadException(CipherReflectionUtil.decodeStringWithOffset("",
                (short) (SecureRandomSource2.getFallbackInt() ^ 0x10be),
                (short) (SecureRandomSource2.getFallbackInt() ^ 0x6e41))));
    }
}
