package app.core;

/** The Text encodation of Data Matrix: C40 with lower-case letters in the basic set. */
public final class TextEncoder extends TripletEncoder {

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public int encodeChar(char c, StringBuilder sb) {
        if (c == ' ') {
            sb.append('\3');
            return 1;
        }
        if (c >= '0' && c <= '9') {
            sb.append((char) (c - 48 + 4));
            return 1;
        }
        if (c >= 'a' && c <= 'z') {
            sb.append((char) (c - 97 + 14));
            return 1;
        }
        if (c < ' ') {
            sb.append('\0');
            sb.append(c);
            return 2;
        }
        if (c <= '/') {
            sb.append('\1');
            sb.append((char) (c - 33));
            return 2;
        }
        if (c <= '@') {
            sb.append('\1');
            sb.append((char) (c - 58 + 15));
            return 2;
        }
        if (c >= '[' && c <= '_') {
            sb.append('\1');
            sb.append((char) (c - 91 + 22));
            return 2;
        }
        if (c == '`') {
            sb.append('\2');
            sb.append((char) 0);
            return 2;
        }
        if (c <= 'Z') {
            sb.append('\2');
            sb.append((char) (c - 65 + 1));
            return 2;
        }
        if (c <= 127) {
            sb.append('\2');
            sb.append((char) (c - 123 + 27));
            return 2;
        }
        // extended characters: the upper shift of C40, then the character less 128
        return super.encodeChar(c, sb);
    }
}
