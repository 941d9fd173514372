/*
 * Builds Android Intents that carry account-selection data as extras, either from separate
 * arguments (buildAccountResult) or from an AccountRequestOptions (buildAccountRequest). Each
 * method sets an action and a target package, then stores each value under a key string computed
 * at run time. A key comes either from a helper decode call or from an inline loop that walks a
 * source string by code point, shifts each one through a CharCodec offset by an amount mixed from
 * a 16-bit seed and the position, and collects the results into a String. Seeds come from XOR of
 * constants with values from KeySource, KeyProvider, RandomState and similar providers, so every
 * key depends on what those return. Both methods also add fixed defaults (false, 0, null) under
 * further keys.
 */
package app.core;

import android.accounts.Account;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

/**
 * Holds only static builders and no state; each call returns a new Intent that the caller owns.
 */
public final class AccountIntents {
    /**
     * Fills a new Intent with each argument under its own extra key, plus the fixed defaults
     * false, 0, 0 and a null String. Extras are keyed by name, so if two computed keys come out
     * equal, the later putExtra replaces the earlier value, and the order of the puts below
     * decides which one survives.
     */
    @Deprecated
    public static Intent buildAccountResult(Account account, ArrayList<Account> accountList, String[] strings, boolean flag,
            String text, String otherText, String[] otherStrings, Bundle bundle) {
        Intent intent = new Intent();
        Preconditions3.checkArgumentWithMessage(true, TextTools.decodeWithKeys("", (short) (KeySource.key() ^ 0x396a),
                (short) (KeySource.key() ^ 0x4324)));
        // The short cast keeps the low 16 bits of the XOR. In the loop the seed is counted three
        // times and the position is added, and that sum is subtracted from each code point's codec
        // offset: with seed 2 at position 1 the subtrahend is 2+2+2+1 = 7, so offset 100 becomes
        // 93.
        short actionSeed = (short) (RandomState.getSeed() ^ 0x6a9);
        // Sized by the source's UTF-16 length, which is never below its code point count, so
        // writes at actionLength stay in bounds; only the first actionLength slots go into the
        // String.
        int[] actionChars = new int["".length()];
        CodePointIterator actionIterator = new CodePointIterator("");
        int actionLength = 0;
        while (actionIterator.hasNext()) {
            int codePoint = actionIterator.next();
            // A codec is chosen for each code point, and the shift is applied to that codec's
            // offset and mapped back by fromOffset, so the arithmetic works in the codec's own
            // numbering rather than on raw code points.
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            actionChars[actionLength] = codec.fromOffset(codec.toOffset(codePoint)
                    - (actionSeed + actionSeed + actionSeed + actionLength));
            actionLength++;
        }
        intent.setAction(new String(actionChars, 0, actionLength));
        // setPackage limits resolution of this intent to components in the returned package.
        intent.setPackage(CryptoUtil2.decodeXorString("", (short) (KeyProviderI.key() ^ 0xfffffc99)));
        String accountListKey = CipherReflectionUtil.decodeStringWithOffset("", (short) (KeyProvider.key() ^ 0xfffffd64),
                (short) (KeyProvider.key() ^ 0xffff868b));
        intent.putExtra(accountListKey, accountList);
        String stringsKey = Utils2.decodeSum("", (short) (SecureRandomSource2.getFallbackInt() ^ 0x25e7),
                (short) (SecureRandomSource2.getFallbackInt() ^ 0x2de3));
        intent.putExtra(stringsKey, strings);
        String bundleKey = Utils2.decodeOffset("", (short) (RandomState.getSeed() ^ 0x425a));
        intent.putExtra(bundleKey, bundle);
        // Unlike the action loop, this one adds: each offset grows by seed plus position, so with
        // seed 5 the first code point shifts by 5 and the fourth by 8.
        short accountSeed = (short) (SecureRandomSource.getSeedInt() ^ 0xe71);
        int[] accountChars = new int["".length()];
        CodePointIterator accountIterator = new CodePointIterator("");
        int accountLength = 0;
        while (accountIterator.hasNext()) {
            int codePoint = accountIterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            accountChars[accountLength] = codec.fromOffset(accountSeed + accountLength + codec.toOffset(codePoint));
            accountLength++;
        }
        String accountKey = new String(accountChars, 0, accountLength);
        intent.putExtra(accountKey, account);
        // Adds three times the seed plus the position: seed 4 at position 2 shifts the offset by
        // 14.
        short flagSeed = (short) (SecureRandomSource2.getFallbackInt() ^ 0x3c55);
        int[] flagChars = new int["".length()];
        CodePointIterator flagIterator = new CodePointIterator("");
        int flagLength = 0;
        while (flagIterator.hasNext()) {
            int codePoint = flagIterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            flagChars[flagLength] = codec.fromOffset(flagSeed + flagSeed + flagSeed + flagLength + codec.toOffset(codePoint));
            flagLength++;
        }
        String flagKey = new String(flagChars, 0, flagLength);
        intent.putExtra(flagKey, flag);
        // The offset moves by seed plus position minus textOffset, so seed 10, textOffset 4 and
        // position 2 give a shift of 8.
        short textSeed = (short) (SecureRandomSource2.getFallbackInt() ^ 0x4883);
        short textOffset = (short) (SecureRandomSource2.getFallbackInt() ^ 0x739c);
        int[] textChars = new int["".length()];
        CodePointIterator textIterator = new CodePointIterator("");
        int textLength = 0;
        while (textIterator.hasNext()) {
            int codePoint = textIterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            textChars[textLength] = codec.fromOffset(textSeed + textLength + codec.toOffset(codePoint) - textOffset);
            textLength++;
        }
        String textKey = new String(textChars, 0, textLength);
        intent.putExtra(textKey, text);
        String otherTextKey = TextTools.decodeWithKey("", (short) (RandomState.getSeed() ^ 0x1c27));
        intent.putExtra(otherTextKey, otherText);
        String otherStringsKey = CryptoUtil.decode("", (short) (KeyProvider.key() ^ 0xffff837d),
                (short) (KeyProvider.key() ^ 0xffffb547));
        intent.putExtra(otherStringsKey, otherStrings);
        // The shift here is seed XOR position, subtracted: seed 6 at position 3 removes 6 ^ 3 = 5.
        short unsetFlagSeed = (short) (KeySource.key() ^ 0x5523);
        int[] unsetFlagChars = new int["".length()];
        CodePointIterator unsetFlagIterator = new CodePointIterator("");
        int unsetFlagLength = 0;
        while (unsetFlagIterator.hasNext()) {
            int codePoint = unsetFlagIterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            unsetFlagChars[unsetFlagLength] = codec.fromOffset(codec.toOffset(codePoint) - (unsetFlagSeed ^ unsetFlagLength));
            unsetFlagLength++;
        }
        String unsetFlagKey = new String(unsetFlagChars, 0, unsetFlagLength);
        // A literal false that does not depend on the flag argument, which went in under flagKey
        // above.
        intent.putExtra(unsetFlagKey, false);
        // Java binds * and + before ^, so the loop subtracts table[pos % len] ^ (pos * factor +
        // seed). The modulo cycles through DecodeTable.table, so position 5 of a 4-entry table
        // reads entry 1, and an empty table would throw ArithmeticException on the first code
        // point.
        short firstZeroSeed = (short) (KeySource.key() ^ 0x4853);
        short firstZeroFactor = (short) (KeySource.key() ^ 0x2327);
        int[] firstZeroChars = new int["".length()];
        CodePointIterator firstZeroIterator = new CodePointIterator("");
        int firstZeroLength = 0;
        while (firstZeroIterator.hasNext()) {
            int codePoint = firstZeroIterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int offset = codec.toOffset(codePoint);
            short[] table = DecodeTable.table;
            firstZeroChars[firstZeroLength] = codec.fromOffset(offset
                    - (table[firstZeroLength % table.length] ^ firstZeroLength * firstZeroFactor + firstZeroSeed));
            firstZeroLength++;
        }
        String firstZeroKey = new String(firstZeroChars, 0, firstZeroLength);
        // The literal 0 selects the int overload of putExtra, so this is stored as an int extra.
        intent.putExtra(firstZeroKey, 0);
        // Subtracts seed plus position, like the action loop but with the seed counted once: seed
        // 9 at position 2 removes 11.
        short secondZeroSeed = (short) (RandomState.getSeed() ^ 0x748a);
        int[] secondZeroChars = new int["".length()];
        CodePointIterator secondZeroIterator = new CodePointIterator("");
        int secondZeroLength = 0;
        while (secondZeroIterator.hasNext()) {
            int codePoint = secondZeroIterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            secondZeroChars[secondZeroLength] = codec.fromOffset(codec.toOffset(codePoint) - (secondZeroSeed + secondZeroLength));
            secondZeroLength++;
        }
        String secondZeroKey = new String(secondZeroChars, 0, secondZeroLength);
        intent.putExtra(secondZeroKey, 0);
        String nullTextKey = AppUtils.decodeText("", (short) (KeySource.key() ^ 0x3819));
        // The cast picks the String overload, since a bare null would be ambiguous among the
        // putExtra overloads. The key is then present with a null value, which differs from an
        // absent key.
        intent.putExtra(nullTextKey, (String) null);
        return intent;
    }

