/*
 * Decides whether the app's environment meets the preconditions for work tied to BeaconService. It
 * checks permissions, Bluetooth, a Secure setting, whether an intent for BeaconService resolves,
 * the target SDK and whether the app is in the foreground. isEnvironmentReady is the entry point:
 * it runs several of these checks in a fixed order, returns false at the first one that fails and
 * logs through Logger3 on most failures. Permission, service, class, method and field names and
 * log texts are rebuilt at run time, either by a code-point loop or by a decoder helper, keyed by
 * values from the key-provider classes. The static fields are filled once at class load, and the
 * methods share no other state.
 */
package app.core;

import android.app.Activity;
import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

public class PermissionChecker2 {
  /**
   * These five constants are assigned only in the static initializer below, and no method in this
   * class reads them.
   */
  public static final String LABEL;
  public static final String TITLE;
  public static final String MESSAGE;
  public static final String HINT;
  public static final String ACTION;

  // Decodes the string constants when the class is loaded.
  static {
    // The mask is XORed with the same provider's key again on the next line, so the two XORs
    // cancel and the key becomes the constant's low 16 bits, as long as key() returns the same
    // value on both calls.
    int labelMask = KeyProviderI.key() ^ 0x173d0072;
    LABEL = StringDecoder.decode("", (short) (KeyProviderI.key() ^ labelMask));

    // The same cancelling XOR scheme applies here: titleKey and titleStep depend on the constants
    // only when KeySource.key() is stable across calls.
    short titleKey = (short) (KeySource.key() ^ (0x66f249ec ^ 0x66f24a63));
    short titleStep = (short) (KeySource.key() ^ (0xeb35022 ^ 0xeb34451));
    // The buffer is sized by the source's char count, which is always enough, because each code
    // point takes at least one char.
    int[] titleChars = new int["".length()];
    CodePointIterator titleReader = new CodePointIterator("");
    int titleLength = 0;
    while (titleReader.hasNext()) {
      int codePoint = titleReader.next();
      CharCodec codec = CharCodec.forCodePoint(codePoint);
      int value = codec.toValue(codePoint);
      short[] table = KeyTable.KEYS;
      // In Java, + binds tighter than ^, so each value is table[i % len] ^ (2*titleKey +
      // i*titleStep), and the source value is added afterwards. For index 7 with a 5-entry table,
      // table[2] is used.
      titleChars[titleLength] = codec.fromValue((table[titleLength % table.length] ^ titleKey + titleKey + titleLength * titleStep) + value);
      titleLength++;
    }
    // The String(int[], offset, count) constructor treats the entries as code points, so only the
    // first titleLength slots are used.
    TITLE = new String(titleChars, 0, titleLength);

    int messageKeyMask = SeedSource.key() ^ 0x8d93376b;
    int messageStepMask = SeedProvider.key() ^ (0x37efde6a ^ 0xb6a0360f);
    short messageKey = (short) (MaskSource.key() ^ messageKeyMask);
    short messageStep = (short) (MaskSource.key() ^ messageStepMask);
    int[] messageChars = new int["".length()];
    CodePointIterator messageReader = new CodePointIterator("");
    int messageLength = 0;
    while (messageReader.hasNext()) {
      int codePoint = messageReader.next();
      CharCodec codec = CharCodec.forCodePoint(codePoint);
      // Here * and + bind before ^, giving ((i*messageStep) ^ messageKey) + value. Unlike the
      // title, no table entry is mixed in.
      messageChars[messageLength] = codec.fromValue((messageLength * messageStep ^ messageKey) + codec.toValue(codePoint));
      messageLength++;
    }
    MESSAGE = new String(messageChars, 0, messageLength);

    int hintMask = MaskProvider.key() ^ 0x83ae840f;
    HINT = TextDecoder.decode("", (short) (SeedSource.key() ^ hintMask));

    int actionMask = MaskSource.key() ^ (0x631e6e5a ^ 0xbb295e59);
    short actionKey = (short) (SaltSource.key() ^ actionMask);
    short actionStep = (short) (SaltSource.key() ^ (0xc81fe03 ^ 0x3168bd91 ^ 0x3de94f2e));
    int[] actionChars = new int["".length()];
    CodePointIterator actionReader = new CodePointIterator("");
    int actionLength = 0;
    while (actionReader.hasNext()) {
      int codePoint = actionReader.next();
      CharCodec codec = CharCodec.forCodePoint(codePoint);
      // This variant subtracts rather than adds: value - (actionKey + i) - actionStep. At index 0
      // it removes actionKey + actionStep.
      actionChars[actionLength] = codec.fromValue(codec.toValue(codePoint) - (actionKey + actionLength) - actionStep);
      actionLength++;
    }
    ACTION = new String(actionChars, 0, actionLength);
  }

