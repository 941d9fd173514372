/*
 * Converts a ResponseBody3 to Kotlin's Unit by closing the body without reading it; the shared
 * INSTANCE serves every caller.
 */
package app;

import app.core.ResponseBody3;
import app.core.ValueConverter;
import kotlin.Unit;

public final class UnitBodyConverter implements ValueConverter<ResponseBody3, Unit> {
   public static final UnitBodyConverter INSTANCE = new UnitBodyConverter();

   @Override
   public Unit convert(ResponseBody3 body) {
      body.close();
      return Unit.INSTANCE;
   }
}
