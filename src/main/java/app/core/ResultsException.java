/*
 * Exception holding one ConnectionResult per typed handle. getResult and getResultFor both look up
 * the entry for a call's handle, failing through checkArgumentWithMessage with a message that
 * names the handle's type when it is missing, and getMessage summarises every entry. The map
 * reference is kept as given, so later changes to it show in these lookups.
 */
package app.core;

import android.text.TextUtils;

import androidx.collection.ArrayMap;

import java.util.ArrayList;
import java.util.List;

public class ResultsException extends Exception {
    public final ArrayMap<TypedHandle<?>, ConnectionResult> results;

    public ResultsException(ArrayMap<TypedHandle<?>, ConnectionResult> results) {
        this.results = results;
    }

    /**
     * A handle mapped to null counts as missing just like an absent handle, since ArrayMap.get
     * returns null for both.
     */
    public ConnectionResult getResult(ResultRequest<? extends EmptyHolder24> call) {
        TypedHandle<? extends EmptyHolder24> handle = call.getHandle();
        boolean present = results.get(handle) != null;
        String typeName = handle.getTypeName();
        short prefixKey = (short) (SeedState.getSeed() ^ 0xffffab02);
        short prefixStep = (short) (SeedState.getSeed() ^ 0xffffacea);
        int[] prefixChars = new int["".length()];
        StringCursor prefixCursor = new StringCursor("");
        int prefixLength = 0;
        while (prefixCursor.hasNext()) {
            int codePoint = prefixCursor.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            // Prefix code points are shifted forward by (position * step) XOR key.
            prefixChars[prefixLength] = mapper.toCodePoint((prefixLength * prefixStep ^ prefixKey) + mapper.toOffset(codePoint));
            prefixLength++;
        }
        short suffixKey = (short) (RandomState.getSeed() ^ 0x6735);
        int[] suffixChars = new int["".length()];
        StringCursor suffixCursor = new StringCursor("");
        int suffixLength = 0;
        while (suffixCursor.hasNext()) {
            int codePoint = suffixCursor.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            // Suffix code points are shifted forward by twice the key plus the position.
            suffixChars[suffixLength] = mapper.toCodePoint(suffixKey + suffixKey + suffixLength + mapper.toOffset(codePoint));
            suffixLength++;
        }
        // The message is built before the check runs, so its cost is paid even when the handle is
        // present.
        Preconditions3.checkArgumentWithMessage(
                present,
                new String(prefixChars, 0, prefixLength) + typeName + new String(suffixChars, 0, suffixLength));
        // Looks the handle up again; checkNotNull guards the return against a null from this
        // second read.
        return Preconditions3.checkNotNull(results.get(handle));
    }

    /**
     * Same lookup as getResult for a ResultQuery, differing only in how the message text is built.
     */
    public ConnectionResult getResultFor(ResultQuery<? extends EmptyHolder24> call) {
        TypedHandle<? extends EmptyHolder24> handle = call.getHandle();
        boolean present = results.get(handle) != null;
        String typeName = handle.getTypeName();
        short prefixKey = (short) (SecureRandomSource2.getFallbackInt() ^ 0x2c61);
        short prefixStep = (short) (SecureRandomSource2.getFallbackInt() ^ 0x215b);
        int[] prefixChars = new int["".length()];
        StringCursor prefixCursor = new StringCursor("");
        int prefixLength = 0;
        while (prefixCursor.hasNext()) {
            int codePoint = prefixCursor.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            // The offset moves back by key plus position plus step.
            prefixChars[prefixLength] = mapper.toCodePoint(mapper.toOffset(codePoint) - (prefixKey + prefixLength) - prefixStep);
            prefixLength++;
        }
        short suffixKey = (short) (SeedState.getSeed() ^ 0xfffff346);
        int[] suffixChars = new int["".length()];
        StringCursor suffixCursor = new StringCursor("");
        int suffixLength = 0;
        while (suffixCursor.hasNext()) {
            int codePoint = suffixCursor.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            // The offset moves back by three times the key plus the position.
            suffixChars[suffixLength] = mapper.toCodePoint(mapper.toOffset(codePoint) - (suffixKey + suffixKey + suffixKey + suffixLength));
            suffixLength++;
        }
        Preconditions3.checkArgumentWithMessage(
                present,
                new String(prefixChars, 0, prefixLength) + typeName + new String(suffixChars, 0, suffixLength));
        return Preconditions3.checkNotNull(results.get(handle));
    }

    @Override
    public String getMessage() {
        List<String> pendingResults = new ArrayList<>();
        // Stays true only while no result reports success; a single success flips it and picks the
        // second heading.
        boolean allConnected = true;
        for (TypedHandle<?> handle : results.keySet()) {
            ConnectionResult result = Preconditions3.checkNotNull(results.get(handle));
            if (result.isSuccess()) {
                allConnected = false;
            }
            // Each entry reads type name, separator, result; every handle is listed whatever its
            // state.
            pendingResults.add(handle.getTypeName()
                    + CryptoUtil2.decodeXorString("", (short) (SeedHolder.getSeed() ^ 0xffffd1b6)) + result);
        }
        StringBuilder stringBuilder = new StringBuilder();
        // With an empty map the flag stays true, so the first heading is used and nothing follows
        // it. Example: two handles, one successful, give the second heading followed by both
        // entries joined.
        if (allConnected) {
            stringBuilder.append(CipherReflectionUtil.decodeStringWithOffset("",
                    (short) (SeedProvider.getSeed() ^ 0x35e2), (short) (SeedProvider.getSeed() ^ 0x5dbb)));
        } else {
            stringBuilder.append(Utils2.decodeSum("",
                    (short) (SecureRandomSource.getSeedInt() ^ 0x5aa1), (short) (SecureRandomSource.getSeedInt() ^ 0x29c)));
        }
        stringBuilder.append(TextUtils.join(
                Utils2.decodeShifted("", (short) (SecureRandomSource2.getFallbackInt() ^ 0x2d24)), pendingResults));
        return stringBuilder.toString();
    }
}
