/*
 * Sends serialized SettingsMessage3 messages through a ClientSession2, using messageType as the
 * level. The constructor builds the session name by transforming each code point of a string
 * literal with GlyphCodec, KeyTable.values and a seed and step from KeyProviderB. log accepts only
 * types 0 to 3; it logs any other type through Logger4 and drops the message. When enabled is
 * false nothing is sent; the bytes are parsed back into a builder and its text is logged locally
 * instead.
 */
package app.core;

import android.content.Context;

public class LogManager {
    public final ClientSession2 client;
    public boolean enabled = true;

    public LogManager(Context context) throws Throwable {
        Object registry = ClientSession2.eventRegistry;
        short seed = (short) (KeyProviderB.nextInt() ^ 0xffffe6a8);
        short step = (short) (KeyProviderB.nextInt() ^ 0xffffbabe);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            GlyphCodec codec = GlyphCodec.of(codePoint);
            int decoded = codec.decode(codePoint);
            short[] key = KeyTable.values;
            // Each decoded code point has subtracted from it the key entry at index modulo the
            // table length, XORed with index*step+seed. index is also the write position, and the
            // literal has no more code points than UTF-16 units, so codes always has room.
            codes[index] = codec.encode(decoded - (key[index % key.length] ^ index * step + seed));
            index++;
        }
        String sessionName = new String(codes, 0, index);
        this.client = new ClientSession2(context, sessionName, null);
    }

    public final void log(int messageType, SettingsMessage3 message) {
        // The message is serialized before the type check, so this runs even for rejected types.
        byte[] messageBytes = message.toByteArray();
        if (messageType < 0 || messageType > 3) {
            short seed = (short) (KeyProviderI.nextInt() ^ 0xffffe196);
            short step = (short) (KeyProviderI.nextInt() ^ 0xffffcc2c);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int index = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                GlyphCodec codec = GlyphCodec.of(codePoint);
                codes[index] = codec.encode((index * step ^ seed) + codec.decode(codePoint));
                index++;
            }
            Logger4.logInfo(new String(codes, 0, index), Integer.valueOf(messageType));
            return;
        }
        try {
            if (this.enabled) {
                this.client.createMessage(messageBytes).withLevel(messageType).send();
            } else {
                ConfigBuilder builder = SettingsMessage3.newBuilder();
                try {
                    // Parsing the bytes into a fresh builder gives readable text for the local
                    // log. A parse failure is caught and logged here and never reaches the outer
                    // handler.
                    builder.mergeFromBytes(messageBytes, 0, messageBytes.length, Clock.now());
                    short seed = (short) (SecureRandomSource.getSeedInt() ^ 0x3dad);
                    int[] codes = new int["".length()];
                    CodePointReader reader = new CodePointReader("");
                    int index = 0;
                    while (reader.hasNext()) {
                        int codePoint = reader.next();
                        GlyphCodec codec = GlyphCodec.of(codePoint);
                        codes[index] = codec.encode(codec.decode(codePoint) - (seed + index));
                        index++;
                    }
                    Logger4.logMessage(new String(codes, 0, index), builder.toString());
                } catch (Exception e) {
                    Logger4.logError(e, AppUtils.decodeString("", (short) (SaltProvider.nextInt() ^ 0x71c5)));
                }
            }
        } catch (Exception e2) {
            // Failures while sending, or in the disabled path outside the inner try, go to
            // ErrorReporter first and are then logged.
            ErrorReporter.report(e2);
            Logger4.logError(e2, CipherReflectionUtil.decodeStringWithKey("", (short) (KeyProviderI.nextInt() ^ 0xffff97c8), (short) (KeyProviderI.nextInt() ^ 0xffffee59)), new Object[0]);
        }
    }
}