    /**
     * Reads accounts, scopes, extras, the selected account, the notified flag and the package name
     * from the options through static getters, then adds the defaults false, false, null, 0, 0 and
     * null. As in buildAccountResult, keys that come out equal overwrite each other in call order.
     */
    public static Intent buildAccountRequest(AccountRequestOptions accountRequestOptions) {
        Intent intent = new Intent();
        Preconditions3.checkArgumentWithMessage(true, CipherReflectionUtil.decodeStringWithKey("",
                (short) (SeedState.getSeed() ^ 0xffffad8c), (short) (SeedState.getSeed() ^ 0xffffe5c7)));
        // Builds a message string for the check below. Each offset grows by (position * factor) ^
        // seed, because * binds tighter than ^: with factor 3 and seed 5, position 2 adds 6 ^ 5 =
        // 3.
        short firstMessageSeed = (short) (KeySource.key() ^ 0xed0);
        short firstMessageFactor = (short) (KeySource.key() ^ 0x30a6);
        int[] firstMessageChars = new int["".length()];
        CodePointIterator firstMessageIterator = new CodePointIterator("");
        int firstMessageLength = 0;
        while (firstMessageIterator.hasNext()) {
            int codePoint = firstMessageIterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            firstMessageChars[firstMessageLength] = codec.fromOffset((firstMessageLength * firstMessageFactor ^ firstMessageSeed)
                    + codec.toOffset(codePoint));
            firstMessageLength++;
        }
        Preconditions3.checkArgumentWithMessage(true, new String(firstMessageChars, 0, firstMessageLength));
        // Adds twice the seed plus the position: seed 7 at position 1 shifts by 15.
        short secondMessageSeed = (short) (KeyProviderB.key() ^ 0xffff8353);
        int[] secondMessageChars = new int["".length()];
        CodePointIterator secondMessageIterator = new CodePointIterator("");
        int secondMessageLength = 0;
        while (secondMessageIterator.hasNext()) {
            int codePoint = secondMessageIterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            secondMessageChars[secondMessageLength] = codec.fromOffset(secondMessageSeed + secondMessageSeed
                    + secondMessageLength + codec.toOffset(codePoint));
            secondMessageLength++;
        }
        Preconditions3.checkArgumentWithMessage(true, new String(secondMessageChars, 0, secondMessageLength));
        // Subtracts seed plus position and then actionOffset: seed 3, offset 1 and position 2
        // remove 6 in total.
        short actionSeed = (short) (KeyProviderI.key() ^ 0xffffcb39);
        short actionOffset = (short) (KeyProviderI.key() ^ 0xffffdf1e);
        int[] actionChars = new int["".length()];
        CodePointIterator actionIterator = new CodePointIterator("");
        int actionLength = 0;
        while (actionIterator.hasNext()) {
            int codePoint = actionIterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            actionChars[actionLength] = codec.fromOffset(codec.toOffset(codePoint) - (actionSeed + actionLength) - actionOffset);
            actionLength++;
        }
        intent.setAction(new String(actionChars, 0, actionLength));
        String packageToUse = Utils2.decodeTriple("", (short) (SecureRandomSource.getSeedInt() ^ 0x58b2));
        intent.setPackage(packageToUse);
        // Put without a null check, unlike scopes below.
        ArrayList<Account> accounts = AccountRequestOptions.getAccounts(accountRequestOptions);
        String accountsKey = CryptoUtil2.decodeXorString("", (short) (KeyProviderI.key() ^ 0xfffffcb2));
        intent.putExtra(accountsKey, accounts);
        // Scopes go in only when present; otherwise the key is absent rather than null. getScopes
        // is called twice, so the second call must also return a non-null collection. toArray with
        // a zero-length array yields a String[] holding the collection's elements.
        if (AccountRequestOptions.getScopes(accountRequestOptions) != null) {
            String[] scopes = (String[]) AccountRequestOptions.getScopes(accountRequestOptions).toArray(new String[0]);
            String scopesKey = CipherReflectionUtil.decodeStringWithOffset("", (short) (RandomState.getSeed() ^ 0x107d),
                    (short) (RandomState.getSeed() ^ 0x1d38));
            intent.putExtra(scopesKey, scopes);
        }
        Bundle extras = AccountRequestOptions.getExtras(accountRequestOptions);
        // Adds seed, position and extrasOffset together: seed 2 and offset 3 at position 4 shift
        // by 9.
        short extrasSeed = (short) (SecureRandomSource2.getFallbackInt() ^ 0x3ab9);
        short extrasOffset = (short) (SecureRandomSource2.getFallbackInt() ^ 0x3438);
        int[] extrasChars = new int["".length()];
        CodePointIterator extrasIterator = new CodePointIterator("");
        int extrasLength = 0;
        while (extrasIterator.hasNext()) {
            int codePoint = extrasIterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            extrasChars[extrasLength] = codec.fromOffset(extrasSeed + extrasLength + codec.toOffset(codePoint) + extrasOffset);
            extrasLength++;
        }
        String extrasKey = new String(extrasChars, 0, extrasLength);
        intent.putExtra(extrasKey, extras);
        Account account = AccountRequestOptions.getAccount(accountRequestOptions);
        // Since + binds tighter than ^, the loop adds table[pos % len] ^ (seed + seed + pos) to
        // the offset. Position 5 of a 4-entry table reads entry 1, and an empty table would throw
        // ArithmeticException.
        short accountSeed = (short) (SecureRandomSource2.getFallbackInt() ^ 0x4c53);
        int[] accountChars = new int["".length()];
        CodePointIterator accountIterator = new CodePointIterator("");
        int accountLength = 0;
        while (accountIterator.hasNext()) {
            int codePoint = accountIterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int offset = codec.toOffset(codePoint);
            short[] table = DecodeTable.table;
            accountChars[accountLength] = codec.fromOffset((table[accountLength % table.length]
                    ^ accountSeed + accountSeed + accountLength) + offset);
            accountLength++;
        }
        String accountKey = new String(accountChars, 0, accountLength);
        intent.putExtra(accountKey, account);
        intent.putExtra(CryptoUtil2.decodeShiftString("", (short) (KeySource.key() ^ 0x197e)), false);
        // The caller's notified choice is copied as a boolean extra; the literal false just above
        // sits under a separate key.
        boolean notified = AccountRequestOptions.isNotified(accountRequestOptions);
        intent.putExtra(AppUtils.decodeStringOffset("", (short) (SeedState.getSeed() ^ 0xffffc185)), notified);
        String packageName = AccountRequestOptions.getPackageName(accountRequestOptions);
        // Adds seed plus position minus packageNameOffset: seed 8 and offset 3 at position 1 shift
        // by 6.
        short packageNameSeed = (short) (KeyProviderI.key() ^ 0xfffff494);
        short packageNameOffset = (short) (KeyProviderI.key() ^ 0xffffb052);
        int[] packageNameChars = new int["".length()];
        CodePointIterator packageNameIterator = new CodePointIterator("");
        int packageNameLength = 0;
        while (packageNameIterator.hasNext()) {
            int codePoint = packageNameIterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            packageNameChars[packageNameLength] = codec.fromOffset(packageNameSeed + packageNameLength
                    + codec.toOffset(codePoint) - packageNameOffset);
            packageNameLength++;
        }
        String packageNameKey = new String(packageNameChars, 0, packageNameLength);
        intent.putExtra(packageNameKey, packageName);
        String unsetFlagKey = TextTools.decodeWithKey("", (short) (KeyProvider.key() ^ 0xffffe64a));
        intent.putExtra(unsetFlagKey, false);
        String nullTextKey = CryptoUtil.decode("", (short) (SeedState.getSeed() ^ 0xffffed4c),
                (short) (SeedState.getSeed() ^ 0xffffab51));
        intent.putExtra(nullTextKey, (String) null);
        // Subtracts seed XOR position: seed 12 at position 4 removes 12 ^ 4 = 8.
        short firstZeroSeed = (short) (SecureRandomSource.getSeedInt() ^ 0x2b21);
        int[] firstZeroChars = new int["".length()];
        CodePointIterator firstZeroIterator = new CodePointIterator("");
        int firstZeroLength = 0;
        while (firstZeroIterator.hasNext()) {
            int codePoint = firstZeroIterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            firstZeroChars[firstZeroLength] = codec.fromOffset(codec.toOffset(codePoint) - (firstZeroSeed ^ firstZeroLength));
            firstZeroLength++;
        }
        String firstZeroKey = new String(firstZeroChars, 0, firstZeroLength);
        intent.putExtra(firstZeroKey, 0);
        String secondZeroKey = StringCodec.decode("", (short) (KeyProvider.key() ^ 0xffffe0d2),
                (short) (KeyProvider.key() ^ 0xfffff287));
        intent.putExtra(secondZeroKey, 0);
        // Subtracts seed plus position: seed 1 at position 3 removes 4.
        short otherNullTextSeed = (short) (KeyProvider.key() ^ 0xffffd14f);
        int[] otherNullTextChars = new int["".length()];
        CodePointIterator otherNullTextIterator = new CodePointIterator("");
        int otherNullTextLength = 0;
        while (otherNullTextIterator.hasNext()) {
            int codePoint = otherNullTextIterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            otherNullTextChars[otherNullTextLength] = codec.fromOffset(codec.toOffset(codePoint)
                    - (otherNullTextSeed + otherNullTextLength));
            otherNullTextLength++;
        }
        String otherNullTextKey = new String(otherNullTextChars, 0, otherNullTextLength);
        intent.putExtra(otherNullTextKey, (String) null);
        Bundle options = new Bundle();
        if (!options.isEmpty()) {
            short optionsSeed = (short) (SeedState.getSeed() ^ 0xffffb261);
            int[] optionsChars = new int["".length()];
            CodePointIterator optionsIterator = new CodePointIterator("");
            int optionsLength = 0;
            while (optionsIterator.hasNext()) {
                int codePoint = optionsIterator.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                optionsChars[optionsLength] = codec.fromOffset((optionsSeed ^ optionsLength) + codec.toOffset(codePoint));
                optionsLength++;
            }
            String optionsKey = new String(optionsChars, 0, optionsLength);
            intent.putExtra(optionsKey, options);
        }
        return intent;
    }
}
