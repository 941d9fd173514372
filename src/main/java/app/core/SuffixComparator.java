/*
 * Orders strings by their characters from index 4 onward, then by length.
 */
package app.core;

import java.util.Comparator;

public class SuffixComparator implements Comparator<String> {
    @Override
    public int compare(String str, String str2) {
        int min = Math.min(str.length(), str2.length());
        // The first four characters are ignored, so "abcdX" and "zzzzX" compare equal. Strings of
        // four characters or fewer differ only by length.
        for (int i = 4; i < min; i++) {
            char charAt = str.charAt(i);
            char charAt2 = str2.charAt(i);
            if (charAt != charAt2) {
                return charAt >= charAt2 ? 1 : -1;
            }
        }

        int length = str.length();
        int length2 = str2.length();

        if (length != length2) {
            // When the compared range matches, the longer string sorts after the shorter one.
            return length >= length2 ? 1 : -1;
        } else {
            return 0;
        }
    }
}
