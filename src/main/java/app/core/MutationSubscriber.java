/*
 * Handles a request by scheduling one operation on the connection for the MODE_SEL field, passing
 * the caller's callback on to a ModeListener.
 */
package app.core;

public final class MutationSubscriber implements ResponseHandler5<BroadcastingScheme> {
    @Override
    public void handle(BleConnection connection, CharacteristicSpec<BroadcastingScheme> characteristic,
                       Callback6<BroadcastingScheme> callback) {
        connection.scheduleOperation(new Holder3<>(ConfigField.MODE_SEL), new ModeListener(this, callback));
    }
}
