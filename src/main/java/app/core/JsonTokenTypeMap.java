package app.core;

public class JsonTokenTypeMap {

    public static final int[] $SwitchMap$yg$JsonToken = new int[JsonToken.values().length];

    static {
        try {
            $SwitchMap$yg$JsonToken[JsonToken.NUMBER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$yg$JsonToken[JsonToken.BOOLEAN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$yg$JsonToken[JsonToken.STRING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$yg$JsonToken[JsonToken.NULL.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$yg$JsonToken[JsonToken.BEGIN_ARRAY.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$yg$JsonToken[JsonToken.BEGIN_OBJECT.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$yg$JsonToken[JsonToken.END_DOCUMENT.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$yg$JsonToken[JsonToken.NAME.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$yg$JsonToken[JsonToken.END_OBJECT.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$yg$JsonToken[JsonToken.END_ARRAY.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
    }
}
