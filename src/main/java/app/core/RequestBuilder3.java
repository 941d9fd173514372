/*
 * Accumulates multipart parts and a media type, then hands them with the uuid bytes to a new
 * MultipartBody. uuid is the UTF-8 form of the given string, or of a random UUID by default. The
 * media type starts at MultipartBody.FIRST_MEDIA_TYPE, and setConfig may replace it only with one
 * whose type matches an expected value. The four add methods each wrap their arguments into a
 * Nullable2 through a factory and funnel it into addItem, which appends in call order. build then
 * needs at least one part.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import javax.annotation.Nullable;

/**
 * Collects parts and builds a {@link MultipartBody} from them.
 */
public final class RequestBuilder3 {
    public final ByteString3 uuid;
    public MediaType2 config = MultipartBody.FIRST_MEDIA_TYPE;
    public final List<Nullable2> items = new ArrayList<>();

    public RequestBuilder3() {
        this(UUID.randomUUID().toString());
    }

    public RequestBuilder3(String uuid) {
        this.uuid = ByteString3.encodeUtf8(uuid);
    }

    /**
     * Sets the media type of this multipart content.
     * A media type whose type does not match the expected one is rejected.
     */
    public RequestBuilder3 setConfig(MediaType2 config) {
        short seed = (short) (KeySource.key() ^ 0xffffae1f);
        int[] codes = new int["".length()];
        StringCursor cursor = new StringCursor("");
        int n = 0;
        while (cursor.hasNext()) {
            int c = cursor.next();
            CharCodec codec = CharCodec.forCode(c);
            codes[n] = codec.fromIndex(codec.toIndex(c) - (seed ^ n));
            n++;
        }
        // A null media type fails here, before its type is read.
        Objects.requireNonNull(config, new String(codes, 0, n));
        String type = config.getType();
        short typeSeed = (short) (SecureRandomSource.getSeedInt() ^ 0x67ef);
        short typeStep = (short) (SecureRandomSource.getSeedInt() ^ 0x768b);
        int[] typeCodes = new int["".length()];
        StringCursor typeCursor = new StringCursor("");
        int typeLength = 0;
        while (typeCursor.hasNext()) {
            int c = typeCursor.next();
            CharCodec codec = CharCodec.forCode(c);
            int index = codec.toIndex(c);
            short[] table = KeyTable.KEYS;
            typeCodes[typeLength] = codec.fromIndex(index - (table[typeLength % table.length] ^ typeLength * typeStep + typeSeed));
            typeLength++;
        }
        // Only getType() is compared; on a mismatch the exception message ends with the rejected
        // media type and config keeps its previous value.
        if (!type.equals(new String(typeCodes, 0, typeLength))) {
            short messageSeed = (short) (SecureRandomSource2.getFallbackInt() ^ 0x27a9);
            int[] messageCodes = new int["".length()];
            StringCursor messageCursor = new StringCursor("");
            int messageLength = 0;
            while (messageCursor.hasNext()) {
                int c = messageCursor.next();
                CharCodec codec = CharCodec.forCode(c);
                messageCodes[messageLength] = codec.fromIndex(codec.toIndex(c) - (messageSeed + messageLength));
                messageLength++;
            }
            throw new IllegalArgumentException(new String(messageCodes, 0, messageLength) + config);
        }
        this.config = config;
        return this;
    }

    public RequestBuilder3 addEvent(ByteSource3 bs) {
        return addItem(Nullable2.create(bs));
    }

    /**
     * headers may be null; it is passed unchanged to Nullable2.createWithHeaders.
     */
    public RequestBuilder3 addEventWithNamespace(@Nullable Headers headers, ByteSource3 bs) {
        return addItem(Nullable2.createWithHeaders(headers, bs));
    }

    public RequestBuilder3 addKeyValue(String key, String value) {
        return addItem(Nullable2.createFormField(key, value));
    }

    /**
     * fileName may be null and is forwarded with key and bs to createFormFile.
     */
    public RequestBuilder3 addKeyValueWithRegion(String key, @Nullable String fileName, ByteSource3 bs) {
        return addItem(Nullable2.createFormFile(key, fileName, bs));
    }

    public RequestBuilder3 addItem(Nullable2 item) {
        short seed = (short) (KeySource.key() ^ 0xffffd424);
        int[] codes = new int["".length()];
        StringCursor cursor = new StringCursor("");
        int n = 0;
        while (cursor.hasNext()) {
            int c = cursor.next();
            CharCodec codec = CharCodec.forCode(c);
            codes[n] = codec.fromIndex(codec.toIndex(c) - (seed + seed + n));
            n++;
        }
        // A null part is rejected before anything is appended, so items never holds null.
        Objects.requireNonNull(item, new String(codes, 0, n));
        items.add(item);
        return this;
    }

    public MultipartBody build() {
        // Building with no parts throws; build does not clear state, so each call constructs a new
        // MultipartBody from the current items.
        if (items.isEmpty())
            throw new IllegalStateException(CryptoUtil.decode("", (short) (KeySource.key() ^ 0xfffff934), (short) (KeySource.key() ^ 0xffffa656)));
        return new MultipartBody(uuid, config, items);
    }
}