  /** Calls a PackageManager method by reflection with a decoded string argument. */
  public static boolean hasHiddenPackagePermission(Context context) throws Throwable {
    // Below API 18 the reflective call is skipped and the method returns false.
    if (Build.VERSION.SDK_INT >= 18) {
      PackageManager pm = context.getPackageManager();

      short argKey = (short) (SaltProvider.key() ^ 0xffffd07f);
      short argStep = (short) (SaltProvider.key() ^ 0xffffe884);
      int[] argChars = new int["".length()];
      CodePointIterator argReader = new CodePointIterator("");
      int argLength = 0;
      while (argReader.hasNext()) {
        int codePoint = argReader.next();
        CharCodec codec = CharCodec.forCodePoint(codePoint);
        // The argument string is built with ((i*argStep) ^ argKey) + value, the same shape as
        // MESSAGE.
        argChars[argLength] = codec.fromValue((argLength * argStep ^ argKey) + codec.toValue(codePoint));
        argLength++;
      }
      String arg = new String(argChars, 0, argLength);

      short classKey = (short) (SaltProvider.key() ^ 0xffffbdf4);
      int[] classChars = new int["".length()];
      CodePointIterator classReader = new CodePointIterator("");
      int classLength = 0;
      while (classReader.hasNext()) {
        int codePoint = classReader.next();
        CharCodec codec = CharCodec.forCodePoint(codePoint);
        // Each code point is shifted by 2*classKey + i, so the offset grows by one per position.
        classChars[classLength] = codec.fromValue(classKey + classKey + classLength + codec.toValue(codePoint));
        classLength++;
      }
      // The class is resolved by name, and the method is looked up with exactly one parameter type
      // taken from the decoded name below.
      Class<?> pmClass = Class.forName(new String(classChars, 0, classLength));
      Class<?>[] paramTypes = {
          Class.forName(CharDecoder.unscramble("", (short) (SaltSource.key() ^ 0x4e93),
              (short) (SaltSource.key() ^ 0x12a1)))
      };

      Object[] args = {arg};
      Method method = pmClass.getMethod(Decoder.decode("",
          (short) (SaltProvider.key() ^ 0xffffedec)), paramTypes);

      Object result;
      try {
        // invoke wraps any exception thrown by the target in InvocationTargetException. Unwrapping
        // it rethrows the method's own exception to the caller, which is why the signature
        // declares Throwable.
        method.setAccessible(true);
        result = method.invoke(pm, args);
      } catch (InvocationTargetException e) {
        throw e.getCause();
      }
      // The reflective result is unboxed as a Boolean, so the called method must return boolean.
      if ((Boolean) result) return true;
    }
    return false;
  }

  /** true if BT adapter exists and enabled. */
  public static boolean isBluetoothEnabled(Context context) {
    // Below API 18 the method reports false without touching any system service.
    if (Build.VERSION.SDK_INT < 18) return false;

    short key = (short) (SeedSource.key() ^ 0x5eea);
    short step = (short) (SeedSource.key() ^ 0x60a2);
    int[] chars = new int["".length()];
    CodePointIterator reader = new CodePointIterator("");
    int length = 0;
    while (reader.hasNext()) {
      int codePoint = reader.next();
      CharCodec codec = CharCodec.forCodePoint(codePoint);
      int value = codec.toValue(codePoint);
      short[] table = KeyTable.KEYS;
      // The mixing formula matches TITLE: table entry XOR (2*key + i*step), then plus the source
      // value.
      chars[length] = codec.fromValue((table[length % table.length] ^ key + key + length * step) + value);
      length++;
    }
    String service = new String(chars, 0, length);
    // The decoded name must identify a service that returns a BluetoothManager, or the cast fails.
    // A null adapter, meaning there is no Bluetooth hardware, yields false.
    BluetoothAdapter ba = ((BluetoothManager) context.getSystemService(service)).getAdapter();
    return (ba != null) && ba.isEnabled();
  }

