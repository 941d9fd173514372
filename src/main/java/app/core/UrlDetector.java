package app.core;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class UrlDetector extends TextParser {

    public static final Pattern httpPattern;

    public static final Pattern wwwPattern;

    @Override
    public ParsedResult parse(DataPacket rawResult) {
        String text = extractText(rawResult);

        // decode the second accepted prefix
        short key = (short) (KeySource.key() ^ 0xfffffe71);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            codes[count] = codec.fromCode(codec.toCode(codePoint) - (key ^ count));
            count++;
        }
        String secondPrefix = new String(codes, 0, count);

        if (text.startsWith(CryptoUtil.decode("", (short) (RandomState.getSeed() ^ 0x6fb0), (short) (RandomState.getSeed() ^ 0x7665)))
                || text.startsWith(secondPrefix)) {
            return new ParsedResult(text.substring(4).trim(), null);
        }
        String trimmed = text.trim();
        return isLink(trimmed) ? new ParsedResult(trimmed, null) : null;
    }

    static {
        httpPattern = Pattern.compile(AppUtils.decodeStringOffset("", (short) (SecureRandomSource2.getFallbackInt() ^ 0x7d44)));

        wwwPattern = Pattern.compile(CryptoUtil2.decodeOffsetString("", (short) (KeySource.key() ^ (short) (-2149)), (short) (KeySource.key() ^ (short) (-4134))));
    }

    public static boolean isLink(String text) {
        if (text.contains(TextTools.decodeText("", (short) (SeedState.getSeed() ^ 0xffffb0a1)))) {
            return false;
        }
        Matcher matcher = httpPattern.matcher(text);
        if (matcher.find() && matcher.start() == 0) {
            return true;
        }
        Matcher wwwMatcher = wwwPattern.matcher(text);
        return wwwMatcher.find() && wwwMatcher.start() == 0;
    }
}
