package app.core;

public class DynamicMethodSwitchMap {
    public static final int[] $SwitchMap$app$core$DynamicMethod = new int[DynamicMethod.values().length];

    static {
        try {
            $SwitchMap$app$core$DynamicMethod[DynamicMethod.NEW_MUTABLE_INSTANCE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$app$core$DynamicMethod[DynamicMethod.IS_INITIALIZED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$app$core$DynamicMethod[DynamicMethod.MAKE_IMMUTABLE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$app$core$DynamicMethod[DynamicMethod.NEW_BUILDER.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$app$core$DynamicMethod[DynamicMethod.VISIT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$app$core$DynamicMethod[DynamicMethod.MERGE_FROM_STREAM.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$app$core$DynamicMethod[DynamicMethod.GET_DEFAULT_INSTANCE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$app$core$DynamicMethod[DynamicMethod.GET_PARSER.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
    }
}
