package app.core;

// Ordinal-to-case lookup for switches over MessageMethod
public class MessageMethodIndex {
    public static final int[] $SwitchMap$yg$MessageMethod = new int[MessageMethod.values().length];

    static {
        try {
            $SwitchMap$yg$MessageMethod[MessageMethod.NEW_MUTABLE_INSTANCE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$yg$MessageMethod[MessageMethod.IS_INITIALIZED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$yg$MessageMethod[MessageMethod.MAKE_IMMUTABLE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$yg$MessageMethod[MessageMethod.NEW_BUILDER.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$yg$MessageMethod[MessageMethod.VISIT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$yg$MessageMethod[MessageMethod.MERGE_FROM_STREAM.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$yg$MessageMethod[MessageMethod.GET_DEFAULT_INSTANCE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$yg$MessageMethod[MessageMethod.GET_PARSER.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
    }
}
