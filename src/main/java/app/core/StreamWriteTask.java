/*
 * Named task that hands a new HTTP/2 stream to the connection owner's listener. If the listener
 * throws IOException, the task logs the failure with the owner's name and closes the stream with
 * PROTOCOL_ERROR.
 */
package app.core;

import java.io.IOException;

public class StreamWriteTask extends NamedRunnable {

    public final Http2Reader connection;
    public final Stream2 stream;

    public StreamWriteTask(Http2Reader connection, String format, Object[] objects, Stream2 stream) {
        super(format, objects);
        this.connection = connection;
        this.stream = stream;
    }

    @Override
    public void execute() {
        try {
            connection.owner.listener.onStream(stream);
        } catch (IOException e) {
            // The log text is a prefix built per code point from a literal, followed by the
            // owner's name. It is logged at level 4 together with the exception.
            TlsPlatform platform = TlsPlatform.getPlatform();
            StringBuilder builder = new StringBuilder();
            short key = (short) (ShiftSeed.get() ^ 0xffffb60c);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int unit = reader.next();
                CharCodec codec = CharCodec.forChar(unit);
                codes[count] = codec.toChar(codec.toCode(unit) - (key + count));
                count++;
            }
            platform.log(4, builder.append(new String(codes, 0, count)).append(connection.owner.name).toString(), e);
            // An IOException raised while closing is swallowed, so the task ends without throwing.
            try {
                stream.closeWithError(ErrorCode.PROTOCOL_ERROR);
            } catch (IOException ignored) {
            }
        }
    }
}
