/*
 * Handles a request by scheduling a ScreenStateHandler under SCREEN_STATE. The handler is bound to
 * this object, the connection and the listener.
 */
package app.core;

public final class ListenerRegistrar implements ResponseHandler5<ConditionalMode> {

  @Override
  public void handle(BleConnection con, CharacteristicSpec<ConditionalMode> fieldSpec,
      Callback6<ConditionalMode> listener) {
    con.scheduleOperation(TypeCodes.SCREEN_STATE,
        new ScreenStateHandler(this, con, listener));
  }

}