  /** Reads a Settings.Secure value; pre-M returns success by default. */
  public static boolean isSecureSettingEnabled(Context context) {
    // Pre-M devices pass this check unconditionally, so isEnvironmentReady never calls it below
    // API 23.
    if (Build.VERSION.SDK_INT < 23) return true; // treat pre-M as pass

    try {
      ContentResolver cr = context.getContentResolver();
      short keyMask = (short) (MaskSource.key() ^ 0x1534);
      short step = (short) (MaskSource.key() ^ 0x4e4e);
      int[] chars = new int["".length()];
      CodePointIterator reader = new CodePointIterator("");
      int length = 0;
      while (reader.hasNext()) {
        int codePoint = reader.next();
        CharCodec codec = CharCodec.forCodePoint(codePoint);
        // Each character is value - (keyMask + i) + step.
        chars[length] = codec.fromValue(codec.toValue(codePoint) - (keyMask + length) + step);
        length++;
      }
      String key = new String(chars, 0, length);
      // getInt throws SettingNotFoundException when the key is absent, and the catch turns that
      // into false. Any nonzero stored value counts as enabled.
      int mode = Settings.Secure.getInt(cr, key);
      return mode != 0;
    } catch (Settings.SettingNotFoundException e) {
      return false;
    }
  }

  /** Returns true if either of the two checked permissions is granted. */
  public static boolean hasEitherPermissionGranted(Context context) {
    String first = Decoder.unscramble("",
        (short) (KeyProviderI.key() ^ 0xffff8b76), (short) (KeyProviderI.key() ^ 0xffffcce1));
    // This is the first of two independent checks; granting either one is enough.
    int granted1 = context.checkCallingOrSelfPermission(first);

    short key = (short) (SeedProvider.key() ^ 0xffffeb17);
    int[] chars = new int["".length()];
    CodePointIterator reader = new CodePointIterator("");
    int length = 0;
    while (reader.hasNext()) {
      int codePoint = reader.next();
      CharCodec codec = CharCodec.forCodePoint(codePoint);
      int value = codec.toValue(codePoint);
      short[] table = KeyTable.KEYS;
      // The table entry is XORed with 2*key + i. There is no step term, unlike TITLE.
      chars[length] = codec.fromValue((table[length % table.length] ^ key + key + length) + value);
      length++;
    }
    String second = new String(chars, 0, length);
    int granted2 = context.checkCallingOrSelfPermission(second);

    return (granted1 == 0) || (granted2 == 0); // PERMISSION_GRANTED == 0
  }

  /** Entry point: returns true only if all prerequisites are acceptable. */
  public static boolean isEnvironmentReady(Context context) throws Throwable {
    // The order matters. Both permissions must pass first, then the intent must resolve, which can
    // throw. Only after that does the API level short-circuit the remaining checks to true before
    // M.
    if (!arePermissionsGranted(context)) return false;

    if (!PermissionChecker2.isIntentActivityRegistered(context)) return false;

    if (Build.VERSION.SDK_INT < 23) return true;

    // The setting is checked only on API 23 and above, and a failure is logged before returning
    // false.
    if (!isSecureSettingEnabled(context)) {
      Logger3.error(Decoder.decode("", (short) (SaltSource.key() ^ 0x30e9)));
      return false;
    }

    boolean targetAtLeastMarshmallow = isTargetSdkAtLeastMarshmallow(context);

    // Apps targeting M or later need at least one of the two permissions from
    // hasEitherPermissionGranted. Otherwise they log and fail.
    if (targetAtLeastMarshmallow) {
      if (hasEitherPermissionGranted(context)) {
        return true;
      }
      short key = (short) (SaltProvider.key() ^ 0xffffa096);
      int[] chars = new int["".length()];
      CodePointIterator reader = new CodePointIterator("");
      int length = 0;
      while (reader.hasNext()) {
        int codePoint = reader.next();
        CharCodec codec = CharCodec.forCodePoint(codePoint);
        int value = codec.toValue(codePoint);
        short[] table = KeyTable.KEYS;
        // The decoding subtracts: value - (table[i % len] ^ (key + i)).
        chars[length] = codec.fromValue(value - (table[length % table.length] ^ key + length));
        length++;
      }
      Logger3.error(new String(chars, 0, length));
      return false;
    }

    // Target < 23: proceed if the app is in the foreground or at least one perm is granted.
    boolean inForeground = isAppInForeground(context);
    // The || short-circuits, so hasEitherPermissionGranted runs only when the app is not in the
    // foreground.
    boolean sufficient = inForeground || hasEitherPermissionGranted(context);
    if (!sufficient) {
      return false;
    }

    short key = (short) (SeedProvider.key() ^ 0xfffff4a9);
    short step = (short) (SeedProvider.key() ^ 0xffff937a);
    int[] chars = new int["".length()];
    CodePointIterator reader = new CodePointIterator("");
    int length = 0;
    while (reader.hasNext()) {
      int codePoint = reader.next();
      CharCodec codec = CharCodec.forCodePoint(codePoint);
      chars[length] = codec.fromValue(codec.toValue(codePoint) - (key + length) + step);
      length++;
    }
    String msg = new String(chars, 0, length);

    // This message is logged on the success path, just before returning true.
    Logger3.error(msg);
    return true;
  }

