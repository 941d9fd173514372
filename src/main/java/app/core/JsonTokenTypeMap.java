/*
 * Builds a lookup from each JsonToken2 constant's ordinal to a fixed case number from 1 to 10, so
 * a switch can branch on those numbers. Every assignment sits in its own try, so if one constant
 * is missing at run time (NoSuchFieldError), only its slot stays 0 and the rest are still filled.
 */
package app.core;

public class JsonTokenTypeMap {

    /**
     * Sized to the number of constants at class load; any ordinal not assigned below stays 0.
     */
    public static final int[] $SwitchMap$yg$JsonToken = new int[JsonToken2.values().length];

    static {
        try {
            $SwitchMap$yg$JsonToken[JsonToken2.NUMBER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$yg$JsonToken[JsonToken2.BOOLEAN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$yg$JsonToken[JsonToken2.STRING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$yg$JsonToken[JsonToken2.NULL.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$yg$JsonToken[JsonToken2.BEGIN_ARRAY.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$yg$JsonToken[JsonToken2.BEGIN_OBJECT.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$yg$JsonToken[JsonToken2.END_DOCUMENT.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$yg$JsonToken[JsonToken2.NAME.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$yg$JsonToken[JsonToken2.END_OBJECT.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$yg$JsonToken[JsonToken2.END_ARRAY.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
    }
}
