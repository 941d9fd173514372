/*
 * Fluent builder collecting four paddings, an optional id, separator, prefix and suffix texts, and
 * a SettingsModel. Setters return this for chaining. The static getters expose every field, and
 * build hands the whole builder to Dialog2.create. Paddings start at 0; id and the three texts
 * stay null until set.
 */
package app.core;

/**
 * 收集边距、文本片段与 {@link SettingsModel} 参数，由 {@link #build()} 生成 {@link Dialog2}。
 */
public final class TextLayoutBuilder {
    public int padLeft;
    public int padRight;
    public int padBottom;
    public int padTop;
    
    public SettingsModel buffer;
    /**
     * Boxed so that "never set" (null) differs from an id of 0.
     */
    public Integer id;
    
    public CharSequence separator;
    public CharSequence prefix;
    public CharSequence suffix;

    public TextLayoutBuilder() {
        padLeft = padRight = padTop = padBottom = 0;
        // A fresh model from the no-argument constructor until resize replaces it.
        buffer = new SettingsModel();
    }

    public TextLayoutBuilder setId(int id) {
        this.id = Integer.valueOf(id);
        return this;
    }
    
    public static Integer getId(TextLayoutBuilder builder) {
        return builder.id;
    }
    
    public TextLayoutBuilder setPadLeft(int padLeft) {
        this.padLeft = padLeft;
        return this;
    }
    
    public static int getPadLeft(TextLayoutBuilder builder) {
        return builder.padLeft;
    }
    
    public TextLayoutBuilder setPadRight(int padRight) {
        this.padRight = padRight;
        return this;
    }
    
    public static int getPadRight(TextLayoutBuilder builder) {
        return builder.padRight;
    }
    
    public TextLayoutBuilder setPadBottom(int padBottom) {
        this.padBottom = padBottom;
        return this;
    }
    
    public static int getPadBottom(TextLayoutBuilder builder) {
        return builder.padBottom;
    }
    
    public TextLayoutBuilder setPadTop(int padTop) {
        this.padTop = padTop;
        return this;
    }
    
    public static int getPadTop(TextLayoutBuilder builder) {
        return builder.padTop;
    }
    
    public static SettingsModel getBuffer(TextLayoutBuilder builder) {
        return builder.buffer;
    }
    
    /**
     * hour and minute are read before the model is replaced, since the new model would not have
     * them. Example: with hour 3 and minute 7, resize(20) builds SettingsModel(20), then
     * insertBack(7) and insertFront(3).
     */
    public TextLayoutBuilder resize(int maxid) {
        int numEntries = buffer.hour;
        int baseid = buffer.minute;
        buffer = new SettingsModel(maxid);
        buffer.insertBack(baseid);
        buffer.insertFront(numEntries);
        return this;
    }
    
    /**
     * Acts on whichever model is current, so calls after resize go to the new one.
     */
    public TextLayoutBuilder insertFront(int id) {
        buffer.insertFront(id);
        return this;
    }
    
    public TextLayoutBuilder insertBack(int id) {
        buffer.insertBack(id);
        return this;
    }

    public TextLayoutBuilder setSeparator(CharSequence separator) {
        this.separator = separator;
        return this;
    }
    
    public static CharSequence getSeparator(TextLayoutBuilder builder) {
        return builder.separator;
    }
    
    public TextLayoutBuilder setPrefix(CharSequence prefix) {
        this.prefix = prefix;
        return this;
    }
    
    public static CharSequence getPrefix(TextLayoutBuilder builder) {
        return builder.prefix;
    }
    
    public TextLayoutBuilder setSuffix(CharSequence suffix) {
        this.suffix = suffix;
        return this;
    }
    
    public static CharSequence getSuffix(TextLayoutBuilder builder) {
        return builder.suffix;
    }

    /**
     * Passes this builder itself, not a copy of its fields.
     */
    public Dialog2 build() {
        return Dialog2.create(this);
    }
}