  /**
   * Returns false before Android M.
   */
  public static boolean shouldShowPermissionRationale(Activity activity) {
    // On API 23 and above the Activity decides. On older devices the method reports false without
    // asking.
    if (Build.VERSION.SDK_INT >= 23) {
      String perm = Decoder.unscramble("",
          (short) (SeedProvider.key() ^ 0xffffddec), (short) (SeedProvider.key() ^ 0xffffe05d));
      return activity.shouldShowRequestPermissionRationale(perm);
    }
    return false;
  }

  /** Returns true only if both checked permissions are granted. */
  public static boolean arePermissionsGranted(Context context) {
    short firstKey = (short) (KeySource.key() ^ 0x65);
    int[] firstChars = new int["".length()];
    CodePointIterator firstReader = new CodePointIterator("");
    int firstLength = 0;
    while (firstReader.hasNext()) {
      int codePoint = firstReader.next();
      CharCodec codec = CharCodec.forCodePoint(codePoint);
      // Each character is value + firstKey + i.
      firstChars[firstLength] = codec.fromValue(firstKey + firstLength + codec.toValue(codePoint));
      firstLength++;
    }
    int fine   = context.checkCallingOrSelfPermission(new String(firstChars, 0, firstLength));

    short secondKey = (short) (KeySource.key() ^ 0x5300);
    int[] secondChars = new int["".length()];
    CodePointIterator secondReader = new CodePointIterator("");
    int secondLength = 0;
    while (secondReader.hasNext()) {
      int codePoint = secondReader.next();
      CharCodec codec = CharCodec.forCodePoint(codePoint);
      // Each character is value + 3*secondKey + i.
      secondChars[secondLength] = codec.fromValue(secondKey + secondKey + secondKey + secondLength + codec.toValue(codePoint));
      secondLength++;
    }
    int coarse = context.checkCallingOrSelfPermission(new String(secondChars, 0, secondLength));
    // Both checks must return 0 (granted). If either is denied, a message is logged and the method
    // returns false.
    if (fine == 0 && coarse == 0) {
      return true;
    }

    short logKey = (short) (MaskSource.key() ^ 0x1b6f);
    short logStep = (short) (MaskSource.key() ^ 0xff0);
    int[] logChars = new int["".length()];
    CodePointIterator logReader = new CodePointIterator("");
    int logLength = 0;
    while (logReader.hasNext()) {
      int codePoint = logReader.next();
      CharCodec codec = CharCodec.forCodePoint(codePoint);
      // Each character is value + logKey + i - logStep.
      logChars[logLength] = codec.fromValue(logKey + logLength + codec.toValue(codePoint) - logStep);
      logLength++;
    }
    Logger3.error(new String(logChars, 0, logLength));
    return false;
  }


