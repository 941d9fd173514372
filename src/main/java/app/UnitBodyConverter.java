package app;

public final class UnitBodyConverter implements ValueConverter<ResponseBody3, UnitResult> {
   public static final UnitBodyConverter INSTANCE = new UnitBodyConverter();

   @Override
   public UnitResult convert(ResponseBody3 body) {
      body.close();
      return UnitResult.INSTANCE;
   }
}
