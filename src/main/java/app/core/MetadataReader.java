/*
 * Collects string values from this package's ApplicationInfo entirely through reflection, with
 * each class, method and field name produced at run time. Two static no-argument methods are
 * invoked to get Context objects: the first supplies the package name and the second the
 * PackageManager. A two-parameter lookup method on the PackageManager is then called with that
 * package name and flags 0 to get the ApplicationInfo. One String field and, on newer API levels,
 * a String array field are read from it. Failures while getting the Contexts propagate, but later
 * failures return the partial list.
 */
package app.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MetadataReader {
    // Collects string fields of this application's ApplicationInfo through reflection;
    // on a failure the values gathered so far are returned.
    public static List<String> readMetadataStrings() throws Throwable {
        int i = KeyProviderB.key() ^ 0x7c510445;
        int i1 = KeySource.key() ^ (0x2ca74da9 ^ 0x521760ae);
        Class<?> cls = Class.forName(CharShifter.shiftReverse("", (short) (KeyProviderI.key() ^ i), (short) (KeyProviderI.key() ^ i1)));
        // The parameter and argument arrays are empty and invoke gets null as its receiver, so the
        // method being looked up must be static and take no parameters.
        Class[] clsArr = new Class[0];
        Object[] objArr = new Object[0];
        int i2 = KeyProviderZ.key() ^ 0x726ce51a;
        short s = (short) (KeyProviderB.key() ^ i2);
        int[] iArr = new int["".length()];
        CodePointIterator codePointIterator = new CodePointIterator("");
        int i3 = 0;
        while (codePointIterator.hasNext()) {
            int codePoint = codePointIterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            iArr[i3] = codec.charAt(s + s + i3 + codec.indexOf(codePoint));
            i3++;
        }
        Method declaredMethod = cls.getDeclaredMethod(new String(iArr, 0, i3), clsArr);
        Object invoke;
        try {
            // setAccessible allows a non-public declared method to be invoked.
            declaredMethod.setAccessible(true);
            invoke = declaredMethod.invoke(null, objArr);
        } catch (InvocationTargetException e3) {
            // Unwraps InvocationTargetException, so the caller sees the exception the invoked
            // method threw rather than the reflection wrapper.
            throw e3.getCause();
        }
        // If the method returns anything other than a Context, the ClassCastException propagates
        // to the caller.
        String packageName = ((Context) invoke).getPackageName();
        short s1 = (short) (RandomSource.nextInt2() ^ (0x7f8ce93f ^ 0x7f8cedf2));
        short s2 = (short) (RandomSource.nextInt2() ^ (0xa9e6005 ^ 0xa9e0b23));
        int[] iArr2 = new int["".length()];
        CodePointIterator codePointIterator2 = new CodePointIterator("");
        int i4 = 0;
        while (codePointIterator2.hasNext()) {
            int codePoint = codePointIterator2.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            iArr2[i4] = codec.charAt(codec.indexOf(codePoint) - (s1 + i4) - s2);
            i4++;
        }
        Class<?> cls2 = Class.forName(new String(iArr2, 0, i4));
        Class[] clsArr2 = new Class[0];
        Object[] objArr2 = new Object[0];
        short s3 = (short) (KeySource.key() ^ (0x42595bfe ^ 0x5b1187b1 ^ 0xe6b7549d));
        int[] iArr3 = new int["".length()];
        CodePointIterator codePointIterator3 = new CodePointIterator("");
        int i5 = 0;
        while (codePointIterator3.hasNext()) {
            int codePoint = codePointIterator3.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            iArr3[i5] = codec.charAt(codec.indexOf(codePoint) - (s3 + s3 + s3 + i5));
            i5++;
        }
        Method declaredMethod2 = cls2.getDeclaredMethod(new String(iArr3, 0, i5), clsArr2);
        Object invoke2;
        try {
            declaredMethod2.setAccessible(true);
            invoke2 = declaredMethod2.invoke(null, objArr2);
        } catch (InvocationTargetException e4) {
            throw e4.getCause();
        }
        // The PackageManager from the second Context becomes the receiver of the lookup call
        // below.
        PackageManager packageManager = ((Context) invoke2).getPackageManager();
        ArrayList<String> arrayList = new ArrayList<>();
        short s4 = (short) (KeyProviderB.key() ^ (0x19838e53 ^ 0xe67c35cd));
        int[] iArr4 = new int["".length()];
        CodePointIterator codePointIterator4 = new CodePointIterator("");
        int i6 = 0;
        while (codePointIterator4.hasNext()) {
            int codePoint = codePointIterator4.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int value = codec.indexOf(codePoint);
            short[] table = KeyTable.entries;
            iArr4[i6] = codec.charAt(value - (table[i6 % table.length] ^ (s4 + i6)));
            i6++;
        }
        String s5 = new String(iArr4, 0, i6);
        Class<?> cls4;
        Class[] clsArr3;
        try {
            cls4 = Class.forName(s5);
            clsArr3 = new Class[0x6c223621 ^ 0x7100932 ^ 0x6b323f11];
        } catch (Throwable th9) {
            // From here on, a failure returns the list gathered so far instead of propagating,
            // unlike the Context lookups above.
            return arrayList;
        }
        String s6 = StringDecrypter.decryptAlternate("",
                (short) (SeedState.getSeed() ^ (0x69b857c7 ^ 0x7c769ef9 ^ 0xea317b40)),
                (short) (SeedState.getSeed() ^ (0x10a59e36 ^ 0x251d0308 ^ 0xca471a4d)));
        Object[] objArr3;
        try {
            // Slot 0 is a class resolved by name and slot 1 is int; an error in filling these
            // slots is caught and returns the list.
            clsArr3[0] = Class.forName(s6);
            clsArr3[1] = Integer.TYPE;
            // The arguments follow the parameter types: the package name, and 0 boxed as an
            // Integer for the flags.
            objArr3 = new Object[0x2f1f835b ^ 0x2f1f8359];
            objArr3[0] = packageName;
            objArr3[1] = 0;
        } catch (Throwable th8) {
            return arrayList;
        }
        String s7 = TextDecoder.decodePair("",
                (short) (KeyProviderB.key() ^ (0x75686262 ^ 0x30059b39 ^ 0xba92336b)),
                (short) (KeyProviderB.key() ^ (0x1bee04f2 ^ 0x8d8ef34 ^ 0xecc931c2)));
        ApplicationInfo applicationInfo;
        try {
            // getMethod finds only public methods, including inherited ones, matching this name
            // and these exact parameter types.
            Method method3 = cls4.getMethod(s7, clsArr3);
            Object invoke3;
            try {
                method3.setAccessible(true);
                invoke3 = method3.invoke(packageManager, objArr3);
            } catch (InvocationTargetException e7) {
                throw e7.getCause();
            }
            // A result that is not an ApplicationInfo throws ClassCastException, which is caught
            // below and returns the partial list.
            applicationInfo = (ApplicationInfo) invoke3;
        } catch (Throwable th7) {
            return arrayList;
        }
        short s8 = (short) (KeyProviderI.key() ^ (0x38be8767 ^ 0xc7414d1d));
        int[] iArr5 = new int["".length()];
        CodePointIterator codePointIterator5 = new CodePointIterator("");
        int i7 = 0;
        while (codePointIterator5.hasNext()) {
            int codePoint = codePointIterator5.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int value = codec.indexOf(codePoint);
            short[] table = KeyTable.entries;
            iArr5[i7] = codec.charAt((table[i7 % table.length] ^ (s8 + s8 + i7)) + value);
            i7++;
        }
        String s9 = new String(iArr5, 0, i7);
        String s10 = TextUnmasker.unmaskSingle("", (short) (KeyProviderB.key() ^ (0x440dd993 ^ 0xbbf2460d)));
        Object obj2 = null;
        try {
            Class<?> cls3 = Class.forName(s9);
            Field declaredField;
            // The condition is always true, so only getField runs; it finds public fields,
            // including inherited ones.
            if (1 != 0) {
                declaredField = cls3.getField(s10);
            } else {
                declaredField = cls3.getDeclaredField(s10);
            }
            declaredField.setAccessible(true);
            obj2 = declaredField.get(applicationInfo);
        } catch (Throwable th) {
            // the value stays null when the field cannot be read
        }
        try {
            // A null obj2 casts without error and is added as a null element; only a value that is
            // not a String causes the early return.
            String str2 = (String) obj2;
            arrayList.add(str2);
        } catch (Throwable th6) {
            return arrayList;
        }
        // The array field is read only when the running API level is at least the threshold
        // computed here.
        if (Build.VERSION.SDK_INT >= (0x4454a127 ^ 0x4454a132)) {
            String s11 = StringUnmasker.unmaskShifted("", (short) (RandomState.getSeed() ^ (0x1d3b756d ^ 0x1aa38e64 ^ 0x798be62)));
            short s12 = (short) (KeySource.key() ^ (0x2d60b8d9 ^ 0xd29f2dee));
            short s13 = (short) (KeySource.key() ^ (0x41a049cd ^ 0xbe5fd407));
            int[] iArr6 = new int["".length()];
            CodePointIterator codePointIterator6 = new CodePointIterator("");
            int i8 = 0;
            while (codePointIterator6.hasNext()) {
                int codePoint = codePointIterator6.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                iArr6[i8] = codec.charAt(s12 + i8 + codec.indexOf(codePoint) - s13);
                i8++;
            }
            String s14 = new String(iArr6, 0, i8);
            Object obj3 = null;
            try {
                Class<?> cls5 = Class.forName(s11);
                Field declaredField2;
                if (1 != 0) {
                    declaredField2 = cls5.getField(s14);
                } else {
                    declaredField2 = cls5.getDeclaredField(s14);
                }
                declaredField2.setAccessible(true);
                obj3 = declaredField2.get(applicationInfo);
            } catch (Throwable th4) {
                // the value stays null when the field cannot be read
            }
            try {
                // If the field could not be read, obj3 is null and Arrays.asList throws; that is
                // caught, so the list then holds only the first value.
                arrayList.addAll(Arrays.asList((String[]) obj3));
            } catch (Throwable th5) {
                return arrayList;
            }
        }
        // The list holds the single String value, which may be null, followed by the array's
        // elements in order.
        return arrayList;
    }
}
