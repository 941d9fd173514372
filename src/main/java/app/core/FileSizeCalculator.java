package app.core;

/** Helpers for the entries of tar archives. */
public final class FileSizeCalculator {
    private FileSizeCalculator() {
    }

    /** {@code s} without the occurrences of {@code c} at its start and at its end. */
    public static String trimChar(String s, char c) {
        int start = 0;
        int end = s.length();
        while (start < end && s.charAt(start) == c) {
            start++;
        }
        while (end > start && s.charAt(end - 1) == c) {
            end--;
        }
        return s.substring(start, end);
    }
}
