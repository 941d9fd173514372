/*
 * Describes where an intent should go, in one of two forms: an action limited to a package, or an
 * explicit ComponentName, each paired with a user id. toIntent turns the description into an
 * Intent. For the action form it can first ask a content provider at BASE_URI, and it falls back
 * to a plain action intent when the provider gives nothing. Strings such as the URI parts, bundle
 * keys, log tag and messages are computed at run time from code points and numeric keys. Equality
 * and hashing cover all five fields.
 */
package app.core;

import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

public final class IntentTarget {
    /**
     * The content URI queried by resolveIntentFromProvider. Its scheme and authority are computed
     * once, when the class loads.
     */
    public static final Uri BASE_URI;

    static {
        Uri.Builder builder = new Uri.Builder();
        // Each computed string in this file comes from a loop of the same shape. It reads the code
        // points of a literal, maps each through CharShifter using a key and the position, and
        // builds a String from the collected results.
        short schemeKey = (short) (RandomState.getSeed() ^ 0x338e);
        int[] schemeCodes = new int["".length()];
        CodePointReader schemeReader = new CodePointReader("");
        int schemeLength = 0;
        while (schemeReader.hasNext()) {
            int codePoint = schemeReader.next();
            CharShifter shifter = CharShifter.of(codePoint);
            // Here the shifted value is raised by three times the key plus the index.
            schemeCodes[schemeLength] = shifter.fromValue(schemeKey + schemeKey + schemeKey + schemeLength + shifter.toValue(codePoint));
            schemeLength++;
        }
        Uri.Builder scheme = builder.scheme(new String(schemeCodes, 0, schemeLength));
        // The authority uses two keys, both taken from KeySource.key() XOR different constants.
        short authorityKey = (short) (KeySource.key() ^ 0xffffad30);
        short authorityStep = (short) (KeySource.key() ^ 0xfffffae7);
        int[] authorityCodes = new int["".length()];
        CodePointReader authorityReader = new CodePointReader("");
        int authorityLength = 0;
        while (authorityReader.hasNext()) {
            int codePoint = authorityReader.next();
            CharShifter shifter = CharShifter.of(codePoint);
            // The authority adds the key and the index, then subtracts the step.
            authorityCodes[authorityLength] = shifter.fromValue(authorityKey + authorityLength + shifter.toValue(codePoint) - authorityStep);
            authorityLength++;
        }
        BASE_URI = scheme.authority(new String(authorityCodes, 0, authorityLength)).build();
    }

    /**
     * In the action form, action and packageName are set and component is null. In the component
     * form it is the reverse.
     */
    public final String action;
    public final ComponentName component;
    /**
     * Only the action form can set this to true. When it is true, toIntent asks the provider
     * before building a plain intent.
     */
    public final boolean useProvider;
    public final String packageName;
    public final int userId;

    /**
     * Uses the package name built by decodePackageName and skips the provider lookup.
     */
    public IntentTarget(String action, int userId) {
        this(action, decodePackageName(), userId);
    }

