/*
 * Checks a list of archives against reference data. For each path from
 * MetadataReader.readMetadataStrings it opens the archive by reflection, compares the name the
 * archive reports with that path, and hands every entry to verifyEntry. verifyEntry hashes a
 * reflected byte key plus the entry name with Utils2.sha256, looks the hash up in a working copy
 * of a ByteKey-to-Long reference map, and compares the stored value with a long read from the
 * entry. Class, method and field names are built at run time by short code-point loops keyed by
 * the key-provider classes. The working map, after verifyEntry has removed matched keys, and a
 * failure flag together decide which string pair verifyArchives passes to TamperDetector.trigger.
 */
package app.core;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

public class ArchiveVerifier {
    public static long seedValue;
    /**
     * Built during class initialisation by newPrimaryMap, so it is filled before any static method
     * of this class runs.
     */
    public static Map<ByteKey, Long> primaryMap = newPrimaryMap();
    /**
     * Built the same way as primaryMap, but through newSecondaryMap and its own fill values.
     */
    public static Map<ByteKey, Long> secondaryMap = newSecondaryMap();
    /**
     * Starts as a fresh zero-length array from emptyBytes rather than null, so code that reads its
     * length sees 0 instead of a NullPointerException.
     */
    public static byte[] keyBytes = emptyBytes();

