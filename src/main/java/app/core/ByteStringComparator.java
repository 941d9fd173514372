package app.core;

import java.util.Comparator;

/** Orders byte strings by their bytes, each read as unsigned, the shorter first where one begins the other. */
public final class ByteStringComparator implements Comparator<ByteString2> {
    @Override
    public int compare(ByteString2 first, ByteString2 second) {
        int length = Math.min(first.size(), second.size());
        for (int i = 0; i < length; i++) {
            int result = Integer.compare(ByteString2.toInt(first.byteAt(i)), ByteString2.toInt(second.byteAt(i)));
            if (result != 0) {
                return result;
            }
        }
        return Integer.compare(first.size(), second.size());
    }
}