    /**
     * Each code point's shifted value is lowered by twice the key plus its index.
     */
    private static String decodePackageName() {
        short key = (short) (RandomState.getSeed() ^ 0x7560);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharShifter shifter = CharShifter.of(codePoint);
            codes[length] = shifter.fromValue(shifter.toValue(codePoint) - (key + key + length));
            length++;
        }
        return new String(codes, 0, length);
    }

    public IntentTarget(String action, String packageName, int userId) {
        this(action, packageName, userId, false);
    }

    public IntentTarget(String action, String packageName, int userId, boolean useProvider) {
        this.action = Preconditions3.checkNotEmpty(action);
        this.packageName = Preconditions3.checkNotEmpty(packageName);
        this.component = null;
        this.userId = userId;
        this.useProvider = useProvider;
    }

    /**
     * The component form never uses the provider, so useProvider is fixed to false.
     */
    public IntentTarget(ComponentName component, int userId) {
        this.action = null;
        this.packageName = null;
        this.component = Preconditions3.checkNotNull(component);
        this.userId = userId;
        this.useProvider = false;
    }

    @Override
    public final String toString() {
        // Returns the action when there is one. Otherwise it returns the flattened component name.
        if (action != null) {
            return action;
        }
        Preconditions3.checkNotNull(component);
        return component.flattenToString();
    }

    public final String getPackageName() {
        return packageName;
    }

    public final ComponentName getComponent() {
        return component;
    }

    public final int getUserId() {
        return userId;
    }

    public final Intent toIntent(Context context) {
        Intent localIntent;
        // The provider result takes priority only when it is non-null, so a failed lookup still
        // yields an action intent limited to packageName.
        if (action != null) {
            localIntent = null;
            if (useProvider) {
                localIntent = resolveIntentFromProvider(context);
            }
            if (localIntent == null) {
                localIntent = new Intent(action).setPackage(packageName);
            }
        } else {
            // The component form gives an explicit intent carrying only the component. It has no
            // action or package.
            localIntent = new Intent().setComponent(component);
        }
        return localIntent;
    }

    // Asks the content provider at BASE_URI for the intent; returns null when it gives none.
    private final Intent resolveIntentFromProvider(Context context) {
        // The log tag is built first so that both warning paths below can use it.
        short tagKey = (short) (RandomSource.nextInt2() ^ 0x12c4);
        short tagStep = (short) (RandomSource.nextInt2() ^ 0x3012);
        int[] tagCodes = new int["".length()];
        CodePointReader tagReader = new CodePointReader("");
        int tagLength = 0;
        while (tagReader.hasNext()) {
            int codePoint = tagReader.next();
            CharShifter shifter = CharShifter.of(codePoint);
            tagCodes[tagLength] = shifter.fromValue(shifter.toValue(codePoint) - (tagLength * tagStep ^ tagKey));
            tagLength++;
        }
        String tag = new String(tagCodes, 0, tagLength);
        Bundle extras = new Bundle();
        // The action is sent in the extras bundle under a computed key.
        String action = this.action;
        short extraKey = (short) (SeedState.getSeed() ^ 0xffffeea4);
        int[] extraCodes = new int["".length()];
        CodePointReader extraReader = new CodePointReader("");
        int extraLength = 0;
        while (extraReader.hasNext()) {
            int codePoint = extraReader.next();
            CharShifter shifter = CharShifter.of(codePoint);
            extraCodes[extraLength] = shifter.fromValue(shifter.toValue(codePoint) - (extraKey ^ extraLength));
            extraLength++;
        }
        String decoded = new String(extraCodes, 0, extraLength);
        extras.putString(decoded, action);
        Bundle result;
        short methodKey = (short) (KeyProviderB.value() ^ 0xffffd406);
        short methodStep = (short) (KeyProviderB.value() ^ 0xffffd89f);
        int[] methodCodes = new int["".length()];
        CodePointReader methodReader = new CodePointReader("");
        int methodLength = 0;
        while (methodReader.hasNext()) {
            int codePoint = methodReader.next();
            CharShifter shifter = CharShifter.of(codePoint);
            int value = shifter.toValue(codePoint);
            short[] keys = ShiftTable.KEYS;
            // The offset picks an entry from ShiftTable.KEYS by index modulo the table length. For
            // example, index 5 with a 4-entry table uses KEYS[1].
            methodCodes[methodLength] = shifter.fromValue(value - (keys[methodLength % keys.length] ^ methodLength * methodStep + methodKey));
            methodLength++;
        }
        String method = new String(methodCodes, 0, methodLength);
        // An IllegalArgumentException from ContentResolver.call is logged and treated like an
        // empty reply. The caller then falls back to the plain action intent.
        try {
            ContentResolver resolver = context.getContentResolver();
            result = resolver.call(BASE_URI, method, null, extras);
        } catch (IllegalArgumentException e) {
            short messageKey = (short) (SecureRandomSource2.getFallbackInt() ^ 0x23f1);
            int[] messageCodes = new int["".length()];
            CodePointReader messageReader = new CodePointReader("");
            int messageLength = 0;
            while (messageReader.hasNext()) {
                int codePoint = messageReader.next();
                CharShifter shifter = CharShifter.of(codePoint);
                messageCodes[messageLength] = shifter.fromValue(shifter.toValue(codePoint) - (messageKey + messageLength));
                messageLength++;
            }
            Log.w(tag, new String(messageCodes, 0, messageLength) + String.valueOf(e));
            result = null;
        }
        Intent intent = null;
        if (result != null) {
            // The intent is read from the returned Bundle under a computed key. A missing entry
            // leaves it null.
            intent = (Intent) result.getParcelable(AppUtils.decodeString("", (short) (SecureRandomSource.getSeedInt() ^ 0x2898)));
        }
        if (intent == null) {
            String message = TextDecoder.decode("", (short) (KeySource.key() ^ 0xffffc93f), (short) (KeySource.key() ^ 0xffffbc6c));
            String actionText = String.valueOf(action);
            // The warning text is the computed message followed by the action.
            Log.w(tag, actionText.length() != 0 ? message.concat(actionText) : new String(message));
        }
        return intent;
    }

    @Override
    public final int hashCode() {
        // hashCode and equals cover the same five fields, so equal targets produce equal hashes.
        return ObjectHashHelper.hash(action, packageName, component, userId, useProvider);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IntentTarget)) {
            return false;
        }
        IntentTarget intentTarget = (IntentTarget) obj;
        return ObjectHashHelper.equal(action, intentTarget.action) && ObjectHashHelper.equal(packageName, intentTarget.packageName) && ObjectHashHelper.equal(component, intentTarget.component) && userId == intentTarget.userId && useProvider == intentTarget.useProvider;
    }
}
