/*
 * Thin wrappers that call TextParser's splitOn and replaceOn with ';' as the separator;
 * interpretBySeparator is simply another name for splitBySemicolon.
 */
package app.core;

// Semicolon-delimited variants of the TextParser helpers.
public abstract class SemicolonStrings extends TextParser {

    public static String[] splitBySemicolon(String text, String pattern, boolean collapse) {
        return splitOn(text, pattern, ';', collapse);
    }

    public static String replaceSemicolons(String text, String replacement, boolean collapse) {
        return replaceOn(text, replacement, ';', collapse);
    }

    public static String[] interpretBySeparator(String text, String pattern, boolean collapse) {
        return splitBySemicolon(text, pattern, collapse);
    }
}
