package app.core;

/**
 * Reads back the value that a {@link Connector} asked for: parses the bytes with the setting's codec and hands
 * the value, or the failure, to the connector's callback.
 */
public class ConnectorCallback implements MessageListener {
    public final Connector owner;

    public ConnectorCallback(Connector owner) {
        this.owner = owner;
    }

    @Override
    public void onBytes(byte[] data) {
        try {
            owner.sink.onSuccess(owner.source.parser.parse(data));
        } catch (Exception e) {
            owner.sink.onError(new GeneralException(e));
        }
    }

    @Override
    public void onResult(GeneralException error) {
        owner.sink.onError(error);
    }
}
