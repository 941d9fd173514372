/*
 * Looks up details of an installed package through the package manager that ContextManagerProvider
 * returns for a context. getMetaDataInt loads the package info with metadata, reads one integer
 * from the application's metadata bundle, and returns -1 whenever the package, its application
 * info, its bundle or the entry is missing. hasAppFlag loads the application info, reads an
 * integer field of it by reflection under a class and field name built at run time, and tests bit
 * 0x200000. isLegacy always returns false.
 */
package app.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import app.ContextManagerProvider;

import java.lang.reflect.Field;

public class AppInfoUtil {

    public static boolean isLegacy() {
        return false;
    }
    
    /**
     * Flag 128 is PackageManager.GET_META_DATA, without which applicationInfo.metaData would not
     * be filled in; an uninstalled package gives null instead of an exception, so callers must
     * check for null.
     */
    public static PackageInfo getPackageInfo(Context context, String packageName) {
        try {
            return ContextManagerProvider.getManager(context).getPackageInfo(packageName, 128);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
    
    public static int getMetaDataInt(Context context, String packageName) {
        PackageInfo pkgInfo = getPackageInfo(context, packageName);
        if (pkgInfo == null || pkgInfo.applicationInfo == null) {
            return -1;
        }
        Bundle metaData = pkgInfo.applicationInfo.metaData;
        if (metaData == null) {
            return -1;
        }
        // Both values are XORed with the shared seed, so the bundle key built by the loop depends
        // on what SeedState.getSeed() returns at call time.
        short key = (short) (SeedState.getSeed() ^ 0xffffd8b4);
        short step = (short) (SeedState.getSeed() ^ 0xffffc39b);
        int[] codes = new int["".length()];
        CharIterator chars = new CharIterator("");
        int index = 0;
        while (chars.hasNext()) {
            int code = chars.next();
            CharCodec codec = CharCodec.of(code);
            int value = codec.toCode(code);
            short[] table = KeyTable.values;
            // Because + binds tighter than ^, this is table[index % length] ^ (2*key +
            // index*step), added to the character's code; with step 3, index 2 contributes 2*key +
            // 6 before the XOR.
            codes[index] = codec.fromCode((table[index % table.length] ^ key + key + index * step) + value);
            index++;
        }
        // Bundle.getInt falls back to -1 both when the key is absent and when its value is not an
        // int, so -1 cannot be told apart from a stored -1.
        return metaData.getInt(new String(codes, 0, index), -1);
    }
    
    public static boolean hasAppFlag(Context context, String packageName) {
        KeyedDecoder.decode("", (short) (KeyProviderI.value() ^ 0xfffff15a), (short) (KeyProviderI.value() ^ 0xffff88aa)).equals(packageName);
        ApplicationInfo appInfo = null;
        try {
            // Flags 0 ask for no extra data; a missing package returns false before any reflection
            // runs.
            appInfo = ContextManagerProvider.getManager(context).getApplicationInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        String className = ReflectionUtil.decodeString("", (short) (SecureRandomSource.getSeedInt() ^ 0x642a));
        short key = (short) (KeySource.key() ^ 0xfffff588);
        short offset = (short) (KeySource.key() ^ 0xffffbe84);
        int[] codes = new int["".length()];
        CharIterator chars = new CharIterator("");
        int index = 0;
        while (chars.hasNext()) {
            int code = chars.next();
            CharCodec codec = CharCodec.of(code);
            // Each character is moved down by key plus its position and then by offset, which
            // gives the field name looked up below.
            codes[index] = codec.fromCode(codec.toCode(code) - (key + index) - offset);
            index++;
        }
        String fieldName = new String(codes, 0, index);
        Object value = null;
        try {
            Class<?> cls = Class.forName(className);

            boolean usePublicField = true;
            Field field = null;
            if (usePublicField) {
                // getField finds only public fields, including ones inherited from superclasses.
                field = cls.getField(fieldName);
            } else {
                field = cls.getDeclaredField(fieldName);
            }
            field.setAccessible(true);
            // Any failure while finding the class, finding the field or reading it ends in the
            // catch-all below and leaves value null.
            value = field.get(appInfo);
        } catch (Throwable e) {
        }
        // An unreadable field counts as the flag being unset.
        if (value == null) {
            return false;
        }
        // The field value must be an Integer; bit 21 is tested, so a value of 0x200004 gives true
        // and 0x4 gives false.
        return (((Integer) value).intValue() & 0x200000) != 0;
    }
}
