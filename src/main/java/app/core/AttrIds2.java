/*
 * Holds a fixed table of 23 integer ids with named constants that index it, so ATTR_n selects the
 * n-th entry of RESOURCE_IDS; for example, ATTR_7 picks 2130903514.
 */
package app.core;

// Attribute resource ids and the indices into that array.
public final class AttrIds2 {

    /**
     * Order matters: each ATTR_n constant below refers to a position in this array, so inserting
     * or removing an entry shifts every later index.
     */
    public static final int[] RESOURCE_IDS = {
            2130903101, 2130903102, 2130903103, 2130903104, 2130903105, 2130903106, 2130903107, 2130903514,
            2130903515, 2130903516, 2130903517, 2130903518, 2130903519, 2130903520, 2130903570, 2130903571,
            2130903572, 2130903573, 2130903574, 2130903576, 2130903577, 2130903578, 2130903777
    };

    /**
     * The values run consecutively from 0x00 to 0x16 (22), one per array slot, so
     * RESOURCE_IDS[ATTR_22] is the last element.
     */
    public static final int ATTR_0 = 0x00,
            ATTR_1 = 0x01,
            ATTR_2 = 0x02,
            ATTR_3 = 0x03,
            ATTR_4 = 0x04,
            ATTR_5 = 0x05,
            ATTR_6 = 0x06,
            ATTR_7 = 0x07,
            ATTR_8 = 0x08,
            ATTR_9 = 0x09,
            ATTR_10 = 0x0a,
            ATTR_11 = 0x0b,
            ATTR_12 = 0x0c,
            ATTR_13 = 0x0d,
            ATTR_14 = 0x0e,
            ATTR_15 = 0x0f,
            ATTR_16 = 0x10,
            ATTR_17 = 0x11,
            ATTR_18 = 0x12,
            ATTR_19 = 0x13,
            ATTR_20 = 0x14,
            ATTR_21 = 0x15,
            ATTR_22 = 0x16;
}
