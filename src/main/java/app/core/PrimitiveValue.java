/*
 * Holds one JSON primitive and converts it when asked. The value can be a Boolean, a Number or a
 * String, and a Character is stored as a one-character String. Each numeric getter uses the Number
 * directly, or else parses the string form, so a String "12" answers getAsInt with 12. equals and
 * hashCode compare integral types by long value and other numbers by double value, so Integer 1
 * equals Long 1.
 */
package app.core;

import java.math.BigDecimal;
import java.math.BigInteger;

public final class PrimitiveValue extends JsonElement {
    public Object value;
    /**
     * Matched with isAssignableFrom against the value's runtime class. Boxed entries such as
     * Boolean.class admit values that are neither Number nor String.
     */
    public static final Class<?>[] wrapperTypes = {Integer.TYPE, Long.TYPE, Short.TYPE, Float.TYPE, Double.TYPE, Byte.TYPE, Boolean.TYPE, Character.TYPE, Integer.class, Long.class, Short.class, Float.class, Double.class, Byte.class, Boolean.class, Character.class};

    public PrimitiveValue(Boolean bool) {
        setValue(bool);
    }

    public PrimitiveValue(Number number) {
        setValue(number);
    }

    public PrimitiveValue(String string) {
        setValue(string);
    }

    public PrimitiveValue(Character c) {
        setValue(c);
    }

    public PrimitiveValue(Object primitive) {
        setValue(primitive);
    }

    public void setValue(Object primitive) {
        if (primitive instanceof Character) {
            // Stored as a String, so isString is true afterwards and getAsCharacter reads char 0
            // back.
            this.value = String.valueOf(((Character) primitive).charValue());
            return;
        }
        boolean z = true;
        // Anything that is not a Number, String or listed boxed type fails checkArgument. A null
        // argument throws NullPointerException at getClass in isWrapperType.
        if (!(primitive instanceof Number) && !isWrapperType(primitive)) {
            z = false;
        }
        Preconditions4.checkArgument(z);
        this.value = primitive;
    }

    public boolean isBoolean() {
        return this.value instanceof Boolean;
    }

    @Override // app.core.JsonElement
    public Boolean getAsBooleanWrapper() {
        return (Boolean) this.value;
    }

    @Override // app.core.JsonElement
    public boolean getAsBoolean() {
        if (isBoolean()) {
            return getAsBooleanWrapper().booleanValue();
        }
        // Values that are not Boolean go through Boolean.parseBoolean on their string form, so
        // only "true" in any case gives true; the number 1 gives false.
        return Boolean.parseBoolean(getAsString());
    }

    public boolean isNumber() {
        return this.value instanceof Number;
    }

    @Override // app.core.JsonElement
    public Number getAsNumber() {
        Object obj = this.value;
        // A String becomes a LazyNumber; a Boolean value makes the cast throw ClassCastException.
        return obj instanceof String ? new LazyNumber((String) this.value) : (Number) obj;
    }

    public boolean isString() {
        return this.value instanceof String;
    }

    @Override // app.core.JsonElement
    public String getAsString() {
        if (isNumber()) {
            return getAsNumber().toString();
        }
        if (isBoolean()) {
            return getAsBooleanWrapper().toString();
        }
        return (String) this.value;
    }

    @Override // app.core.JsonElement
    public double getAsDouble() {
        if (isNumber()) {
            return getAsNumber().doubleValue();
        }
        return Double.parseDouble(getAsString());
    }

    @Override // app.core.JsonElement
    public BigDecimal getAsBigDecimal() {
        Object obj = this.value;
        // Parses the value's toString form, so Double 1.5 gives 1.5, while in getAsBigInteger the
        // same "1.5" throws NumberFormatException.
        return obj instanceof BigDecimal ? (BigDecimal) obj : new BigDecimal(this.value.toString());
    }

