/*
 * Answers every Boolean dispatch by reporting a changed state with status code 0 to the listener,
 * without reading the value, the spec or the stored reader.
 */
package app.core;

public class BooleanStateListener implements EventDispatcher3<Boolean> {
   public final PreferenceReader store;

   public BooleanStateListener(PreferenceReader reader) {
      this.store = reader;
   }

   @Override
   public void dispatch(Boolean value, CharacteristicSpec<Boolean> spec, TransportListener listener) {
      listener.onStateChanged(true, new StatusInfo2(0, ""));
   }
}
