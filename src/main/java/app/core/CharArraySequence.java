/*
 * CharSequence view over a char array; chars must be assigned before use, and subSequence copies
 * the range into a new String.
 */
package app.core;

public class CharArraySequence implements CharSequence {
    public char[] chars;

    @Override
    public int length() {
        return this.chars.length;
    }

    @Override
    public char charAt(int i) {
        return this.chars[i];
    }

    @Override
    public CharSequence subSequence(int start, int end) {
        return new String(this.chars, start, end - start);
    }
}
