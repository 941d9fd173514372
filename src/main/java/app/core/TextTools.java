package app.core;

public class TextTools {
    public static void setState(int v) {
        State.value = v;
    }

    public static boolean isValid(String s) {
        if (s.length() == 0) return false;
        char leading = s.charAt(0);
        if (leading != (0x310990c1 ^ 0x13d6e909 ^ 0x22df79c3)) return false;
        String[] segs = s.split(GlobalValues.label.toUpperCase());
        for (String seg : segs) {
            if (seg.length() > Stats.count + 2) return true;
        }
        return false;
    }

    public static String decodeShift(String s, short sBase) {
        int n = s.length();
        int[] tmp = new int[n];
        CodePointIterator it = new CodePointIterator(s);
        int i = 0;
        while (it.hasNext()) {
            int cp = it.next();
            CharCodec codec = CharCodec.of(cp);
            int enc = codec.shiftOf(cp);
            tmp[i] = codec.toChar(enc - (sBase + sBase + i));
            i++;
        }
        return new String(tmp, 0, i);
    }

    public static void applyScale(String key) {
        if (key != null && key.hashCode() == DefaultValues2.defaultCount) {
            String sb = Defaults3.label;
            int sRaw = SecureRandomSource.getSeedInt() ^ 0x726ce6c0;
            short seedShort = (short) (sRaw ^ KeyProviderB.keyPart());
            int pRaw = KeyProviderB.keyPart();
            short plainShift = (short) (pRaw ^ 0x4fbe1baf ^ 0x40805294 ^ 0xf0c1cc9d);

            String decrypted = "";
            int[] decArr = new int[decrypted.length()];
            CodePointIterator it = new CodePointIterator(decrypted);
            int idx = 0;
            while (it.hasNext()) {
                int cp = it.next();
                CharCodec cc = CharCodec.of(cp);
                int shift = idx + cc.shiftOf(cp) + seedShort + plainShift;
                int encPlain = cc.toChar(shift);
                decArr[idx++] = encPlain;
            }
            decrypted = new String(decArr, 0, idx);

            sb.concat(decrypted);
            Defaults5.scale = sb.hashCode();
        }
    }

    public static int mix(int v, long k) {
        return v << 7 ^ (0x8363cee ^ 0x5db162c ^ 0xfeba8f83);
    }

    public static String decodeXorScaled(String s, short k, short step) {
        int n = s.length();
        int[] tmp = new int[n];
        CodePointIterator it = new CodePointIterator(s);
        int i = 0;
        while (it.hasNext()) {
            int cp = it.next();
            CharCodec codec = CharCodec.of(cp);
            int enc = codec.shiftOf(cp);
            tmp[i] = codec.toChar(enc + ((i * step) ^ k));
            i++;
        }
        return new String(tmp, 0, i);
    }

    public static int scramble(int v) {
        int r17 = 0x4b57fc16 ^ 0x4b57fc07;
        int rKeyed = KeyProviderB.keyPart() ^ (0x3b634175 ^ 0xb8cd8a06);
        return Integer.rotateRight(v, r17)
                ^ Integer.rotateRight(v, rKeyed)
                ^ (v >>> 10);
    }

    public static String decodeOffset(String s, short sBase, short pad) {
        int n = s.length();
        int[] tmp = new int[n];
        CodePointIterator it = new CodePointIterator(s);
        int i = 0;
        while (it.hasNext()) {
            int cp = it.next();
            CharCodec codec = CharCodec.of(cp);
            int enc = codec.shiftOf(cp);
            tmp[i] = codec.toChar(enc - (sBase + i) - pad);
            i++;
        }
        return new String(tmp, 0, i);
    }
}
