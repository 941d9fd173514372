package app.core;

public class OperationMap {
   public static final int[] $SwitchMap$app$core$MessageOperation = new int[MessageOperation.values().length];

   static {
      try {
         $SwitchMap$app$core$MessageOperation[MessageOperation.NEW_MUTABLE_INSTANCE.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$app$core$MessageOperation[MessageOperation.IS_INITIALIZED.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$app$core$MessageOperation[MessageOperation.MAKE_IMMUTABLE.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$app$core$MessageOperation[MessageOperation.NEW_BUILDER.ordinal()] = 4;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$app$core$MessageOperation[MessageOperation.VISIT.ordinal()] = 5;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$app$core$MessageOperation[MessageOperation.MERGE_FROM_STREAM.ordinal()] = 6;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$app$core$MessageOperation[MessageOperation.GET_DEFAULT_INSTANCE.ordinal()] = 7;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$app$core$MessageOperation[MessageOperation.GET_PARSER.ordinal()] = 8;
      } catch (NoSuchFieldError e) {}
   }
}
