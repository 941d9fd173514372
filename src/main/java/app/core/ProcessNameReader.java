/*
 * Finds and caches the name of the current process by reading the first line of a per-process file
 * whose path includes the pid. getProcessName fetches the pid once, then readProcessName builds
 * the path and reads it through openReader. openReader allows StrictMode disk reads only while the
 * file is opened. A failed read leaves the cached name null, so the next call tries the read
 * again.
 */
package app.core;

import android.os.StrictMode;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

import javax.annotation.Nullable;

public class ProcessNameReader {
    /**
     * Stays null until a read succeeds; getProcessName treats null as "not yet read".
     */
    @Nullable
    public static String processName;
    /**
     * Zero means the pid has not been fetched yet.
     */
    public static int pid;

    public static String getProcessName() {
        if (processName == null) {
            if (pid == 0) {
                pid = android.os.Process.myPid();
            }
            processName = readProcessName(pid);
        }
        return processName;
    }

    @Nullable
    public static String readProcessName(int i) {
        // Pids of zero or below return null without touching the file system.
        if (i <= 0) {
            return null;
        }
        String str = null;
        BufferedReader bufferedReader = null;
        try {
            StringBuilder sb = new StringBuilder(25);
            short key = (short) (SecureRandomSource.getSeedInt() ^ 16628);
            int[] iArr = new int["".length()];
            CodePointIterator codePointIterator = new CodePointIterator("");
            int i2 = 0;
            while (codePointIterator.hasNext()) {
                int codePoint = codePointIterator.next();
                CharCodec codec = CharCodec.of(codePoint);
                iArr[i2] = codec.fromValue(codec.toValue(codePoint) - (DecodeTable.table[i2 % DecodeTable.table.length] ^ (key + i2)));
                i2++;
            }
            // The path is a computed prefix, then the pid in decimal, then a computed suffix
            // appended on the next line.
            sb.append(new String(iArr, 0, i2)).append(i);
            bufferedReader = openReader(sb.append(TextDecoder.decode("", (short) (SecureRandomSource.getSeedInt() ^ 17078), (short) (SecureRandomSource.getSeedInt() ^ 17748))).toString());
            // Keeps only the first line, with surrounding whitespace trimmed.
            str = Preconditions3.checkNotNull(bufferedReader.readLine()).trim();
        } catch (IOException unused) {
            // An unreadable process entry leaves the name unset.
        } finally {
            IoUtils2.closeQuietly(bufferedReader);
        }
        return str;
    }

    public static BufferedReader openReader(String str) throws IOException {
        // The old thread policy is restored in the finally block, so it comes back even when
        // FileReader throws.
        StrictMode.ThreadPolicy allowThreadDiskReads = StrictMode.allowThreadDiskReads();
        try {
            return new BufferedReader(new FileReader(str));
        } finally {
            StrictMode.setThreadPolicy(allowThreadDiskReads);
        }
    }
}
