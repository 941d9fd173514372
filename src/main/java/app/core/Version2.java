/*
 * Parses a version string into a tree of comparable items so versions can be ordered and tested
 * for equality. parse lowercases the text and splits it at '.', '-' and wherever digits meet other
 * characters. Digit runs become BigNumber items and other runs become OrderedKey items, while '-'
 * and each digit/non-digit change open a new VersionNode nested in the current one. compareTo
 * walks both trees through VersionNode.compareWith, while equals and hashCode use the canonical
 * string read from the finished tree. main parses a fixed list and prints how each entry orders
 * against the previous one.
 */
package app.core;

import java.util.Locale;
import java.util.Stack;

public class Version2 implements Comparable<Version2> {
    /**
     * The input exactly as given, which toString returns; parsing works on a lowercased copy.
     */
    public String text;
    public String canonical;
    public VersionNode root;
    /**
     * Final, so a subclass cannot alter the parsing that the constructor runs. A second call
     * replaces text, root and canonical, and a null text throws NullPointerException at
     * toLowerCase.
     */
    public final void parse(String text) {
        this.text = text;
        root = new VersionNode(null);
        text = text.toLowerCase(Locale.ENGLISH);
        String value = text;
        int start = 0;
        VersionNode node = root;
        // Every node opened during the walk is pushed here so all of them get finished at the end.
        // node itself only moves deeper and never returns to a parent.
        Stack<VersionNode> nodes = new Stack<>();
        nodes.push(node);
        // Stays true while the current run is digits. It is not reset at '.' or '-', and the i >
        // start checks keep a fresh segment from being split.
        boolean number = false;
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '.':
                    // An empty segment, as in "1..2" or after a leading '.', adds
                    // BigNumber.DEFAULT.
                    if (i == start) {
                        node.add(BigNumber.DEFAULT);
                    } else {
                        node.add(segment(number, value.substring(start, i)));
                    }
                    start = i + 1;
                    break;
                case '-':
                    if (i == start) {
                        node.add(BigNumber.DEFAULT);
                    } else {
                        node.add(segment(number, value.substring(start, i)));
                    }
                    start = i + 1;
                    // Everything after '-' goes into a new child of the current node. For example,
                    // "1.2-rc1" gives root [1, 2, child [rc, grandchild [1]]].
                    VersionNode release = new VersionNode(null);
                    node.add(release);
                    nodes.push(release);
                    node = release;
                    break;
                default:
                    // A non-digit run followed by a digit is closed as an OrderedKey flagged true,
                    // and a nested node opens for the digits.
                    if (Character.isDigit(c)) {
                        if (!number) {
                            if (i > start) {
                                node.add(new OrderedKey(value.substring(start, i), true));
                                VersionNode extra = new VersionNode(null);
                                node.add(extra);
                                nodes.push(extra);
                                node = extra;
                                start = i;
                            }
                        }
                        number = true;
                    } else {
                        // A digit run followed by a non-digit is closed as a BigNumber, and a
                        // nested node opens for what follows.
                        if (number) {
                            if (i > start) {
                                node.add(segment(true, value.substring(start, i)));
                                VersionNode extra = new VersionNode(null);
                                node.add(extra);
                                nodes.push(extra);
                                node = extra;
                                start = i;
                            }
                        }
                        number = false;
                    }
            }
        }

        // After a trailing '.', nothing remains to add, so "1." holds only the item 1.
        if (value.length() > start) {
            node.add(segment(number, value.substring(start)));
        }
        // Popping finishes the deepest node first and root last, which happens before canonical is
        // read from root.
        while(!nodes.isEmpty()) {
            nodes.pop().finish();
        }
        canonical = root.toString();
    }


    /**
     * The flag picks the item type, and non-digit segments built here get OrderedKey with flag
     * false, unlike runs that end at a digit.
     */
    public static Ordering segment(boolean number, String value) {
        if (number) {
            return new BigNumber(value);
        }
        return new OrderedKey(value, false);
    }

    public Version2(String text) {
        parse(text);
    }
    @Override
    public int compareTo(Version2 o) {
        // A null argument throws NullPointerException when o.root is read.
        return root.compareWith(o.root);
    }

    @Override
    public String toString() {
        return text;
    }

    public String getCanonical() {
        return canonical;
    }

    @Override
    public boolean equals(Object obj) {
        // Equality compares canonical rather than text. Inputs that differ only in letter case
        // parse identically after lowercasing, so they can be equal while their toString results
        // differ.
        return obj instanceof Version2 && this.canonical.equals(((Version2)obj).canonical);
    }

    @Override
    public int hashCode() {
        // Hashes canonical, which keeps hashCode consistent with equals.
        return canonical.hashCode();
    }

    public static void main(String... args) {
        // The strings built here form the list that is parsed and compared in order.
        String first = CryptoUtil2.decodeShiftString("", (short) (KeyProviderI.nextValue() ^ 0xffffca17));
        short secondKey = (short) (SaltSource.value() ^ 0x7598);
        int[] secondCodes = new int["".length()];
        CodePointScanner secondScanner = new CodePointScanner("");
        int secondLength = 0;
        while (secondScanner.hasNext()) {
            int codePoint = secondScanner.next();
            CharMapper mapper = CharMapper.of(codePoint);
            secondCodes[secondLength] = mapper.fromCode(secondKey + secondKey + secondKey + secondLength + mapper.toCode(codePoint));
            secondLength++;
        }
        String[] list = {first, new String(secondCodes, 0, secondLength)};

        short headerKey = (short) (MaskSource.value() ^ 0xffffca7f);
        short headerOffset = (short) (MaskSource.value() ^ 0xffffd311);
        int[] headerCodes = new int["".length()];
        CodePointScanner headerScanner = new CodePointScanner("");
        int headerLength = 0;
        while (headerScanner.hasNext()) {
            int codePoint = headerScanner.next();
            CharMapper mapper = CharMapper.of(codePoint);
            headerCodes[headerLength] = mapper.fromCode(headerKey + headerLength + mapper.toCode(codePoint) - headerOffset);
            headerLength++;
        }
        System.out.println(new String(headerCodes, 0, headerLength));

        Version2 prev = null;
        // v numbers the printed lines from 1, and prev holds the previous parse so that each entry
        // after the first is compared with the one before it.
        for (int i = 0, v = 1; i < list.length; ++i) {
            String txt = list[i];

            Version2 sv = new Version2(txt);
            if (prev != null) {
                int diff = prev.compareTo(sv);
                short prefixKey = (short) (KeyProviderI.nextValue() ^ 0xfffff37c);
                int[] prefixCodes = new int["".length()];
                CodePointScanner prefixScanner = new CodePointScanner("");
                int prefixLength = 0;
                while (prefixScanner.hasNext()) {
                    int codePoint = prefixScanner.next();
                    CharMapper mapper = CharMapper.of(codePoint);
                    prefixCodes[prefixLength] = mapper.fromCode(mapper.toCode(codePoint) - (prefixKey + prefixKey + prefixLength));
                    prefixLength++;
                }
                String prefix = new String(prefixCodes, 0, prefixLength);

                String relation;
                // The sign of prev.compareTo(sv) selects one of three relation labels: zero,
                // previous lower, or previous higher.
                if (diff == 0) {
                    short relationKey = (short) (KeyProviderI.nextValue() ^ 0xffffcbcc);
                    short relationStep = (short) (KeyProviderI.nextValue() ^ 0xffffae9f);
                    int[] relationCodes = new int["".length()];
                    CodePointScanner relationScanner = new CodePointScanner("");
                    int relationLength = 0;
                    while (relationScanner.hasNext()) {
                        int codePoint = relationScanner.next();
                        CharMapper mapper = CharMapper.of(codePoint);
                        relationCodes[relationLength] = mapper.fromCode(mapper.toCode(codePoint) - (relationLength * relationStep ^ relationKey));
                        relationLength++;
                    }
                    relation = new String(relationCodes, 0, relationLength);
                } else if (diff < 0) {
                    short relationKey = (short) (KeyProviderI.nextValue() ^ 0xffffbc7f);
                    int[] relationCodes = new int["".length()];
                    CodePointScanner relationScanner = new CodePointScanner("");
                    int relationLength = 0;
                    while (relationScanner.hasNext()) {
                        int codePoint = relationScanner.next();
                        CharMapper mapper = CharMapper.of(codePoint);
                        relationCodes[relationLength] = mapper.fromCode(mapper.toCode(codePoint) - (relationKey ^ relationLength));
                        relationLength++;
                    }
                    relation = new String(relationCodes, 0, relationLength);
                } else {
                    short relationKey = (short) (SeedState.getSeed() ^ 0xffff8c46);
                    short relationStep = (short) (SeedState.getSeed() ^ 0xffffe72e);
                    int[] relationCodes = new int["".length()];
                    CodePointScanner relationScanner = new CodePointScanner("");
                    int relationLength = 0;
                    while (relationScanner.hasNext()) {
                        int codePoint = relationScanner.next();
                        CharMapper mapper = CharMapper.of(codePoint);
                        int code = mapper.toCode(codePoint);
                        short[] table = KeyTable.values;
                        relationCodes[relationLength] = mapper.fromCode(code - (table[relationLength % table.length] ^ relationLength * relationStep + relationKey));
                        relationLength++;
                    }
                    relation = new String(relationCodes, 0, relationLength);
                }
                System.out.println(prefix + prev.toString() + ' ' + relation + ' ' + txt);

            }
            String separator = Utils2.decodeShifted("", (short) (SaltSource.value() ^ 0xb83));
            short suffixKey = (short) (SaltSource.value() ^ 0x42c7);
            int[] suffixCodes = new int["".length()];
            CodePointScanner suffixScanner = new CodePointScanner("");
            int suffixLength = 0;
            while (suffixScanner.hasNext()) {
                int codePoint = suffixScanner.next();
                CharMapper mapper = CharMapper.of(codePoint);
                suffixCodes[suffixLength] = mapper.fromCode((suffixKey ^ suffixLength) + mapper.toCode(codePoint));
                suffixLength++;
            }
            // Each entry's line shows its running number, its original text and its canonical
            // form.
            System.out.println(v++ + separator + txt + new String(suffixCodes, 0, suffixLength) + sv.getCanonical());
            prev = sv;
        }
    }
}
