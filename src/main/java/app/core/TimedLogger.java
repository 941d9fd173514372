/*
 * Writes log lines to standard output. Each line is prefixed with the minutes and seconds elapsed
 * since the logger was created, then a level label picked by the level number, an optional
 * bracketed tag, the message and an optional stack trace. Every line goes through print, so a
 * subclass can redirect output by overriding it.
 */
package app.core;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Date;

public class TimedLogger {
    /**
     * Wall-clock start in milliseconds, taken once at construction; every line's timestamp is
     * measured from it.
     */
    public long startTime = new Date().getTime();

    public void print(String str) {
        System.out.println(str);
    }

    public void log(int i, String str, String str2, Throwable th) {
        StringBuilder sb = new StringBuilder(256);
        // Elapsed time is split into whole minutes and remaining seconds: 125000 ms gives 2
        // minutes and 125 % 60 = 5 seconds, printed as 02:05.
        long time = new Date().getTime() - this.startTime;
        long j = time / 60000;
        long j2 = (time / 1000) % 60;
        // Single-digit values get a leading zero; minutes above 99 print in full, so 6000000 ms
        // shows as 100:00.
        if (j <= 9) {
            sb.append('0');
        }
        sb.append(j);
        sb.append(':');
        if (j2 <= 9) {
            sb.append('0');
        }
        sb.append(j2);
        // The level text starts from this literal and is replaced by one of five per-level
        // decodings; for any level other than 1 to 5, no case runs and the literal is appended as
        // it is.
        String str3 = "";
        switch (i) {
            case 1:
                short s = (short) (RandomState.getSeed() ^ 0x13fc);
                short seed = (short) (RandomState.getSeed() ^ 1085);
                int[] iArr = new int["".length()];
                CodePointIterator codePointIterator = new CodePointIterator(str3);
                int i2 = 0;
                while (codePointIterator.hasNext()) {
                    int next = codePointIterator.next();
                    CharCodec of = CharCodec.of(next);
                    int offset = of.offset(next);
                    short[] table = DecodeTable.table;
                    iArr[i2] = of.encode((table[i2 % table.length] ^ s + s + i2 * seed) + offset);
                    i2++;
                }
                str3 = new String(iArr, 0, i2);
                break;
            case 2:
                short fallbackInt = (short) (SecureRandomSource2.getFallbackInt() ^ 21656);
                int[] iArr2 = new int["".length()];
                CodePointIterator codePointIterator2 = new CodePointIterator(str3);
                int i3 = 0;
                while (codePointIterator2.hasNext()) {
                    int next2 = codePointIterator2.next();
                    CharCodec of2 = CharCodec.of(next2);
                    iArr2[i3] = of2.encode((fallbackInt ^ i3) + of2.offset(next2));
                    i3++;
                }
                str3 = new String(iArr2, 0, i3);
                break;
            case 3:
                str3 = Utils2.decodeShifted(str3, (short) (KeyProviderB.getKey() ^ 0xffffe95c));
                break;
            case 4:
                str3 = ReflectionUtil.decryptString(str3, (short) (SecureRandomSource.getSeedInt() ^ 1432), (short) (SecureRandomSource.getSeedInt() ^ 26905));
                break;
            case 5:
                short seedInt = (short) (SecureRandomSource.getSeedInt() ^ 31781);
                int[] iArr3 = new int["".length()];
                CodePointIterator codePointIterator3 = new CodePointIterator(str3);
                int i4 = 0;
                while (codePointIterator3.hasNext()) {
                    int next3 = codePointIterator3.next();
                    CharCodec of3 = CharCodec.of(next3);
                    iArr3[i4] = of3.encode(of3.offset(next3) - (seedInt ^ i4));
                    i4++;
                }
                str3 = new String(iArr3, 0, i4);
                break;
        }
        sb.append(str3);
        // The tag is written only when non-null, opened with '[' and followed by text from the
        // loop below; a null tag adds nothing before the message.
        if (str != null) {
            sb.append('[');
            sb.append(str);
            short seedInt2 = (short) (SecureRandomSource.getSeedInt() ^ 1455);
            short seedInt3 = (short) (SecureRandomSource.getSeedInt() ^ 1464);
            int[] iArr4 = new int["".length()];
            CodePointIterator codePointIterator4 = new CodePointIterator("");
            int i5 = 0;
            while (codePointIterator4.hasNext()) {
                int next4 = codePointIterator4.next();
                CharCodec of4 = CharCodec.of(next4);
                iArr4[i5] = of4.encode((i5 * seedInt3 ^ seedInt2) + of4.offset(next4));
                i5++;
            }
            sb.append(new String(iArr4, 0, i5));
        }
        // The message is appended as given; a null message appends the word null, as
        // StringBuilder.append does for a null String.
        sb.append(str2);
        // With a throwable, its full stack trace is captured into a string, trimmed of the
        // trailing line break and placed on the lines after the message.
        if (th != null) {
            StringWriter stringWriter = new StringWriter(256);
            th.printStackTrace(new PrintWriter(stringWriter));
            sb.append('\n');
            sb.append(stringWriter.toString().trim());
        }
        print(sb.toString());
    }
}
