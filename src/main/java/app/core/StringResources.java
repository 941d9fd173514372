package app.core;

/** Format strings of the date range formatter. From the generated R. */
public final class StringResources {
    public static final int STRING_DATE_RELATIVE = com.zebra.ams.device.R.string.res_string_date_relative;
    public static final int STRING_DATE_SUFFIX_A = com.zebra.ams.device.R.string.res_string_date_suffix_a;
    public static final int STRING_DATE_SUFFIX_B = com.zebra.ams.device.R.string.res_string_date_suffix_b;
    public static final int STRING_YEAR_CURRENT = com.zebra.ams.device.R.string.res_string_year_current;
    public static final int STRING_YEAR_OTHER = com.zebra.ams.device.R.string.res_string_year_other;
}
