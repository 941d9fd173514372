package app.core;

/**
 * Builds the options of a color harmonization: the color resources and attributes to harmonize,
 * and the theme attribute whose color they are harmonized with (the primary color unless set).
 */
public class ReadOptionsBuilder {
    public int[] values = new int[0];
    public IntArrayWithFlags config;
    public int mode = android.R.attr.colorPrimary;

    public static int[] getValues(ReadOptionsBuilder builder) {
        return builder.values;
    }

    public static IntArrayWithFlags getConfig(ReadOptionsBuilder builder) {
        return builder.config;
    }

    public static int getMode(ReadOptionsBuilder builder) {
        return builder.mode;
    }

    public ReadOptionsBuilder setConfig(IntArrayWithFlags config) {
        this.config = config;
        return this;
    }

    public ReadOptions build() {
        return new ReadOptions(this, null);
    }
}
