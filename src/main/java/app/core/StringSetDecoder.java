/*
 * Turns a string-set value into a state change for a TransportListener. When the check at the top
 * of dispatch holds, it reports false with a status built from a seed-keyed message; otherwise it
 * reports true with an empty message, both with code 0.
 */
package app.core;

import java.util.Set;

public class StringSetDecoder implements EventDispatcher3<Set<String>> {

    public final LocationStreams source;

    public StringSetDecoder(LocationStreams source) {
        this.source = source;
    }

    @Override
    public void dispatch(
            Set<String> value,
            CharacteristicSpec<Set<String>> unused,
            TransportListener listener
    ) {
        if ((value == null) || value.equals("")) {
            short s = (short) (SecureRandomSource.getSeedInt() ^ 14112);
            int[] buf = new int["".length()];
            CodePointIterator it = new CodePointIterator("");
            int i = 0;
            while (it.hasNext()) {
                int cp = it.next();
                CharCodec codec = CharCodec.forCodePoint(cp);
                int code = codec.toCode(cp);
                short[] table = DecodeTable.table;
                // Each code point at position i is lowered by the DecodeTable.table entry at i
                // modulo the table length, XORed with s + i.
                buf[i] = codec.toChar(code - (table[i % table.length] ^ (s + i)));
                i++;
            }
            String str = new String(buf, 0, i);
            listener.onStateChanged(false, new StatusInfo2(0, str));
            return;
        }
        listener.onStateChanged(true, new StatusInfo2(0, ""));
    }
}
