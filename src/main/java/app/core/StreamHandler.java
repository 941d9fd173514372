package app.core;

public class StreamHandler implements Settings2 {
    public BeaconClient peer = BeaconClient.getInstance();
    public AddressNormalizer store;

    public StreamHandler(AddressNormalizer beaconStore) {
        this.store = beaconStore;
    }

    @Override
    public void connect(BleConnection connection, StateListener2 listener) {
        // decode the log message
        short key = (short) (RandomSource.nextInt2() ^ 0x3817);
        int[] codePoints = new int["".length()];
        CodePointIterator reader = new CodePointIterator("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CodeMapper mapper = CodeMapper.of(codePoint);
            codePoints[count] = mapper.fromValue(mapper.toValue(codePoint) - (key ^ count));
            count++;
        }
        Logger3.debug(new String(codePoints, 0, count));
        connection.scheduleOperation(new Holder3<>(ServiceUuids.uuid24), new ChunkSink(this, connection, listener));
    }

    private void exchangeBytes(final BleConnection connection, final BeaconClient peer, final AddressNormalizer beaconStore, final byte[] data, final StateListener2 listener) {
        // decode the log message
        short key = (short) (SecureRandomSource2.getFallbackInt() ^ 0x762c);
        short step = (short) (SecureRandomSource2.getFallbackInt() ^ 0x6353);
        int[] codePoints = new int["".length()];
        CodePointIterator reader = new CodePointIterator("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CodeMapper mapper = CodeMapper.of(codePoint);
            codePoints[count] = mapper.fromValue(mapper.toValue(codePoint) - (count * step ^ key));
            count++;
        }
        Logger3.debug(new String(codePoints, 0, count));
        peer.getBeaconAuthorization(beaconStore, ByteRange.fromBytes(data).toBase64(), new ResponseHandler3(this, connection, listener));
    }

    private void transferStream(final BleConnection connection, final ChallengeResponse response, final boolean isNewRequest, final StateListener2 listener) {
        Logger3.debug(TextTools.decodeString("", (short) (KeyProviderI.currentKey() ^ 0xffffa131)));
        connection.writeValue(new Holder3<>(ServiceUuids.uuid24), ByteRange.parse(isNewRequest ? response.newBeaconChallengeResponse : response.beaconChallengeResponse).toByteArray(), new DeferredDispatch(this, connection, response, isNewRequest, listener));
    }

    private void setupStream(BleConnection connection, ChallengeResponse challengeResponse, boolean newSession, StateListener2 listener) {
        // decode the log message
        short key = (short) (KeySource.key() ^ 0xffff876f);
        short offset = (short) (KeySource.key() ^ 0xffffc26f);
        int[] codePoints = new int["".length()];
        CodePointIterator reader = new CodePointIterator("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CodeMapper mapper = CodeMapper.of(codePoint);
            codePoints[count] = mapper.fromValue(key + count + mapper.toValue(codePoint) - offset);
            count++;
        }
        Logger3.debug(new String(codePoints, 0, count));
        connection.scheduleOperation(new Holder3<>(ServiceUuids.uuid23), new ResponseCallback(this, listener, newSession, challengeResponse, connection));
    }

    public static void invokeSetup(StreamHandler handler, BleConnection connection, ChallengeResponse response, boolean newSession, StateListener2 listener) {
        handler.setupStream(connection, response, newSession, listener);
    }

    public static BeaconClient getPeer(StreamHandler handler) {
        return handler.peer;
    }

    public static AddressNormalizer getStore(StreamHandler handler) {
        return handler.store;
    }

    public static void invokeTransfer(StreamHandler handler, BleConnection connection, ChallengeResponse response, boolean isNewRequest, StateListener2 listener) {
        handler.transferStream(connection, response, isNewRequest, listener);
    }

    public static void invokeExchange(StreamHandler handler, BleConnection connection, BeaconClient peer, AddressNormalizer beaconStore, byte[] data, StateListener2 listener) {
        handler.exchangeBytes(connection, peer, beaconStore, data, listener);
    }
}
