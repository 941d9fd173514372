package app.core;

import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;

/** Decodes strictly valid UTF-8 ({@link WireReader}): malformed bytes are an error, not replaced. */
public final class Utf8Decoder {
    private Utf8Decoder() {
    }

    public static String decode(byte[] bytes, int offset, int length) throws CodecException2 {
        try {
            return StandardCharsets.UTF_8.newDecoder()
                    .onMalformedInput(CodingErrorAction.REPORT)
                    .onUnmappableCharacter(CodingErrorAction.REPORT)
                    .decode(ByteBuffer.wrap(bytes, offset, length))
                    .toString();
        } catch (CharacterCodingException e) {
            throw new CodecException2("");
        }
    }
}
