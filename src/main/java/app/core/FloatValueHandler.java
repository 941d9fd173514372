/*
 * Handles a Float characteristic by writing the bytes 0xff 0xff to its UUID, passing along a
 * Connector built from these arguments.
 */
package app.core;

public final class FloatValueHandler implements ResponseHandler5<Float> {

    @Override
    public void handle(final BleConnection connection, CharacteristicSpec<Float> ch, final Callback6<Float> callback) {
        connection.writeValue(ch.uuid, new byte[] {(byte) 0xff, (byte) 0xff }, new Connector(this, connection, ch, callback));
    }
}