  /**
   * Checks through a reflective PackageManager query that the intent for BeaconService resolves.
   */
  public static boolean isIntentActivityRegistered(Context context) throws Throwable {
    // This explicit intent names BeaconService directly, so resolution depends only on that
    // component being declared for this package.
    Intent intent = new Intent(context, BeaconService.class);
    PackageManager pm = context.getPackageManager();
    Class<?> pmClass = Class.forName(CharDecoder.decode("", (short) (SeedProvider.key() ^ 0xffff8197)));
    Class<?>[] paramTypes = {
        Class.forName(SymbolDecoder.unscramble("",
            (short) (KeySource.key() ^ 0x2dc3), (short) (KeySource.key() ^ 0x18e3))),
        int.class   // second parameter type: int flags
    };
    // The flags value is boxed into args and passed as the second, int-typed argument of the
    // reflective call.
    int flags = 65536;

    Object[] args = {intent, flags};

    String methodName = NameDecoder.decode("", (short) (SeedSource.key() ^ 0x123c));
    Method method = pmClass.getMethod(methodName, paramTypes);

    Object result;
    try {
      method.setAccessible(true);
      result = method.invoke(pm, args);
    } catch (InvocationTargetException e) {
      // The target's exception is unwrapped here, as in hasHiddenPackagePermission, and propagates
      // out of isEnvironmentReady.
      throw e.getCause();
    }
    // The result is treated as a List, and only its size is examined. An empty list means nothing
    // resolved, which is logged and yields false.
    List<?> list = (List<?>) result;
    if (list.size() == 0) {
      Logger3.error(TextDecoder.unscramble("",
          (short) (SaltSource.key() ^ 0x2c83), (short) (SaltSource.key() ^ 0x5879)));
      return false;
    }

    return true;
  }

  /** Reads an int field of the ApplicationInfo by reflection and compares it with 23. */
  public static boolean isTargetSdkAtLeastMarshmallow(Context context) {
    ApplicationInfo appInfo = context.getApplicationInfo();
    // The class name and the field name below are decoded separately, and both must be valid for
    // the reflective read to succeed.
    String className = Decoder.unshift("", (short) (KeyProviderI.key() ^ 0xffffdc07));
    short key = (short) (SaltSource.key() ^ 0x2d75);
    int[] chars = new int["".length()];
    CodePointIterator reader = new CodePointIterator("");
    int length = 0;
    while (reader.hasNext()) {
      int codePoint = reader.next();
      CharCodec codec = CharCodec.forCodePoint(codePoint);
      // Each character is (key ^ i) + value.
      chars[length] = codec.fromValue((key ^ length) + codec.toValue(codePoint));
      length++;
    }
    String fieldName = new String(chars, 0, length);
    Integer targetSdk = null;
    try {
      Class<?> infoClass = Class.forName(className);
      boolean isPublic = true;
      // isPublic is always true, so getField is used, which finds only public fields, including
      // inherited ones.
      Field targetSdkField = isPublic ? infoClass.getField(fieldName) : infoClass.getDeclaredField(fieldName);
      targetSdkField.setAccessible(true);
      // The field value is read from this app's ApplicationInfo and unboxed as an Integer.
      targetSdk = (Integer) targetSdkField.get(appInfo);
    } catch (Throwable t) {
    }
    // The threshold 23 corresponds to Android M, matching the method name.
    return targetSdk.intValue() >= 23;
  }

  /** Returns false if the top task belongs to another package; true if the check is not allowed. */
  public static boolean isAppInForeground(Context context) {
    short key = (short) (SaltProvider.key() ^ 0xffffd3fc);
    int[] chars = new int["".length()];
    CodePointIterator reader = new CodePointIterator("");
    int length = 0;
    while (reader.hasNext()) {
      int codePoint = reader.next();
      CharCodec codec = CharCodec.forCodePoint(codePoint);
      int value = codec.toValue(codePoint);
      short[] table = KeyTable.KEYS;
      // The decoding is the same as in isEnvironmentReady's target-M branch: value - (table[i %
      // len] ^ (key + i)).
      chars[length] = codec.fromValue(value - (table[length % table.length] ^ key + length));
      length++;
    }
    ActivityManager am = (ActivityManager) context.getSystemService(new String(chars, 0, length));
    // The method starts from true, so a SecurityException from getRunningTasks leaves the app
    // treated as in the foreground.
    boolean inForeground = true;
    try {
      // Only the single most recent task is requested. The app counts as in the foreground only if
      // that task exists and its top activity's package equals this app's package name.
      List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
      if (tasks.isEmpty()
          || !context.getPackageName().equals(tasks.get(0).topActivity.getPackageName())) {
        inForeground = false;
      }
    } catch (SecurityException ignored) {
    }
    return inForeground;
  }
}