    static {
        // Each key is the provider value XORed with a constant and then cast to short, so only its
        // low 16 bits survive. For example, a result of 0x12345678 becomes 0x5678.
        short k1 = (short) (KeyProviderB.value() ^ (0x15fb2fa4 ^ 0xea04cd24));
        short k2 = (short) (KeyProviderB.value() ^ (0x1b292e0f ^ 0x24cf3b9a ^ 0xc019e86c));
        // The output array is sized by the input's char length. Each code point takes one char or
        // two, so the array always has room, and count marks how much of it was filled.
        int[] arr1 = new int["".length()];
        CodePointIterator cpIt = new CodePointIterator("");
        int count = 0;
        while (cpIt.hasNext()) {
            int cp = cpIt.next();
            CharCodec cc = CharCodec.forCodePoint(cp);
            int c = cc.toCode(cp);
            short[] arr = DecodeTable.table;
            // The shift for each position mixes a table entry, cycled with count modulo the table
            // length, with a linear term. With k1 = 3, k2 = 2 and a table entry of 1 at position
            // 4, the shift is 1 ^ (4*2 + 3) = 1 ^ 11 = 10, and that is subtracted from the code.
            int x = arr[count % arr.length] ^ (count * k2 + k1);
            arr1[count] = cc.fromCode(c - x);
            count++;
        }
        // Only the first count code points are used, so any unused tail of the array is ignored.
        String className = new String(arr1, 0, count);
        int key3 = RandomState.value() ^ (0x76e3e294 ^ 0x15811c2b);
        short k3 = (short) (KeySource.value() ^ key3);
        int[] arr2 = new int["".length()];
        CodePointIterator cpIt2 = new CodePointIterator("");
        count = 0;
        while (cpIt2.hasNext()) {
            int cp = cpIt2.next();
            CharCodec cc = CharCodec.forCodePoint(cp);
            int c = cc.toCode(cp);
            // This shift grows by one per position. With k3 = 5, position 0 subtracts 5 and
            // position 2 subtracts 7.
            int x = k3 + count;
            arr2[count] = cc.fromCode(c - x);
            count++;
        }
        String fieldName = new String(arr2, 0, count);
        // The zero is boxed as a Long so that Field.set can store it either into a Long field or,
        // by unwrapping, into a long field.
        Long value = 0L;
        // Resets a static field, located by reflection, to zero.
        try {
            Class<?> target = Class.forName(className);
            Field field = target.getDeclaredField(fieldName);
            field.setAccessible(true);
            // The null receiver works because the field is read and written as a static. Any
            // failure in the lookup or the write is swallowed, so class initialisation carries on
            // either way.
            field.set(null, value);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Returns a TreeMap, so keys are ordered and compared through ByteKey's own ordering rather
     * than by array identity.
     */
    public static TreeMap<ByteKey, Long> newPrimaryMap() {
        TreeMap<ByteKey, Long> m = new TreeMap<>();
        fillPrimary(m);
        return m;
    }

    public static TreeMap<ByteKey, Long> newSecondaryMap() {
        TreeMap<ByteKey, Long> m = new TreeMap<>();
        fillSecondary(m);
        return m;
    }

    /**
     * Puts two entries. How many remain depends on how ByteKey orders its keys, because a TreeMap
     * keeps one value per equal key.
     */
    private static void fillPrimary(TreeMap<ByteKey, Long> m) {
        m.put(new ByteKey(new byte[]{}), 3563778384887879055L);
        m.put(new ByteKey(new byte[]{}), 1504834452128415478L);
    }

    private static void fillSecondary(TreeMap<ByteKey, Long> m) {
        m.put(new ByteKey(new byte[]{}), 3818541546L);
        m.put(new ByteKey(new byte[]{}), 1744829813L);
    }

    /**
     * Runs the whole check. It collects the paths, copies a reflected reference map into the
     * working map, updates a reflected counter, then checks each archive and reconciles what is
     * left in the working map. It ends by calling TamperDetector.trigger on either branch, and any
     * Throwable that is not an Exception, or that verifyEntry rethrows past the archive handlers,
     * propagates to the caller.
     */
    public static void verifyArchives() throws Throwable {
        // Each string is used as an archive path, both to open the archive and as the name the
        // archive must report back.
        List<String> entries = MetadataReader.readMetadataStrings();
        // Becomes true on any failed per-archive or per-entry check. Once true it is never reset,
        // so one failure decides the final branch.
        boolean anyModified = false;
        int key2 = KeySource.value() ^ 0x814fa706;
        short k2 = (short) (RandomSource.value() ^ key2);
        int[] arr1 = new int["".length()];
        CodePointIterator cpIt = new CodePointIterator("");
        int count = 0;
        while (cpIt.hasNext()) {
            int cp = cpIt.next();
            CharCodec cc = CharCodec.forCodePoint(cp);
            int c = cc.toCode(cp);
            // The shift XORs the key with the position and is added, not subtracted. With k2 = 6,
            // position 3 adds 6 ^ 3 = 5.
            int x = k2 ^ count;
            arr1[count] = cc.fromCode(x + c);
            count++;
        }
        String clsName = new String(arr1, 0, count);
        int key3 = KeyProviderI.value() ^ 0xe8c2c17c;
        int key4 = KeyProviderB.value() ^ 0x83aeb54a;
        String fieldName = CipherReflectionUtil.decodeStringWithKey("",
                (short) (KeyHolder.value() ^ key3), (short) (KeyHolder.value() ^ key4));
        Object sizesValue = null;
        try {
            Class<?> target = Class.forName(clsName);
            Field field = target.getDeclaredField(fieldName);
            field.setAccessible(true);
            sizesValue = field.get(null);
        } catch (Throwable ignored) {
        }
        // The value is cast unchecked. If the reflective lookup failed it is still null, and the
        // TreeMap copy on the next line then throws.
        Map<ByteKey, Long> sizes = (Map<ByteKey, Long>) sizesValue;
        // A private copy lets verifyEntry and the reconciliation loop remove keys without changing
        // the reflected map itself.
        Map<ByteKey, Long> work = new TreeMap<>(sizes);

        String rClsName = ReflectionUtil.dynamicDecode("", (short) (KeyProviderB.value() ^ (0x46a7bf7e ^ 0x1dd9ac10 ^ 0xa481a4c0)), (short) (KeyProviderB.value() ^ (0x7ce86cb8 ^ 0x8317c249)));
        short rk1 = (short) (RandomState.value() ^ (0x4c61c58c ^ 0xd67aee7 ^ 0x4106151e));

        int[] arr2 = new int["".length()];
        CodePointIterator cpIt2 = new CodePointIterator("");
        count = 0;
        while (cpIt2.hasNext()) {
            int cp = cpIt2.next();
            CharCodec cc = CharCodec.forCodePoint(cp);
            int c = cc.toCode(cp);
            // The key is counted twice plus the position. With rk1 = 4, position 1 adds 9.
            int x = rk1 + rk1 + count;
            arr2[count] = cc.fromCode(x + c);
            count++;
        }
        String rFieldName = new String(arr2, 0, count);
        Object counterValue = null;
        try {
            Class<?> target = Class.forName(rClsName);
            Field field = target.getDeclaredField(rFieldName);
            field.setAccessible(true);
            counterValue = field.get(null);
        } catch (Throwable ignored) {
        }

        // The counter read above is advanced by the number of reference entries. A stored 10 and
        // three entries give 13. Unboxing throws if the counter lookup failed.
        long aa = (Long) counterValue + work.size();
        short k3 = (short) (RandomState.value() ^ (0x537f833f ^ 0x216bf1e6 ^ 0x72141be3));
        short k4 = (short) (RandomState.value() ^ (0x6742f072 ^ 0x4d0f6dca ^ 0x2a4da344));
        int[] arr3 = new int["".length()];
        CodePointIterator cpIt3 = new CodePointIterator("");
        count = 0;
        while (cpIt3.hasNext()) {
            int cp = cpIt3.next();
            CharCodec cc = CharCodec.forCodePoint(cp);
            int c = cc.toCode(cp);
            int x = k3 + count + k4;
            arr3[count] = cc.fromCode(c - x);
            count++;
        }
        String rFieldTarget = new String(arr3, 0, count);
        String rFieldName2 = Utils2.decodeTriple("", (short) (SeedState.value() ^ (0x70e128bb ^ 0x398abfbf ^ 0xb69431ed)));
        Long boxedCounter = aa;
        try {
            Class<?> target = Class.forName(rFieldTarget);
            Field field = target.getDeclaredField(rFieldName2);
            field.setAccessible(true);
            // The new total is written to a field that may differ from the one just read, since
            // its class and name are decoded separately.
            field.set(null, boxedCounter);
        } catch (Throwable ignored) {
        }

        // The archives are processed in list order. Failures are handled per path, so one bad
        // archive does not stop the others, except for errors that are rethrown.
        for (String path : entries) {
            String tempName = CryptoUtil2.decodeShort("",
                    (short) (KeySource.value() ^ (0x410310c9 ^ 0x32a0e350 ^ 0x8c5c463b)));
            try {
                Class<?> zipClass = Class.forName(tempName);
                Class<?>[] ctorTypes = new Class<?>[1];
                short k5 = (short) (SecureRandomSource2.value() ^ (0x6c8871e7 ^ 0x6c8843ac));
                short k6 = (short) (SecureRandomSource2.value() ^ (0x55752e28 ^ 0x41e36792 ^ 0x14967294));
                int[] arr4 = new int["".length()];
                CodePointIterator cpIt4 = new CodePointIterator("");
                count = 0;
                while (cpIt4.hasNext()) {
                    int cp = cpIt4.next();
                    CharCodec cc = CharCodec.forCodePoint(cp);
                    int c = cc.toCode(cp);
                    arr4[count] = cc.fromCode(c - (k5 + count) + k6);
                    count++;
                }
                // Resolves the single parameter type of the constructor used below. The one
                // element of ctorArgs is the path string.
                ctorTypes[0] = Class.forName(new String(arr4, 0, count));
                Object[] ctorArgs = {path};
                // getConstructor finds only public constructors, so the constructor must be public
                // and declared with exactly that parameter type.
                Constructor<?> ctor = zipClass.getConstructor(ctorTypes);
                ZipFile zip;
                try {
                    ctor.setAccessible(true);
                    // The instance is cast to ZipFile, so the decoded class must be ZipFile or a
                    // subclass of it.
                    zip = (ZipFile) ctor.newInstance(ctorArgs);
                } catch (InvocationTargetException invEx) {
                    // Unwrapping rethrows the constructor's own exception. A ZipException or
                    // IOException from opening the archive therefore reaches the handlers at the
                    // end of this loop and flags the archive.
                    throw invEx.getCause();
                }
                short k7 = (short) (SecureRandomSource2.value() ^ (0x509485a ^ 0x5094371));
                short k8 = (short) (SecureRandomSource2.value() ^ (0x5caa805a ^ 0x5caafd1d));
                int[] arr5 = new int["".length()];
                CodePointIterator cpIt5 = new CodePointIterator("");
                count = 0;
                while (cpIt5.hasNext()) {
                    int cp = cpIt5.next();
                    CharCodec cc = CharCodec.forCodePoint(cp);
                    int c = cc.toCode(cp);
                    arr5[count] = cc.fromCode(k7 + count + c + k8);
                    count++;
                }
                tempName = new String(arr5, 0, count);
                // The archive is closed on every path; a failure while closing is attached to the original one.
                try {
                    Class<?> cZip = Class.forName(tempName);
                    Class<?>[] typesZip = {};
                    Object[] argsZip = {};
                    short k9 = (short) (KeySource.value() ^ (0x6b98f5ed ^ 0x3f703a1d ^ 0xab1729e8));
                    int[] arr6 = new int["".length()];
                    CodePointIterator cpIt6 = new CodePointIterator("");
                    count = 0;
                    while (cpIt6.hasNext()) {
                        int cp = cpIt6.next();
                        CharCodec cc = CharCodec.forCodePoint(cp);
                        int c = cc.toCode(cp);
                        short[] arr = DecodeTable.table;
                        int x = arr[count % arr.length] ^ (k9 + k9 + count);
                        arr6[count] = cc.fromCode(x + c);
                        count++;
                    }
                    Method mGetName = cZip.getMethod(new String(arr6, 0, count), typesZip);
                    Object zipName;
                    try {
                        mGetName.setAccessible(true);
                        zipName = mGetName.invoke(zip, argsZip);
                    } catch (InvocationTargetException invEx) {
                        throw invEx.getCause();
                    }
                    // A name that differs from the requested path flags the archive and skips its
                    // entries. Only a matching name leads to entry checks.
                    if (!((String) zipName).equals(path)) {
                        anyModified = true;
                    } else {
                        short k10 = (short) (KeySource.value() ^ (0x4f65e91b ^ 0xb09a617a));
                        int[] arr7 = new int["".length()];
                        CodePointIterator cpIt7 = new CodePointIterator("");
                        count = 0;
                        while (cpIt7.hasNext()) {
                            int cp = cpIt7.next();
                            CharCodec cc = CharCodec.forCodePoint(cp);
                            int c = cc.toCode(cp);
                            arr7[count] = cc.fromCode(k10 + count + c);
                            count++;
                        }
                        Class<?> cZip2 = Class.forName(new String(arr7, 0, count));
                        Class<?>[] typesZip2 = {};
                        Object[] argsZip2 = {};
                        // The method name comes from EncodedText.decodeName and must take no
                        // arguments. Its result is treated as an Enumeration of ZipEntry objects.
                        Method mEntries = cZip2.getMethod(EncodedText.decodeName("",
                                (short) (KeySource.value() ^ (0x49ce2d12 ^ 0x5a8a2bdc ^ 0xecbbe168))), typesZip2);
                        Object entriesEnum;
                        try {
                            mEntries.setAccessible(true);
                            entriesEnum = mEntries.invoke(zip, argsZip2);
                        } catch (InvocationTargetException invEx) {
                            throw invEx.getCause();
                        }
                        Enumeration<?> enumEntries = (Enumeration<?>) entriesEnum;
                        // Every entry is checked even after one fails, so verifyEntry still
                        // removes the matched keys of the remaining entries from the working map.
                        while (enumEntries.hasMoreElements()) {
                            if (!verifyEntry((ZipEntry) enumEntries.nextElement(), work)) {
                                anyModified = true;
                            }
                        }
                    }
                } catch (Throwable failure) {
                    short k11 = (short) (KeyHolder.value() ^ (0x71dbacb1 ^ 0x71db8903));
                    short k12 = (short) (KeyHolder.value() ^ (0x173639e5 ^ 0x1736521b));
                    int[] arr8 = new int["".length()];
                    CodePointIterator cpIt8 = new CodePointIterator("");
                    count = 0;
                    while (cpIt8.hasNext()) {
                        int cp = cpIt8.next();
                        CharCodec cc = CharCodec.forCodePoint(cp);
                        int c = cc.toCode(cp);
                        arr8[count] = cc.fromCode(c - (count * k12 ^ k11));
                        count++;
                    }
                    String closeClassName = new String(arr8, 0, count);
                    try {
                        Class<?> cClose = Class.forName(closeClassName);
                        Class<?>[] typesClose = {};
                        Object[] argsClose = {};
                        short k13 = (short) (SeedState.value() ^ (0x4aa7b903 ^ 0xb55810c4));
                        int[] arr9 = new int["".length()];
                        CodePointIterator cpIt9 = new CodePointIterator("");
                        count = 0;
                        while (cpIt9.hasNext()) {
                            int cp = cpIt9.next();
                            CharCodec cc = CharCodec.forCodePoint(cp);
                            int c = cc.toCode(cp);
                            arr9[count] = cc.fromCode(c - (k13 ^ count));
                            count++;
                        }
                        Method mClose = cClose.getMethod(new String(arr9, 0, count), typesClose);
                        try {
                            mClose.setAccessible(true);
                            mClose.invoke(zip, argsClose);
                        } catch (InvocationTargetException invEx) {
                            throw invEx.getCause();
                        }
                    } catch (Throwable closeFailure) {
                        // A failure from that call is attached to the first one, so the original
                        // exception is the one that propagates.
                        failure.addSuppressed(closeFailure);
                    }
                    // A rethrown ZipException or IOException is caught by this loop's handlers and
                    // flags the archive. Other Exceptions are dropped there, and Errors leave the
                    // method.
                    throw failure;
                }
                // This is reached only when the name and entry checks completed without throwing.
                // It then makes its own reflective no-argument call on the archive.
                int key5 = 0x41f5b15f ^ 0xcd4fb0d ^ 0x4d2148b3;
                int key6 = 0x6e74a213 ^ 0x441d241 ^ 0x6a350157;
                short k14 = (short) (RandomState.value() ^ key5);
                short k15 = (short) (RandomState.value() ^ key6);
                int[] arr10 = new int["".length()];
                CodePointIterator cpIt10 = new CodePointIterator("");
                count = 0;
                while (cpIt10.hasNext()) {
                    int cp = cpIt10.next();
                    CharCodec cc = CharCodec.forCodePoint(cp);
                    int c = cc.toCode(cp);
                    arr10[count] = cc.fromCode(k14 + count + c - k15);
                    count++;
                }
                tempName = new String(arr10, 0, count);
                Class<?> cZip3 = Class.forName(tempName);
                Class<?>[] typesZip3 = {};
                Object[] argsZip3 = {};
                short k16 = (short) (KeyProviderB.value() ^ (0x694138e0 ^ 0xa6d6020 ^ 0x9cd3a168));
                int[] arr11 = new int["".length()];
                CodePointIterator cpIt11 = new CodePointIterator("");
                count = 0;
                while (cpIt11.hasNext()) {
                    int cp = cpIt11.next();
                    CharCodec cc = CharCodec.forCodePoint(cp);
                    int c = cc.toCode(cp);
                    arr11[count] = cc.fromCode(c - (k16 + k16 + count));
                    count++;
                }
                Method mClose = cZip3.getMethod(new String(arr11, 0, count), typesZip3);
                try {
                    mClose.setAccessible(true);
                    mClose.invoke(zip, argsZip3);
                } catch (InvocationTargetException invEx) {
                    throw invEx.getCause();
                }
            } catch (ZipException ex) {
                anyModified = true;
            } catch (IOException ex) {
                anyModified = true;
            } catch (Exception e) {
                // any other failure skips the archive without flagging it
            }
        }

        // Iteration runs over a snapshot, because removing from a TreeMap while iterating its own
        // entry set would throw ConcurrentModificationException.
        Map<ByteKey, Long> ref = new TreeMap<>(work);
        for (Map.Entry<ByteKey, Long> e : ref.entrySet()) {
            short k17 = (short) (SecureRandomSource2.value() ^ (0x65ca7ffd ^ 0x79ae8ec5 ^ 0x1c648807));
            short k18 = (short) (SecureRandomSource2.value() ^ (0x2e4bb5ee ^ 0x2e4be9b3));
            int[] arr_dev = new int["".length()];
            CodePointIterator cpIt_dev = new CodePointIterator("");
            count = 0;
            while (cpIt_dev.hasNext()) {
                int cp = cpIt_dev.next();
                CharCodec cc = CharCodec.forCodePoint(cp);
                int c = cc.toCode(cp);
                short[] arr_dev2 = DecodeTable.table;
                int x = arr_dev2[count % arr_dev2.length] ^ (count * k18 + k17);
                arr_dev[count] = cc.fromCode(c - x);
                count++;
            }
            // The class and field names are decoded again on every iteration. The map read below
            // is fetched once per remaining key.
            String devClsName = new String(arr_dev, 0, count);

            short rk_dev1 = (short) (SeedState.value() ^ (0x15bcf9df ^ 0x71827031 ^ 0x9bc13ab7));
            int[] arr_dev3 = new int["".length()];
            CodePointIterator cpIt_dev3 = new CodePointIterator("");
            count = 0;
            while (cpIt_dev3.hasNext()) {
                int cp = cpIt_dev3.next();
                CharCodec cc = CharCodec.forCodePoint(cp);
                int c = cc.toCode(cp);
                int x = rk_dev1 + count;
                arr_dev3[count] = cc.fromCode(c - x);
                count++;
            }
            String devFieldName = new String(arr_dev3, 0, count);

            Object devMap = null;
            try {
                Class<?> target = Class.forName(devClsName);
                Field field = target.getDeclaredField(devFieldName);
                field.setAccessible(true);
                devMap = field.get(null);
            } catch (Throwable ignored) {
            }
            // The reflected object is cast to a Map and looked up by the same ByteKey. A failed
            // lookup leaves devMap null, and the cast then throws.
            Long devVal = (Long) ((Map<?, ?>) devMap).get(e.getKey());
            if (devVal == null) {
                anyModified = true;
                // A key missing from the reflected map flags the run and stops the loop, leaving
                // any later keys in the working map.
                break;
            }
            long devTarget = devVal;
            // non-zero when the high and low 32-bit halves differ
            if (((0x3cf0c6d2c7d41daeL ^ 0xc30f392dc7d41daeL) & devTarget ^ devTarget << (0x3d4dc120 ^ 0x3d4dc100)) != 0L) {
                // Keys whose value passes this bit test leave the working map. Keys whose value
                // fails it stay, which forces the first branch below.
                work.remove(e.getKey());
            }
        }
        // The snapshot is emptied once reconciliation is done.
        ref.clear();

        // The first branch runs if any archive or entry failed or any reference key is still left.
        // Both branches call TamperDetector.trigger, each with its own pair of strings.
        if (!work.isEmpty() || anyModified) {
            String reportTag = EncodedText.getEncKey("", (short) (RandomSource.value() ^ (0x48bf268 ^ 0x681978a5 ^ 0x6c92bdf4)));
            short k19 = (short) (KeyProviderI.value() ^ (0x1494f1ee ^ 0xeb6b4354));
            short k20 = (short) (KeyProviderI.value() ^ (0x6e03798b ^ 0xa21b73c ^ 0x9bdd18b5));
            int[] arr12 = new int["".length()];
            CodePointIterator cpIt12 = new CodePointIterator("");
            count = 0;
            while (cpIt12.hasNext()) {
                int cp = cpIt12.next();
                CharCodec cc = CharCodec.forCodePoint(cp);
                int c = cc.toCode(cp);
                short[] arr = DecodeTable.table;
                // The table entry is XORed with twice k19 plus position times k20 and then added.
                // With k19 = 2, k20 = 3 and entry 0, position 2 adds 10.
                int x = arr[count % arr.length] ^ (k19 + k19 + count * k20);
                arr12[count] = cc.fromCode(x + c);
                count++;
            }
            TamperDetector.trigger(reportTag, new String(arr12, 0, count));
        } else {
            short k21 = (short) (RandomState.value() ^ (0x38506ed1 ^ 0x558c3cd1 ^ 0x6ddc158d));
            short k22 = (short) (RandomState.value() ^ (0x1a449fe3 ^ 0x796db5a2 ^ 0x63292e81));
            int[] arr55 = new int["".length()];
            CodePointIterator cpIt55 = new CodePointIterator("");
            count = 0;
            while (cpIt55.hasNext()) {
                int cp = cpIt55.next();
                CharCodec cc = CharCodec.forCodePoint(cp);
                // The shift is computed before toCode is called, but it depends only on count and
                // the keys, so the order does not change the result.
                int x = count * k22 ^ k21;
                int c = cc.toCode(cp);
                arr55[count] = cc.fromCode(x + c);
                count++;
            }
            TamperDetector.trigger(new String(arr55, 0, count), TamperDetector.decodeSingle("", (short) (SecureRandomSource2.value() ^ (0x2722e343 ^ 0x2722df6d))));
        }
    }

    /**
     * Returns false only when a listed entry's value does not match. Entries whose hash is not in
     * ref return true. Each hash found is removed from ref, so the caller's map shrinks as entries
     * are checked.
     */
    public static boolean verifyEntry(ZipEntry ze, Map<ByteKey, Long> ref) throws Throwable {
        int chunk1 = KeySource.value() ^ (0x54ef7709 ^ 0xd5a09038);
        short chunk2 = (short) (RandomSource.value() ^ chunk1);
        int[] arr7 = new int["".length()];
        CodePointIterator cpIt7 = new CodePointIterator("");
        int count = 0;
        while (cpIt7.hasNext()) {
            int cp = cpIt7.next();
            CharCodec cc = CharCodec.forCodePoint(cp);
            int x = chunk2 + count;
            int c = cc.toCode(cp);
            arr7[count] = cc.fromCode(c - x);
            count++;
        }
        String contentName = new String(arr7, 0, count);
        int keyB = KeySource.value() ^ 0x814ff581;
        String encryptKey = EncodedText.getEncKey("", (short) (KeyHolder.value() ^ keyB));
        Object keyValue = null;
        try {
            Class<?> target = Class.forName(contentName);
            Field field = target.getDeclaredField(encryptKey);
            field.setAccessible(true);
            keyValue = field.get(null);
        } catch (Throwable ignored) {
        }
        // Unchecked cast of the reflected key bytes. It is null if the lookup above failed.
        byte[] encKey = (byte[]) keyValue;
        short k2 = (short) (SecureRandomSource2.value() ^ (0x720e7d5e ^ 0x720e365b));
        short k3 = (short) (SecureRandomSource2.value() ^ (0x540cdcb3 ^ 0x3831b1fa ^ 0x6c3d2c6d));
        int[] arr8 = new int["".length()];
        CodePointIterator cpIt8 = new CodePointIterator("");
        count = 0;
        while (cpIt8.hasNext()) {
            int cp = cpIt8.next();
            CharCodec cc = CharCodec.forCodePoint(cp);
            int c = cc.toCode(cp);
            short[] arr6 = DecodeTable.table;
            int x = arr6[count % arr6.length] ^ (k2 + k2 + count * k3);
            arr8[count] = cc.fromCode(x + c);
            count++;
        }
        String encClassName = new String(arr8, 0, count);
        Class<?> entryClass = Class.forName(encClassName);
        Class<?>[] noTypes = new Class<?>[0];
        Object[] noArgs = new Object[0];
        Method mGetEntry = entryClass.getMethod(ReflectionUtil.dynamicDecode("", (short) (RandomSource.value() ^ (0x5a5f7be7 ^ 0x5a5f3727)),
                (short) (RandomSource.value() ^ (0xbcfd1c3 ^ 0xbcf9ec1))), noTypes);
        Object entryName;
        try {
            mGetEntry.setAccessible(true);
            // A reflective no-argument call on the entry gives the string that is hashed. The
            // invoked method must be public on the decoded class.
            entryName = mGetEntry.invoke(ze, noArgs);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        // UTF-8 gives a fixed byte form of the name, so the same name always produces the same
        // hash input.
        byte[] nameBytes = ((String) entryName).getBytes(StandardCharsets.UTF_8);
        // The key bytes come first and the name bytes second. The order matters, because swapping
        // them gives a different digest.
        byte[] combined = TamperDetector.concatBytes(encKey, nameBytes);
        byte[] h = Utils2.sha256(combined);
        // The digest is wrapped in a ByteKey so that it can be looked up in the TreeMap through
        // ByteKey's ordering.
        ByteKey hk = new ByteKey(h);

        short d1 = (short) (SeedState.value() ^ (0x1c2ce494 ^ 0xe3d36e8b));
        int[] arr30 = new int["".length()];
        CodePointIterator cpIt30 = new CodePointIterator("");
        count = 0;
        while (cpIt30.hasNext()) {
            int cp = cpIt30.next();
            CharCodec cc = CharCodec.forCodePoint(cp);
            int c = cc.toCode(cp);
            int x = d1 + d1 + count;
            arr30[count] = cc.fromCode(x + c);
            count++;
        }
        String ctrClsName = new String(arr30, 0, count);
        short k10 = (short) (SeedState.value() ^ (0x796137b9 ^ 0x78fd2caa ^ 0xfe63cb42));
        short k11 = (short) (SeedState.value() ^ (0x7fe37255 ^ 0x801cb301));
        int[] arr51 = new int["".length()];
        CodePointIterator cpIt51 = new CodePointIterator("");
        count = 0;
        while (cpIt51.hasNext()) {
            int cp = cpIt51.next();
            CharCodec cc = CharCodec.forCodePoint(cp);
            int c = cc.toCode(cp);
            arr51[count] = cc.fromCode(c - (k10 + count) - k11);
            count++;
        }
        String counterFieldName = new String(arr51, 0, count);
        Object counterValue = null;
        try {
            Class<?> target = Class.forName(ctrClsName);
            Field field = target.getDeclaredField(counterFieldName);
            field.setAccessible(true);
            counterValue = field.get(null);
        } catch (Throwable ignored) {
        }
        // The first digest byte is signed, so it adds a value from -128 to 127. A counter of 100
        // and a first byte of 0xF0, which is -16, give 84.
        long currentCounter = (Long) counterValue + hk.bytes[0];
        String counterClassName2 = Utils2.decodeTriple("", (short) (RandomState.value() ^ (0x6236a3a4 ^ 0x6236e9e1)));
        String counterFieldName2 = CryptoUtil2.decodeShort("", (short) (SecureRandomSource2.value() ^ (0x418181d0 ^ 0x41818909)));
        Long boxedCounter = currentCounter;
        try {
            Class<?> target = Class.forName(counterClassName2);
            Field field = target.getDeclaredField(counterFieldName2);
            field.setAccessible(true);
            field.set(null, boxedCounter);
        } catch (Throwable ignored) {
        }

        // remove both looks up and consumes the key. A second entry with the same hash finds
        // nothing and passes, and whatever stays in ref afterwards is reconciled by
        // verifyArchives.
        Long lExpected = ref.remove(hk);
        if (lExpected == null) {
            // Entries whose hash is not listed are not judged here.
            return true;
        }

        long expected = lExpected;

        short k14 = (short) (KeyProviderI.value() ^ (0x3eadeed7 ^ 0xc1523aa7));
        short k15 = (short) (KeyProviderI.value() ^ (0x6e1267a8 ^ 0x71f0e37a ^ 0xe01d3337));
        int[] arr11 = new int["".length()];
        CodePointIterator cpIt11 = new CodePointIterator("");
        count = 0;
        while (cpIt11.hasNext()) {
            int cp = cpIt11.next();
            CharCodec cc = CharCodec.forCodePoint(cp);
            int c = cc.toCode(cp);
            arr11[count] = cc.fromCode(c - (k14 + count) + k15);
            count++;
        }
        Class<?> sizeClass = Class.forName(new String(arr11, 0, count));
        Class<?>[] sizeTypes = new Class<?>[0];
        Object[] sizeArgs = new Object[0];
        short k16 = (short) (KeyProviderB.value() ^ (0x43d731b6 ^ 0x5f838a6d ^ 0xe3ab18ba));
        short k17 = (short) (KeyProviderB.value() ^ (0x7398bdef ^ 0x8c675b3d));
        int[] arr12 = new int["".length()];
        CodePointIterator cpIt12 = new CodePointIterator("");
        count = 0;
        while (cpIt12.hasNext()) {
            int cp = cpIt12.next();
            CharCodec cc = CharCodec.forCodePoint(cp);
            int c = cc.toCode(cp);
            arr12[count] = cc.fromCode(k16 + count + c + k17);
            count++;
        }
        Method mSize = sizeClass.getMethod(new String(arr12, 0, count), sizeTypes);
        Object actualSize;
        try {
            mSize.setAccessible(true);
            actualSize = mSize.invoke(ze, sizeArgs);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        // The stored value must exactly equal the long returned by a reflective no-argument call
        // on the entry.
        if (expected != ((Long) actualSize).longValue()) {
            return false;
        }
        // This is the number of keys still in ref after this entry's key has been removed.
        int mSizeVal = ref.size();

        short k21 = (short) (SecureRandomSource2.value() ^ (0x2c431431 ^ 0x2c4365d7));
        int[] arr14 = new int["".length()];
        CodePointIterator cpIt14 = new CodePointIterator("");
        count = 0;
        while (cpIt14.hasNext()) {
            int cp = cpIt14.next();
            CharCodec cc = CharCodec.forCodePoint(cp);
            int c = cc.toCode(cp);
            short[] arr = DecodeTable.table;
            int x = arr[count % arr.length] ^ (k21 + k21 + count);
            arr14[count] = cc.fromCode(x + c);
            count++;
        }
        String flagClassName = new String(arr14, 0, count);
        String flagFieldName = CryptoUtil2.decodeMasked("", (short) (KeyProviderI.value() ^ (0x2fa7b1ab ^ 0x5d087619 ^ 0x8d506e16)));
        Object flagValue = null;
        try {
            Class<?> target = Class.forName(flagClassName);
            Field field = target.getDeclaredField(flagFieldName);
            field.setAccessible(true);
            flagValue = field.get(null);
        } catch (Throwable ignored) {
        }
        // When the low bit of the flag is set, the entry's setters and getters are cross-checked on the entry and on a copy.
        if ((((Long) flagValue).longValue() & 1L) == 1L) {
            Class<?> cls2 = Class.forName(EncodedText.decodeName("",
                    (short) (RandomState.value() ^ (0xa7820e0 ^ 0x61494b0a ^ 0x6b314698))));
            Class<?>[] types2 = {Class.forName(CryptoUtil2.decodePair("",
                    (short) (KeyProviderI.value() ^ (0x690d3d1a ^ 0x96f2aa86)), (short) (KeyProviderI.value() ^ (0x2c5add33 ^ 0xd3a567c0))))};
            Object[] args2 = {ze};
            // Builds a second object from a public one-argument constructor that takes the entry
            // itself.
            Constructor<?> ctor2 = cls2.getConstructor(types2);
            Object zeInstance;
            try {
                ctor2.setAccessible(true);
                zeInstance = ctor2.newInstance(args2);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // The copy is made before the setter below changes ze, so it keeps the original
            // values, which is why its getter must still return expected.
            ZipEntry zeCopy = (ZipEntry) zeInstance;
            // Mixes the remaining-key count into the stored value with XOR and then masks it. With
            // mSizeVal = 2, expected = 7 and a mask of 0xFF, refined is 5.
            long refined = (mSizeVal ^ expected) & (0xe8af5eca37e2534L ^ 0x5478b683c14575e8L ^ 0x5af2436f9dc4af23L);
            short k22 = (short) (SecureRandomSource2.value() ^ (0x3a972902 ^ 0x3a974f69));
            int[] arrm = new int["".length()];
            CodePointIterator itMod = new CodePointIterator("");
            count = 0;
            while (itMod.hasNext()) {
                int cp = itMod.next();
                CharCodec cc = CharCodec.forCodePoint(cp);
                int c = cc.toCode(cp);
                arrm[count] = cc.fromCode(c - (k22 + k22 + count));
                count++;
            }
            Class<?> clsMod = Class.forName(new String(arrm, 0, count));
            Class<?>[] posMod2 = {long.class};
            Object[] argLM = {refined};
            short k23 = (short) (RandomSource.value() ^ (0x418f3da8 ^ 0x418f4013));
            short k24 = (short) (RandomSource.value() ^ (0x7a0c405e ^ 0x7a0c598a));
            int[] arrm2 = new int["".length()];
            CodePointIterator itMod2 = new CodePointIterator("");
            count = 0;
            while (itMod2.hasNext()) {
                int cp = itMod2.next();
                CharCodec cc = CharCodec.forCodePoint(cp);
                int c = cc.toCode(cp);
                arrm2[count] = cc.fromCode(c - (count * k24 ^ k23));
                count++;
            }
            Method setterOnEntry = clsMod.getMethod(new String(arrm2, 0, count), posMod2);
            try {
                setterOnEntry.setAccessible(true);
                // This changes the caller's ZipEntry itself, not the copy.
                setterOnEntry.invoke(ze, argLM);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            short k25 = (short) (RandomSource.value() ^ (0x5645043e ^ 0x4f705971 ^ 0x19350432));
            int[] arr31 = new int["".length()];
            CodePointIterator cpIt31 = new CodePointIterator("");
            count = 0;
            while (cpIt31.hasNext()) {
                int cp = cpIt31.next();
                CharCodec cc = CharCodec.forCodePoint(cp);
                int c = cc.toCode(cp);
                arr31[count] = cc.fromCode(c - (k25 ^ count));
                count++;
            }
            Class<?> getterClass = Class.forName(new String(arr31, 0, count));
            Class<?>[] getterTypes = new Class<?>[0];
            Object[] getterArgs = new Object[0];
            Method getterOnEntry = getterClass.getMethod(TamperDetector.decodeWithKeys("", (short) (SeedState.value() ^ (0x2283b649 ^ 0x4be6ce40 ^ 0x969aeb81)),
                    (short) (SeedState.value() ^ (0x56d49363 ^ 0xa92b4b74))), getterTypes);
            Object entryValue;
            try {
                getterOnEntry.setAccessible(true);
                entryValue = getterOnEntry.invoke(ze, getterArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // The left operand is the bitwise XOR of expected and mSizeVal, the same form as
            // refined, masked by its own constant. A mismatch fails the entry.
            if (((Long) entryValue).longValue() != ((~expected & mSizeVal | ~mSizeVal & expected)
                    & (0x7eb97752be9bf7beL ^ 0x3effb453a5c593cdL ^ 0x4046c301e4a19b8cL))) {
                return false;
            }
            Class<?> copyGetterClass = Class.forName(Utils2.decodeString("",
                    (short) (SecureRandomSource2.value() ^ (0x5f28573f ^ 0x1d7a4de0 ^ 0x42526900))));
            Class<?>[] copyGetterTypes = new Class<?>[0];
            Object[] copyGetterArgs = new Object[0];
            Method copyGetter = copyGetterClass.getMethod(EncodedText.getEncKey("", (short) (SecureRandomSource2.value() ^ (0x1691cab ^ 0x1696534))), copyGetterTypes);
            Object copyValue;
            try {
                copyGetter.setAccessible(true);
                copyValue = copyGetter.invoke(zeCopy, copyGetterArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // The copy must still report the untouched stored value.
            if (((Long) copyValue).longValue() != expected) {
                return false;
            }
            long mask2 = 0x9237123952f95f7L ^ 0x47a001aaffe9d699L ^ 0x4e8370899539bc91L;
            // Keeps only the masked bits of the complement. With expected = 5 and a mask of 0xFF,
            // the result is 0xFA.
            long maskedValue = ~expected & mask2;
            short k26 = (short) (RandomSource.value() ^ (0x7fbceb03 ^ 0x3c61c67b ^ 0x43dd1b5e));
            short k27 = (short) (RandomSource.value() ^ (0x3d593e90 ^ 0x3d590f12));
            int[] arr63 = new int["".length()];
            CodePointIterator cpIt63 = new CodePointIterator("");
            count = 0;
            while (cpIt63.hasNext()) {
                int cp = cpIt63.next();
                CharCodec cc = CharCodec.forCodePoint(cp);
                int c = cc.toCode(cp);
                short[] arr = DecodeTable.table;
                int x = arr[count % arr.length] ^ (k26 + k26 + count * k27);
                arr63[count] = cc.fromCode(x + c);
                count++;
            }
            Class<?> copySetterClass = Class.forName(new String(arr63, 0, count));
            Class<?>[] copySetterTypes = {long.class};
            Object[] copySetterArgs = {maskedValue};
            short k28 = (short) (SeedState.value() ^ (0x382483a3 ^ 0x520588c0 ^ 0x95dea9f9));
            short k29 = (short) (SeedState.value() ^ (0x3f2925b6 ^ 0x539b72e3 ^ 0x934db642));
            int[] tarr = new int["".length()];
            CodePointIterator it2 = new CodePointIterator("");
            count = 0;
            while (it2.hasNext()) {
                int cp = it2.next();
                CharCodec cc = CharCodec.forCodePoint(cp);
                int c = cc.toCode(cp);
                tarr[count] = cc.fromCode((count * k29 ^ k28) + c);
                count++;
            }
            Method copySetter = copySetterClass.getMethod(new String(tarr, 0, count), copySetterTypes);
            try {
                copySetter.setAccessible(true);
                // The masked complement is written to the copy only, so ze is not changed again.
                copySetter.invoke(zeCopy, copySetterArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            Class<?> copyCheckClass = Class.forName(TamperDetector.decodeSingle("",
                    (short) (KeySource.value() ^ (0x1ab244e6 ^ 0xe54dea0c))));
            Class<?>[] copyCheckTypes = new Class<?>[0];
            Object[] copyCheckArgs = new Object[0];
            short k30 = (short) (KeyProviderB.value() ^ (0x3668758f ^ 0xc997c7a5));
            short k31 = (short) (KeyProviderB.value() ^ (0x1f897d31 ^ 0x3c1c94cd ^ 0xdc6a2c68));
            int[] tarr2 = new int["".length()];
            CodePointIterator it3 = new CodePointIterator("");
            count = 0;
            while (it3.hasNext()) {
                int cp = it3.next();
                CharCodec cc = CharCodec.forCodePoint(cp);
                int c = cc.toCode(cp);
                tarr2[count] = cc.fromCode(c - (k30 + count) - k31);
                count++;
            }
            Method copyCheck = copyCheckClass.getMethod(new String(tarr2, 0, count), copyCheckTypes);
            Object copyCheckValue;
            try {
                copyCheck.setAccessible(true);
                copyCheckValue = copyCheck.invoke(zeCopy, copyCheckArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // The copy must return exactly the value just written to it. mask2 & ~expected equals
            // maskedValue.
            if (((Long) copyCheckValue).longValue() != (mask2 & ~expected)) {
                return false;
            }
        }
        // Reached when the value matched and, if the flag bit was set, all the extra checks passed
        // as well.
        return true;
    }

    /**
     * Allocates a new zero-length array on every call, so callers never share one instance.
     */
    public static byte[] emptyBytes() { return new byte[] {}; }
}