    @Override // app.core.JsonElement
    public BigInteger getAsBigInteger() {
        Object obj = this.value;
        return obj instanceof BigInteger ? (BigInteger) obj : new BigInteger(this.value.toString());
    }

    @Override // app.core.JsonElement
    public float getAsFloat() {
        if (isNumber()) {
            return getAsNumber().floatValue();
        }
        return Float.parseFloat(getAsString());
    }

    @Override // app.core.JsonElement
    public long getAsLong() {
        if (isNumber()) {
            return getAsNumber().longValue();
        }
        return Long.parseLong(getAsString());
    }

    @Override // app.core.JsonElement
    public short getAsShort() {
        if (isNumber()) {
            return getAsNumber().shortValue();
        }
        return Short.parseShort(getAsString());
    }

    @Override // app.core.JsonElement
    public int getAsInt() {
        if (isNumber()) {
            return getAsNumber().intValue();
        }
        return Integer.parseInt(getAsString());
    }

    @Override // app.core.JsonElement
    public byte getAsByte() {
        if (isNumber()) {
            return getAsNumber().byteValue();
        }
        return Byte.parseByte(getAsString());
    }

    @Override // app.core.JsonElement
    public char getAsCharacter() {
        // An empty string value makes charAt throw StringIndexOutOfBoundsException.
        return getAsString().charAt(0);
    }

    public static boolean isWrapperType(Object primitive) {
        if (primitive instanceof String) {
            return true;
        }
        Class<?> classOfPrimitive = primitive.getClass();
        for (Class<?> standardPrimitive : wrapperTypes) {
            if (standardPrimitive.isAssignableFrom(classOfPrimitive)) {
                return true;
            }
        }
        return false;
    }

    @Override // app.core.JsonElement
    public PrimitiveValue deepCopy() {
        // Returns the same instance, so the copy and the source share one object.
        return this;
    }

    @Override
    public int hashCode() {
        // Only reachable if value is set directly, since setValue rejects null.
        if (this.value == null) {
            return 31;
        }
        // Integral values fold their long halves, so Integer 5 and Long 5 both hash to 5. Other
        // numbers hash their double bits, so Float 1.5 and Double 1.5 match.
        if (isIntegral(this)) {
            long value = getAsNumber().longValue();
            return (int) (value ^ (value >>> 32));
        }
        Object obj = this.value;
        if (obj instanceof Number) {
            long value2 = Double.doubleToLongBits(getAsNumber().doubleValue());
            return (int) (value2 ^ (value2 >>> 32));
        }
        return obj.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        PrimitiveValue other = (PrimitiveValue) obj;
        if (this.value == null) {
            return other.value == null;
        } else if (isIntegral(this) && isIntegral(other)) {
            return getAsNumber().longValue() == other.getAsNumber().longValue();
        } else {
            Object obj2 = this.value;
            if (obj2 instanceof Number) {
                Object obj3 = other.value;
                if (obj3 instanceof Number) {
                    double a = getAsNumber().doubleValue();
                    double b = other.getAsNumber().doubleValue();
                    if (a == b) {
                        return true;
                    }
                    // Two NaN values count as equal here, unlike with ==, while 0.0 and -0.0 are
                    // equal through ==.
                    if (Double.isNaN(a) && Double.isNaN(b)) {
                        return true;
                    }
                    return false;
                }
            }
            // Values that are not both numbers use the value's own equals, so the String "1" does
            // not equal the number 1.
            return obj2.equals(other.value);
        }
    }

    public static boolean isIntegral(PrimitiveValue primitive) {
        Object obj = primitive.value;
        if (obj instanceof Number) {
            Number number = (Number) obj;
            // Float, Double and BigDecimal are not integral, so they take the double path in
            // equals and hashCode.
            return (number instanceof BigInteger) || (number instanceof Long) || (number instanceof Integer) || (number instanceof Short) || (number instanceof Byte);
        }
        return false;
    }
}
