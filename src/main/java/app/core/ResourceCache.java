/*
 * Gets the resource named by a URL, either from a matching file in the app cache directory or by
 * enqueuing an asynchronous HTTP download. A cached hit goes through validateCacheFile, which
 * either hands the file back as it is or repacks a tar archive into a zip that keeps only listed
 * entry names. The listener receives the results through onFileReplaced, or a DownloadException
 * through onStatusReported. The static accessors let code outside an instance reach its private
 * state and methods. The static initializer builds the string constants and both entry-name sets
 * once, when the class loads.
 */
package app.core;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ResourceCache {
    /**
     * Supplies the cache directory used by every file operation, and the context for the
     * feature-flag check in loadResource.
     */
    public final Context context;
    /**
     * Configured once in the constructor and used only for the download call that loadResource
     * enqueues.
     */
    public final ClientConfig httpClient;
    public boolean dirty;
    public boolean fetchFailed;
    /**
     * Receives either a pair of files from onFileReplaced or a DownloadException from
     * onStatusReported.
     */
    public final FileEventListener callback;
    public boolean cacheEnabled;
    /**
     * Serves as the download address and, through its last segment, as the cache file name that
     * findCachedFile looks for.
     */
    public final String sourceUrl;
    /**
     * Entry names kept when zipCacheFile runs with removeSuffix true. It gets four adds, but
     * identical names collapse in the set.
     */
    public static final Set<String> zipEntryNames;
    public static final String keyPrefix;
    public static final String zipExtension;
    public static final String keySuffix;
    public static final String entryPrefix;
    public static final String entrySeparator;
    /**
     * Entry names kept when removeSuffix is false. It shares the name held in str2 with
     * zipEntryNames, so that entry passes either filter.
     */
    public static final Set<String> rawEntryNames;
    public static final String defaultPath;
    public static final String emptyMarker;
    public static final String urlDelimiter;

    public static String getSourceUrl(ResourceCache cache) {
        return cache.sourceUrl;
    }

    public static FileEventListener getCallback(ResourceCache cache) {
        return cache.callback;
    }

    /**
     * Delegates to the private saveResponse, and any IOException from writing reaches the caller.
     */
    public static File cacheResponse(ResourceCache cache, HttpResponse2 response, String filename) throws IOException {
        return cache.saveResponse(response, filename);
    }

    /**
     * Delegates to the private validateCacheFile, so it can throw the unchecked DownloadException.
     */
    public static File resolveCacheFile(ResourceCache cache, File file, boolean isZipped) {
        return cache.validateCacheFile(file, isZipped);
    }

    static {
        // Each inline loop below turns a source string into a constant. For every code point,
        // CharCodec gives a numeric value, the loop shifts it by a key and the position index, and
        // CharCodec maps it back. The output array has the source's length, and at most one value
        // is written per code point, so index never passes the array bounds.
        short s = (short) (KeyProviderI.getKey() ^ -25250);
        int[] iArr = new int["".length()];
        CodePointIterator codePointIterator = new CodePointIterator("");
        int index = 0;
        while (codePointIterator.hasNext()) {
            int nextCode = codePointIterator.next();
            CharCodec charCodec = CharCodec.forCodePoint(nextCode);
            iArr[index] = charCodec.fromValue((s ^ index) + charCodec.toValue(nextCode));
            index++;
        }
        zipExtension = new String(iArr, 0, index);
        // The remaining constants come from helper decoders that take the source and one or two
        // keys, each key derived by XOR with a provider value.
        keyPrefix = CipherReflectionUtil.decodeStringWithKey("", (short) (SecureRandomSource2.getSeed() ^ 31405), (short) (SecureRandomSource2.getSeed() ^ 28465));
        keySuffix = TextTools.decodeWithKeys("", (short) (KeySource.key() ^ -13148), (short) (KeySource.key() ^ -8630));
        short s2 = (short) (KeyProviderI.getKey() ^ -9439);
        int[] iArr2 = new int["".length()];
        CodePointIterator codePointIterator2 = new CodePointIterator("");
        int index2 = 0;
        while (codePointIterator2.hasNext()) {
            int nextCode2 = codePointIterator2.next();
            CharCodec charCodec2 = CharCodec.forCodePoint(nextCode2);
            iArr2[index2] = charCodec2.fromValue(s2 + s2 + index2 + charCodec2.toValue(nextCode2));
            index2++;
        }
        entryPrefix = new String(iArr2, 0, index2);
        short seed = (short) (RandomState.getSeed() ^ 23648);
        short seed2 = (short) (RandomState.getSeed() ^ 2132);
        int[] iArr3 = new int["".length()];
        CodePointIterator codePointIterator3 = new CodePointIterator("");
        int index3 = 0;
        while (codePointIterator3.hasNext()) {
            int nextCode3 = codePointIterator3.next();
            CharCodec charCodec3 = CharCodec.forCodePoint(nextCode3);
            iArr3[index3] = charCodec3.fromValue(charCodec3.toValue(nextCode3) - (seed + index3) - seed2);
            index3++;
        }
        entrySeparator = new String(iArr3, 0, index3);
        short s3 = (short) (KeyProviderB.getKey() ^ -7855);
        int[] iArr4 = new int["".length()];
        CodePointIterator codePointIterator4 = new CodePointIterator("");
        int index4 = 0;
        while (codePointIterator4.hasNext()) {
            int nextCode4 = codePointIterator4.next();
            CharCodec charCodec4 = CharCodec.forCodePoint(nextCode4);
            iArr4[index4] = charCodec4.fromValue(charCodec4.toValue(nextCode4) - (s3 + s3 + s3 + index4));
            index4++;
        }
        defaultPath = new String(iArr4, 0, index4);
        short s4 = (short) (KeyProviderI.getKey() ^ -2367);
        int[] iArr5 = new int["".length()];
        CodePointIterator codePointIterator5 = new CodePointIterator("");
        int index5 = 0;
        while (codePointIterator5.hasNext()) {
            int nextCode5 = codePointIterator5.next();
            CharCodec charCodec5 = CharCodec.forCodePoint(nextCode5);
            int value = charCodec5.toValue(nextCode5);
            // This variant mixes in a DecodeTable entry chosen by index modulo the table length,
            // so the table wraps for longer inputs. With a 4-entry table, for example, index 5
            // uses entry 1.
            short[] sArr = DecodeTable.table;
            iArr5[index5] = charCodec5.fromValue(value - (sArr[index5 % sArr.length] ^ (s4 + index5)));
            index5++;
        }
        urlDelimiter = new String(iArr5, 0, index5);
        emptyMarker = CipherReflectionUtil.decodeStringWithOffset("", (short) (SecureRandomSource.getSeedInt() ^ 31208), (short) (SecureRandomSource.getSeedInt() ^ 25696));
        // Both sets are filled only after every string constant above is initialized.
        zipEntryNames = new HashSet<>();
        rawEntryNames = new HashSet<>();
        zipEntryNames.add(Utils2.decodeSum("", (short) (RandomSource.nextInt2() ^ 5852), (short) (RandomSource.nextInt2() ^ 20307)));
        short nextInt2 = (short) (RandomSource.nextInt2() ^ 27721);
        int[] iArr6 = new int["".length()];
        CodePointIterator codePointIterator6 = new CodePointIterator("");
        int index6 = 0;
        while (codePointIterator6.hasNext()) {
            int nextCode6 = codePointIterator6.next();
            CharCodec charCodec6 = CharCodec.forCodePoint(nextCode6);
            int value2 = charCodec6.toValue(nextCode6);
            short[] sArr2 = DecodeTable.table;
            iArr6[index6] = charCodec6.fromValue((sArr2[index6 % sArr2.length] ^ (nextInt2 + nextInt2 + index6)) + value2);
            index6++;
        }
        // The name is kept in a local so that the same string goes into both sets below.
        String str2 = new String(iArr6, 0, index6);
        zipEntryNames.add(str2);
        short key = (short) (KeySource.key() ^ -4381);
        int[] iArr7 = new int["".length()];
        CodePointIterator codePointIterator7 = new CodePointIterator("");
        int index7 = 0;
        while (codePointIterator7.hasNext()) {
            int nextCode7 = codePointIterator7.next();
            CharCodec charCodec7 = CharCodec.forCodePoint(nextCode7);
            iArr7[index7] = charCodec7.fromValue(key + index7 + charCodec7.toValue(nextCode7));
            index7++;
        }
        zipEntryNames.add(new String(iArr7, 0, index7));
        zipEntryNames.add(AppUtils.decodeStringOffset("", (short) (KeyProviderB.getKey() ^ -22709)));
        rawEntryNames.add(CryptoUtil2.decodeOffsetString("", (short) (SeedState.getSeed() ^ -29233), (short) (SeedState.getSeed() ^ -672)));
        rawEntryNames.add(str2);
        rawEntryNames.add(TextTools.decodeWithKey("", (short) (RandomState.getSeed() ^ 4226)));
    }

    /**
     * Sets connect, read and write timeouts of 30 seconds each and allows HTTP/1.1 and HTTP/2, in
     * that order. The client is fully configured before any call can use it.
     */
    public ResourceCache(Context context, String str, FileEventListener callback) {
        this.sourceUrl = str;
        this.callback = callback;
        this.context = context;
        this.httpClient = new ClientConfig();
        this.httpClient.setConnectTimeout(30L, TimeUnit.SECONDS);
        this.httpClient.setReadTimeout(30L, TimeUnit.SECONDS);
        this.httpClient.setWriteTimeout(30L, TimeUnit.SECONDS);
        List<HttpVersion> arrayList = new ArrayList<>();
        arrayList.add(HttpVersion.HTTP_1_1);
        arrayList.add(HttpVersion.HTTP_2);
        this.httpClient.setProtocols(arrayList);
    }

    public void loadResource() {
        // The cache lookup runs before the flag check, so the directory is scanned even when
        // caching is disabled.
        File cachedFile = findCachedFile(this.sourceUrl);
        // Downloads when the caching-off flag is set or no cached file matches. Otherwise it
        // reuses the cached copy.
        if (FeatureFlags.DISABLE_FIRMWARE_CACHING.isSet(this.context) || cachedFile == null) {
            Logger3.verbose(AppUtils.decodeString("", (short) (KeyProviderB.getKey() ^ -23205)));
            // The call is enqueued, so this method returns before the download finishes.
            // DownloadResultHandler gets this instance to handle the result.
            this.httpClient.newCall(new RequestBuilder7().setUrlString(this.sourceUrl).build()).enqueue(new DownloadResultHandler(this));
        } else {
            short key = (short) (KeySource.key() ^ -12540);
            int[] iArr = new int["".length()];
            CodePointIterator codePointIterator = new CodePointIterator("");
            int index = 0;
            while (codePointIterator.hasNext()) {
                int nextCode = codePointIterator.next();
                CharCodec charCodec = CharCodec.forCodePoint(nextCode);
                iArr[index] = charCodec.fromValue(charCodec.toValue(nextCode) - (key + index));
                index++;
            }
            Logger3.verbose(new String(iArr, 0, index));
            try {
                // Java evaluates arguments left to right, so the true variant is built first. If
                // that one throws, the false variant is never built and the listener receives the
                // exception instead.
                this.callback.onFileReplaced(validateCacheFile(cachedFile, true), validateCacheFile(cachedFile, false));
            } catch (DownloadException e) {
                // DownloadException must be unchecked, because validateCacheFile throws it without
                // declaring it.
                this.callback.onStatusReported(e);
            }
        }
    }

    /**
     * Checks two name endings in order. The first sends the file to zipCacheFile using z. The
     * second returns the file unchanged, ignoring z, so both onFileReplaced arguments are the same
     * file. Any other name throws DownloadException.
     */
    private File validateCacheFile(File file, boolean z) {
        if (file.getName().endsWith(CryptoUtil.decode("", (short) (KeyProviderI.getKey() ^ -8832), (short) (KeyProviderI.getKey() ^ -8060)))) {
            return zipCacheFile(file, z);
        }
        short seed = (short) (SeedState.getSeed() ^ -5707);
        int[] iArr = new int["".length()];
        CodePointIterator codePointIterator = new CodePointIterator("");
        int index = 0;
        while (codePointIterator.hasNext()) {
            int nextCode = codePointIterator.next();
            CharCodec charCodec = CharCodec.forCodePoint(nextCode);
            iArr[index] = charCodec.fromValue(charCodec.toValue(nextCode) - (seed ^ index));
            index++;
        }
        if (file.getName().endsWith(new String(iArr, 0, index))) {
            return file;
        }
        throw new DownloadException(ReflectionUtil.decryptString("", (short) (SecureRandomSource2.getSeed() ^ 2842), (short) (SecureRandomSource2.getSeed() ^ 15702)));
    }

    private File saveResponse(HttpResponse2 httpResponse, String filename) throws IOException {
        // The response body is written into the cache directory under the given name, which is
        // where findCachedFile looks on later runs.
        File file = new File(this.context.getCacheDir(), filename);
        ByteSink4 bufferedSink = Streams.buffer(Streams.fileSink(file));
        bufferedSink.transferFrom(httpResponse.exchange().source());
        // Closing the sink before file.length() is read makes sure the buffered bytes are on disk
        // when the size is logged.
        bufferedSink.close();

        // The debug line is built from a prefix, the file name, a separator, the byte count and a
        // trailer.
        StringBuilder sb = new StringBuilder();
        sb.append(Utils2.decodeOffset("", (short) (SecureRandomSource.getSeedInt() ^ 21616)));
        sb.append(file.getName());

        short key = (short) (KeyProviderI.getKey() ^ -5759);
        int[] iArr = new int["".length()];
        CodePointIterator codePoints = new CodePointIterator("");
        int count = 0;
        while (codePoints.hasNext()) {
            int nextCode = codePoints.next();
            CharCodec charCodec = CharCodec.forCodePoint(nextCode);
            int value = key + count + charCodec.toValue(nextCode);
            iArr[count] = charCodec.fromValue(value);
            count++;
        }
        sb.append(new String(iArr, 0, count));
        sb.append(file.length());

        short seed = (short) (SeedState.getSeed() ^ -14798);
        int[] iArr2 = new int["".length()];
        CodePointIterator codePoints2 = new CodePointIterator("");
        int i2 = 0;
        while (codePoints2.hasNext()) {
            int nextCode2 = codePoints2.next();
            CharCodec charCodec2 = CharCodec.forCodePoint(nextCode2);
            int value2 = seed + seed + seed + i2 + charCodec2.toValue(nextCode2);
            iArr2[i2] = charCodec2.fromValue(value2);
            i2++;
        }
        sb.append(new String(iArr2, 0, i2));
        Logger3.debug(sb.toString());
        return file;
    }

    private File findCachedFile(String fileName) {
        Preconditions6.checkNotNull(fileName);
        // Takes the text after the last occurrence of the delimiter. If the delimiter is absent,
        // lastIndexOf returns -1, and adding 1 gives 0, so the whole string is used as the name.
        String searchFileName = fileName.substring(fileName.lastIndexOf(Utils2.decodeSum("", (short) (SecureRandomSource2.getSeed() ^ 21221), (short) (SecureRandomSource2.getSeed() ^ 10711))) + 1, fileName.length());
        File[] listFiles = this.context.getCacheDir().listFiles();
        // A linear scan that returns the first regular file whose name matches exactly, with case
        // counted. Directories are skipped, and the method returns null when nothing matches.
        for (File foundFile : listFiles) {
            if (foundFile.isFile() && foundFile.getName().equals(searchFileName)) {
                return foundFile;
            }
        }
        return null;
    }

    /**
     * The inner catch turns any IOException, including the one thrown deliberately for a missing
     * input, into a logged fallback that returns the original file. The outer catch rethrows
     * everything else unchecked, such as reflection errors, ClassCastException or string index
     * errors, because this method declares no exceptions.
     */
    private File zipCacheFile(File fileToProcess, boolean removeSuffix) {
        try {
            try {
                Preconditions6.checkNotNull(fileToProcess);
                if (fileToProcess.exists()) {
                    File cacheDir = this.context.getCacheDir();
                    StringBuilder nameBuilder = new StringBuilder();
                    String name = fileToProcess.getName();
                    String substring = fileToProcess.getName();
                    // The base name is the file name up to the last occurrence of the decoded
                    // suffix. If that suffix is absent, substring(0, -1) throws
                    // StringIndexOutOfBoundsException, which the outer catch rethrows.
                    StringBuilder append = nameBuilder.append(name.substring(0, substring.lastIndexOf(CryptoUtil.decode("", (short) (KeySource.key() ^ -28571), (short) (KeySource.key() ^ -23528)))));
                    String str3;
                    // removeSuffix picks the ending added to the base name, and in isAllowedEntry
                    // it also picks which name set filters the entries.
                    if (removeSuffix) {
                        str3 = CipherReflectionUtil.decodeString("", (short) (KeyProviderI.getKey() ^ -23986));
                    } else {
                        str3 = ReflectionUtil.decryptString("", (short) (KeyProviderI.getKey() ^ -13514), (short) (KeyProviderI.getKey() ^ -3071));
                    }
                    File file2 = new File(cacheDir, append.append(str3).toString());
                    FileInputStream fileInputStream = new FileInputStream(fileToProcess);
                    TarInputStream tarInputStream = new TarInputStream(new BufferedInputStream(fileInputStream));
                    ZipOutputStream zipOutputStream = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(file2)));
                    while (true) {
                        // Loops until getNextEntry returns null. Entries that fail the filter are
                        // skipped without their data being read here.
                        TarEntry nextEntry = tarInputStream.getNextEntry();
                        if (nextEntry == null) {
                            break;
                        }
                        // A fresh 2048-byte copy buffer is allocated for each entry, even for
                        // entries that are skipped.
                        byte[] bArr = new byte[2048];
                        if (isAllowedEntry(nextEntry.getName(), removeSuffix)) {
                            short key1 = (short) (SecureRandomSource.getSeedInt() ^ 18006);
                            int[] iArr = new int["".length()];
                            CodePointIterator cpi = new CodePointIterator("");
                            int i = 0;
                            while (cpi.hasNext()) {
                                int cp = cpi.next();
                                CharCodec codec = CharCodec.forCodePoint(cp);
                                int code = codec.toValue(cp);
                                iArr[i] = codec.fromValue(code - (key1 + i));
                                i++;
                            }
                            // One specific entry name is replaced before logging, and before
                            // entryName is captured, so the zip entry carries the new name.
                            if (nextEntry.getName().equals(new String(iArr, 0, i))) {
                                nextEntry.setName(AppUtils.decodeString("", (short) (RandomSource.nextInt2() ^ 21538)));
                            }
                            StringBuilder sb = new StringBuilder();

                            short k1 = (short) (RandomSource.nextInt2() ^ 32359);
                            short k2 = (short) (RandomSource.nextInt2() ^ 15744);
                            int[] buf = new int["".length()];
                            CodePointIterator cpi2 = new CodePointIterator("");
                            int idx = 0;
                            while (cpi2.hasNext()) {
                                int cp = cpi2.next();
                                CharCodec codec = CharCodec.forCodePoint(cp);
                                int code = codec.toValue(cp);
                                short[] table = DecodeTable.table;
                                buf[idx] = codec.fromValue((table[idx % table.length] ^ (k1 + k1 + idx * k2)) + code);
                                idx++;
                            }
                            Logger3.debug(sb.append(new String(buf, 0, idx)).append(nextEntry.getName()).toString());
                            String entryName = nextEntry.getName();

                            short k3 = (short) (KeyProviderB.getKey() ^ -10608);
                            short k4 = (short) (KeyProviderB.getKey() ^ -18387);
                            int[] buf2 = new int["".length()];
                            CodePointIterator cpi3 = new CodePointIterator("");
                            int idx2 = 0;
                            while (cpi3.hasNext()) {
                                int cp = cpi3.next();
                                CharCodec codec = CharCodec.forCodePoint(cp);
                                buf2[idx2] = codec.fromValue((idx2 * k4 ^ k3) + codec.toValue(cp));
                                idx2++;
                            }

                            // The archive entry is created reflectively from its name.
                            Class<?> cls = Class.forName(new String(buf2, 0, idx2));
                            Class<?>[] paramTypes = new Class<?>[1];
                            // The single constructor parameter type is also loaded by name.
                            // getConstructor finds only a public constructor with exactly that
                            // parameter.
                            paramTypes[0] = Class.forName(ReflectionUtil.decryptWithKey("", (short) (KeyProviderI.getKey() ^ -29770)));
                            Object[] constructorArgs = {entryName};
                            Constructor<?> constructor = cls.getConstructor(paramTypes);
                            Object zipEntry;
                            try {
                                constructor.setAccessible(true);
                                zipEntry = constructor.newInstance(constructorArgs);
                            } catch (InvocationTargetException e) {
                                // Unwraps the constructor's own exception. If that cause is an
                                // IOException, the inner catch turns it into the fallback;
                                // anything else goes through sneakyThrow.
                                throw e.getCause();
                            }

                            // The reflectively built object must be a ZipEntry or a subclass of
                            // one. Otherwise the cast throws ClassCastException, which propagates
                            // through the outer catch.
                            zipOutputStream.putNextEntry((ZipEntry) zipEntry);
                            while (true) {
                                // Copies only the current entry's bytes, reading until -1 marks
                                // that entry's end, in chunks of up to 2048 bytes.
                                int read = tarInputStream.read(bArr);
                                if (read == -1) break;
                                zipOutputStream.write(bArr, 0, read);
                            }
                        }
                    }
                    zipOutputStream.flush();
                    // The zip is closed before the tar, and closing the ZipOutputStream writes the
                    // archive's central directory.
                    zipOutputStream.close();
                    tarInputStream.close();

                    StringBuilder err = new StringBuilder();
                    short r1 = (short) (KeyProviderI.getKey() ^ -15760);
                    short r2 = (short) (KeyProviderI.getKey() ^ -14536);
                    int[] eb2 = new int["".length()];
                    CodePointIterator cpi4 = new CodePointIterator("");
                    int ib2 = 0;
                    while (cpi4.hasNext()) {
                        int cp = cpi4.next();
                        CharCodec codec = CharCodec.forCodePoint(cp);
                        eb2[ib2] = codec.fromValue(codec.toValue(cp) - (r1 + ib2) - r2);
                        ib2++;
                    }
                    err.append(new String(eb2, 0, ib2));
                    err.append(file2.length());
                    err.append(Utils2.decodeShift("", (short) (SeedState.getSeed() ^ -17872)));
                    // getCanonicalPath can throw IOException. If it does, the inner catch returns
                    // the original file even though the zip was already written.
                    err.append(file2.getCanonicalPath());
                    Logger3.debug(err.toString());
                    return file2;
                }
                // Reached only when the input file does not exist. The IOException thrown here is
                // caught at once by the inner catch, so the caller gets fileToProcess back.
                short seed = (short) (KeySource.key() ^ -12243);
                int[] iArr = new int["".length()];
                CodePointIterator cpi = new CodePointIterator("");
                int i = 0;
                while (cpi.hasNext()) {
                    int cp = cpi.next();
                    CharCodec codec = CharCodec.forCodePoint(cp);
                    int code = codec.toValue(cp);
                    short[] table = DecodeTable.table;
                    iArr[i] = codec.fromValue(code - (table[i % table.length] ^ (seed + i)));
                    i++;
                }
                throw new IOException(new String(iArr, 0, i));
            } catch (IOException e) {
                // Logs the I/O failure and falls back to the unconverted input file instead of
                // failing the whole load.
                Logger3.errorWithThrowable(CipherReflectionUtil.decodeStringWithOffset("", (short) (KeySource.key() ^ -10612), (short) (KeySource.key() ^ -4210)), e);
                return fileToProcess;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Exact, case-sensitive set membership. z true selects zipEntryNames, and z false selects
     * rawEntryNames.
     */
    private boolean isAllowedEntry(String str, boolean z) {
        if (z) {
            return zipEntryNames.contains(str);
        }
        return rawEntryNames.contains(str);
    }

    public static String getFileNameFromUrl(String url) {
        // 47 is the character code of '/', so this keeps the text after the last slash. For
        // "host/dir/fw.tar" the result is "fw.tar". With no slash, -1 + 1 gives 0 and the whole
        // URL is kept.
        String fileName = url.substring(url.lastIndexOf(47) + 1);

        short key1 = (short) (SecureRandomSource.getSeedInt() ^ 10109);
        short key2 = (short) (SecureRandomSource.getSeedInt() ^ 12052);

        int[] iArr = new int["".length()];
        CodePointIterator codePoints = new CodePointIterator("");
        int i = 0;
        while (codePoints.hasNext()) {
            int nextCode = codePoints.next();
            CharCodec charCodec = CharCodec.forCodePoint(nextCode);
            int value = key1 + i + charCodec.toValue(nextCode) - key2;
            iArr[i] = charCodec.fromValue(value);
            i++;
        }

        String delim = new String(iArr, 0, i);
        // String.split takes a regular expression and keeps only the first piece, so everything
        // from the first delimiter match onward is dropped. If the delimiter is absent, the name
        // stays whole.
        fileName = fileName.split(delim)[0];
        // A second split trims the name again, at a different decoded delimiter.
        return fileName.split(TextTools.decodeWithKey("", (short) (RandomSource.nextInt2() ^ 526)))[0];
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Type erasure makes the cast unchecked, so the compiler lets a checked throwable leave
        // without a throws clause. The RuntimeException return type lets callers write "throw
        // sneakyThrow(x)" to end a path, even though the method itself never returns.
        throw (T) thrown;
    }
}
