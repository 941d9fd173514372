package app.core;

// Maps ProtoOperation ordinals to switch case indexes.
public class ProtoSwitchMap2 {
    public static final int[] $SwitchMap$app$core$ProtoOperation = new int[ProtoOperation.values().length];

    static {
        try {
            $SwitchMap$app$core$ProtoOperation[ProtoOperation.NEW_MUTABLE_INSTANCE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$core$ProtoOperation[ProtoOperation.IS_INITIALIZED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$core$ProtoOperation[ProtoOperation.MAKE_IMMUTABLE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$core$ProtoOperation[ProtoOperation.NEW_BUILDER.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$core$ProtoOperation[ProtoOperation.VISIT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$core$ProtoOperation[ProtoOperation.MERGE_FROM_STREAM.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$core$ProtoOperation[ProtoOperation.GET_DEFAULT_INSTANCE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$core$ProtoOperation[ProtoOperation.GET_PARSER.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
    }
}
