/*
 * Handles a request for a ConditionalMode by scheduling an operation on the connection for the
 * MOTION_ONLY_ADV_EN config field. A MotionAdvertisingCallback wrapping the caller's callback
 * receives the outcome.
 */
package app.core;

public final class MotionAdvertisingHandler implements ResponseHandler5<ConditionalMode> {
  @Override public void handle(
      final BleConnection connection,
      final CharacteristicSpec<ConditionalMode> key,
      final Callback6<ConditionalMode> callback) {
    connection.scheduleOperation(
        new Holder3<>(ConfigField.MOTION_ONLY_ADV_EN),
        new MotionAdvertisingCallback(this, callback));
  }
}
