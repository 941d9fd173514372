/*
 * Typed value record holding an int, a long and up to three strings, plus a type tag, a
 * precomputed hash and a next link. Each setter fixes the type tag and recomputes the hash from
 * that type's fields. equalsValue compares only the fields that the receiver's type selects.
 */
package app.core;

public final class Variant {
    public int hash;
    public int id;
    public int intValue;
    public long longValue;
    /**
     * Link to another Variant. No method here reads or sets it, and the copy constructor does not
     * carry it over.
     */
    public Variant next;
    public int type;
    public String stringA;
    public String stringB;
    public String stringC;

    public Variant() {
    }

    public Variant(int varId) {
        this.id = varId;
    }

    /**
     * Copies every field except next, giving a new id to the copy; the string references are
     * shared.
     */
    public Variant(int varId, Variant source) {
        this.id = varId;
        this.type = source.type;
        this.intValue = source.intValue;
        this.longValue = source.longValue;
        this.stringA = source.stringA;
        this.stringB = source.stringB;
        this.stringC = source.stringC;
        this.hash = source.hash;
    }

    /**
     * The hash uses stringA for types 1, 7, 8, 16 and 30, the product of A and B for type 12, and
     * all three strings for any other type; type 7 also zeroes intValue. The strings a type uses
     * must be non-null.
     */
    public void setStrings(int type, String a, String b, String c) {
        this.type = type;
        this.stringA = a;
        this.stringB = b;
        this.stringC = c;
        int code;
        if (type != 1) {
            if (type == 12) {
                code = this.stringA.hashCode() * this.stringB.hashCode();
            } else if (type == 16 || type == 30) {
                code = this.stringA.hashCode();
            } else if (type == 7) {
                this.intValue = 0;
                code = this.stringA.hashCode();
            } else if (type == 8) {
                code = this.stringA.hashCode();
            } else {
                code = this.stringA.hashCode() * this.stringB.hashCode() * this.stringC.hashCode();
            }
        } else {
            code = this.stringA.hashCode();
        }
        // The mask clears the sign bit. For example, type 12 with a product of -20 gives -8, which
        // masks to 2147483640.
        this.hash = (type + code) & 0x7FFFFFFF;
    }

    public void setLong(long value) {
        this.type = 5;
        this.longValue = value;
        // Only the low 32 bits of value enter the hash, so 2^32 + 1 hashes like 1, giving 6.
        this.hash = (5 + ((int) value)) & 0x7FFFFFFF;
    }

    /**
     * The fields compared depend only on this.type: stringA for 1, 7, 8, 16 and 30; A and B for
     * 12; long, A and B for 18; intValue for 3 and 4; longValue for 5, 6 and 32; intValue and A
     * for 31; all three strings for any other type.
     */
    public boolean equalsValue(Variant other) {
        if (this.type != 1) {
            if (type == 12) {
                return other.stringA.equals(stringA) && other.stringB.equals(stringB);
            }
            if (type != 16) {
                if (type == 18) {
                    return other.longValue == longValue && other.stringA.equals(stringA) && other.stringB.equals(stringB);
                }
                if (type != 3) {
                    if (type != 4) {
                        if (type == 5 || type == 6) {
                            return other.longValue == longValue;
                        }
                        if (type == 7 || type == 8) {
                            return other.stringA.equals(stringA);
                        }
                        if (type == 30) {
                            return other.stringA.equals(stringA);
                        }
                        if (type != 31) {
                            return type != 32 ? other.stringA.equals(stringA) && other.stringB.equals(stringB) && other.stringC.equals(stringC) : other.longValue == longValue;
                        }
                        return other.intValue == intValue && other.stringA.equals(stringA);
                    }
                }
                return other.intValue == intValue;
            }
        }
        return other.stringA.equals(stringA);
    }

    public void setInt(int value) {
        this.type = 3;
        this.intValue = value;
        this.hash = (3 + value) & 0x7FFFFFFF;
    }

    public void setDouble(double value) {
        this.type = 6;
        // The raw bits keep the exact double for comparison, while the hash uses the truncated
        // value, so 2.1 and 2.9 both hash to 8.
        this.longValue = Double.doubleToRawLongBits(value);
        this.hash = (this.type + ((int) value)) & 0x7FFFFFFF;
    }

    public void setKeyed(String s1, String s2, int value) {
        this.type = 18;
        // The int widens into longValue, which equalsValue compares for type 18.
        this.longValue = value;
        this.stringA = s1;
        this.stringB = s2;
        // A value of 0 makes the product 0, so the hash is 18 whatever the strings are.
        this.hash = ((value * s1.hashCode() * this.stringB.hashCode()) + 18) & 0x7FFFFFFF;
    }

    public void setFloat(float value) {
        this.type = 4;
        // As with doubles, the hash truncates, so 3.7f gives 4 + 3 = 7.
        this.intValue = Float.floatToRawIntBits(value);
        this.hash = (this.type + ((int) value)) & 0x7FFFFFFF;
    }

    public void setIntPair(int first, int second) {
        this.type = 33;
        this.intValue = first;
        // second is stored directly as the hash without the mask, so unlike the other setters it
        // can be negative.
        this.hash = second;
    }
}
