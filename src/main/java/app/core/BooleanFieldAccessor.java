/*
 * Exposes the nonStrictModeEnabled field of a ConfigPayload as a CodecSlot. get reads the field
 * directly as a Boolean, and set writes it directly.
 */
package app.core;

public final class BooleanFieldAccessor implements CodecSlot<Boolean, ConfigPayload> {
   @Override
   public Boolean get(ConfigPayload payload) {
      return payload.nonStrictModeEnabled;
   }

   @Override
   public void set(ConfigPayload payload, Boolean value) {
      payload.nonStrictModeEnabled = value;
   }
}
