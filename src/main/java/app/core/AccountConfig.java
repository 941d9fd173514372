/*
 * Holds an account's sign-in settings (requested scopes, an optional Android Account, sync,
 * offline and encryption flags, auth token, display name, snapshot entries keyed by id, and user
 * id) and converts them to and from JSON and Parcel form. fromJsonString reads back what
 * toJsonString writes, but the JSON form carries no entries or user id, so those come back empty
 * and null. writeToParcel writes every field into numbered slots for CREATOR to read. equals and
 * hashCode ignore scope order and display name. The static initializer builds the scope constants
 * before the DEFAULT and EMPTY instances, which are built from them.
 */
package app.core;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AccountConfig extends AbstractSafeParcelable implements Codec2, ParcelableValue {
    /**
     * Used by toJsonObject to sort scopes before writing them; it is not final and is assigned
     * last in the static initializer.
     */
    public static Comparator<ServiceName> SCOPE_ORDER;
    /**
     * The reference is final but the list is not: toJsonObject sorts it in place, and scopesOf
     * hands it out directly.
     */
    public final ArrayList<ServiceName> scopes;
    public Account account;
    public boolean autoSync;
    public final boolean offline;
    public final boolean encrypted;
    public String authToken;
    public String displayName;
    /**
     * Built by the constructor from entriesById's values, so its order follows the map's iteration
     * order, not the caller's list.
     */
    public ArrayList<SnapshotValue> entries;
    public Map<Integer, SnapshotValue> entriesById;
    public String userId;
    /**
     * fromJsonString and the marker constructor always set this to 3; it is written to parcel slot
     * 1.
     */
    public final int version;
    public static final ServiceName SCOPE_PROFILE;
    public static final ServiceName SCOPE_EMAIL;
    public static final ServiceName SCOPE_DRIVE;
    public static final ServiceName SCOPE_OPEN;
    public static final ServiceName SCOPE_NONE;
    public static final AccountConfig DEFAULT;
    public static final AccountConfig EMPTY;

    /**
     * Returns null for null or empty text. The scopes array and the three flags are required, so a
     * missing one throws JSONException. The account name, auth token and display name are optional
     * and become null when absent. The result always has version 3, no entries and a null user id.
     */
    public static AccountConfig fromJsonString(String jsonString) throws JSONException {
        if (TextUtils.isEmpty(jsonString)) {
            return null;
        }
        JSONObject json = new JSONObject(jsonString);
        // A set drops scopes that are equal under ServiceName.equals, so a scope repeated in the
        // JSON is kept once.
        Set<ServiceName> scopeSet = new HashSet<>();
        // Each JSON key is stored encoded and decoded right before use.
        short scopesBase = (short) (KeyState.key() ^ 0x5536);
        short scopesStep = (short) (KeyState.key() ^ 0x39f2);
        int[] scopesCodes = new int["".length()];
        CodePointReader scopesReader = new CodePointReader("");
        int scopesLength = 0;
        while (scopesReader.hasNext()) {
            int codePoint = scopesReader.next();
            CharCodec codec = CharCodec.forChar(codePoint);
            // Each code point is moved back by (index * step) XOR base within its own CharCodec
            // range; for example, at index 2 the shift is (2 * step) ^ base.
            scopesCodes[scopesLength] = codec.fromOffset(codec.toOffset(codePoint) - (scopesLength * scopesStep ^ scopesBase));
            scopesLength++;
        }
        // getJSONArray throws when the key is absent or not an array, which makes the scopes list
        // mandatory.
        JSONArray scopeArray = json.getJSONArray(new String(scopesCodes, 0, scopesLength));
        int scopeCount = scopeArray.length();
        for (int index = 0; index < scopeCount; index++) {
            scopeSet.add(new ServiceName(scopeArray.getString(index)));
        }
        String accountKey = XorDecoder.decode("", (short) (KeyProvider.key() ^ 0xffff99bd));
        String accountName;
        // Checking has first makes a missing key give null rather than optString's fallback value.
        if (json.has(accountKey)) {
            accountName = json.optString(accountKey);
        } else {
            accountName = null;
        }
        Account account;
        // An empty name is treated as no account, so no Account is built for it.
        if (!TextUtils.isEmpty(accountName)) {
            short typeBase = (short) (MaskSource.key() ^ 0xffff977d);
            short typeStep = (short) (MaskSource.key() ^ 0xffff8cd8);
            int[] typeCodes = new int["".length()];
            CodePointReader typeReader = new CodePointReader("");
            int typeLength = 0;
            while (typeReader.hasNext()) {
                int codePoint = typeReader.next();
                CharCodec codec = CharCodec.forChar(codePoint);
                int offset = codec.toOffset(codePoint);
                short[] table = KeyTable.values;
                // KeyTable is cycled by index modulo its length, and each table value is XORed
                // with (index * step + base) to get that position's shift.
                typeCodes[typeLength] = codec.fromOffset(offset - (table[typeLength % table.length] ^ typeLength * typeStep + typeBase));
                typeLength++;
            }
            String accountType = new String(typeCodes, 0, typeLength);
            // Only the name comes from the JSON; the account type is always the decoded string.
            account = new Account(accountName, accountType);
        } else {
            account = null;
        }
        // The list takes the HashSet's iteration order, so scope order from the JSON is not kept.
        ArrayList<ServiceName> scopes = new ArrayList<>(scopeSet);
        // getBoolean throws JSONException if the key is missing, so a JSON object without this
        // flag is rejected.
        boolean autoSync = json.getBoolean(OffsetDecoder.decode("", (short) (RandomSource.key() ^ 0x62ad)));
        short offlineKey = (short) (KeyState.key() ^ 0x525a);
        int[] offlineCodes = new int["".length()];
        CodePointReader offlineReader = new CodePointReader("");
        int offlineLength = 0;
        while (offlineReader.hasNext()) {
            int codePoint = offlineReader.next();
            CharCodec codec = CharCodec.forChar(codePoint);
            offlineCodes[offlineLength] = codec.fromOffset((offlineKey ^ offlineLength) + codec.toOffset(codePoint));
            offlineLength++;
        }
        boolean offline = json.getBoolean(new String(offlineCodes, 0, offlineLength));
        boolean encrypted = json.getBoolean(XorDecoder.decodePair("",
                (short) (RandomSource.key() ^ 0x6f04), (short) (RandomSource.key() ^ 0x6dc5)));
        short tokenBase = (short) (SeedSource.key() ^ 0x733f);
        short tokenStep = (short) (SeedSource.key() ^ 0x1050);
        int[] tokenCodes = new int["".length()];
        CodePointReader tokenReader = new CodePointReader("");
        int tokenLength = 0;
        while (tokenReader.hasNext()) {
            int codePoint = tokenReader.next();
            CharCodec codec = CharCodec.forChar(codePoint);
            tokenCodes[tokenLength] = codec.fromOffset((tokenLength * tokenStep ^ tokenBase) + codec.toOffset(codePoint));
            tokenLength++;
        }
        String authTokenKey = new String(tokenCodes, 0, tokenLength);
        // Same has-then-optString pattern as the account name: absent gives null.
        String authToken = json.has(authTokenKey) ? json.optString(authTokenKey) : null;
        String displayNameKey = MaskDecoder.decode("", (short) (SaltSource.key() ^ 0xffffb744));
        String displayName = json.has(displayNameKey) ? json.optString(displayNameKey) : null;
        HashMap<Integer, SnapshotValue> entriesById = new HashMap<>();
        // entriesById is a HashMap, so this call resolves to the Map constructor and not the list
        // one.
        return new AccountConfig(3, scopes, account, autoSync, offline, encrypted, authToken, displayName, entriesById, null);
    }

    /**
     * Turns the list into an id-keyed map with indexById; later entries with a repeated id replace
     * earlier ones before the list is rebuilt.
     */
    public AccountConfig(int version, ArrayList<ServiceName> scopes, Account account, boolean autoSync, boolean offline, boolean encrypted, String authToken, String displayName, ArrayList<SnapshotValue> entries, String userId) {
        this(version, scopes, account, autoSync, offline, encrypted, authToken, displayName, indexById(entries), userId);
    }

    public AccountConfig(int version, ArrayList<ServiceName> scopes, Account account, boolean autoSync, boolean offline, boolean encrypted, String authToken, String displayName, Map<Integer, SnapshotValue> entriesById, String userId) {
        this.version = version;
        this.scopes = scopes;
        this.account = account;
        this.autoSync = autoSync;
        this.offline = offline;
        this.encrypted = encrypted;
        this.authToken = authToken;
        this.displayName = displayName;
        // The given map is stored as is and entries is a fresh list of its values. Changes the
        // caller later makes to the map show in entriesById but not in entries.
        this.entries = new ArrayList<SnapshotValue>(entriesById.values());
        this.entriesById = entriesById;
        this.userId = userId;
    }

    /**
     * A new list, so callers cannot change this instance's scopes through it; the ServiceName
     * elements are shared.
     */
    public ArrayList<ServiceName> copyScopes() {
        return new ArrayList<ServiceName>(scopes);
    }

    public ServiceName[] getScopesArray() {
        ArrayList<ServiceName> scopes = this.scopes;
        return scopes.toArray(new ServiceName[scopes.size()]);
    }

    public Account getAccount() {
        return account;
    }

    public boolean isAutoSync() {
        return autoSync;
    }

    public boolean isOffline() {
        return offline;
    }

    public boolean isEncrypted() {
        return encrypted;
    }

    public String getAuthToken() {
        return authToken;
    }

    public ArrayList<SnapshotValue> getEntries() {
        return entries;
    }

    /**
     * A null list gives an empty map. Ids are boxed as keys and a repeated id keeps the last
     * entry: entries with ids 5, 7, 5 give two keys, with 5 mapped to the third entry.
     */
    public static Map<Integer, SnapshotValue> indexById(List<SnapshotValue> entries) {
        Map<Integer, SnapshotValue> index = new HashMap<Integer, SnapshotValue>();
        if (entries == null) {
            return index;
        }
        for (SnapshotValue entry : entries) {
            index.put(entry.getId(), entry);
        }
        return index;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Writes scopes as a name array and the account by name only, because fromJsonString rebuilds
     * the type itself. It writes the three flags always, and the token and display name only when
     * non-empty, so reading back gives null for an empty value. Entries, user id and version are
     * not written.
     */
    private final JSONObject toJsonObject() {
        JSONObject json = new JSONObject();
        try {
            JSONArray scopeArray = new JSONArray();
            // Sorting the instance's own list means its scope order follows SCOPE_ORDER after any
            // toJsonString call.
            Collections.sort(this.scopes, SCOPE_ORDER);
            for (ServiceName scope : this.scopes) {
                scopeArray.put(scope.getName());
            }
            json.put(ShiftDecoder.decodePair("", (short) (KeySource.key() ^ 0xffffd175), (short) (KeySource.key() ^ 0xffff8384)), scopeArray);
            if (this.account != null) {
                short accountKey = (short) (RandomSource.key() ^ 0x2899);
                int[] accountCodes = new int["".length()];
                CodePointReader accountReader = new CodePointReader("");
                int accountLength = 0;
                while (accountReader.hasNext()) {
                    int codePoint = accountReader.next();
                    CharCodec codec = CharCodec.forChar(codePoint);
                    accountCodes[accountLength] = codec.fromOffset(codec.toOffset(codePoint) - (accountKey + accountKey + accountKey + accountLength));
                    accountLength++;
                }
                json.put(new String(accountCodes, 0, accountLength), this.account.name);
            }
            short autoSyncKey = (short) (KeySource.key() ^ 0xfffffd1e);
            int[] autoSyncCodes = new int["".length()];
            CodePointReader autoSyncReader = new CodePointReader("");
            int autoSyncLength = 0;
            while (autoSyncReader.hasNext()) {
                int codePoint = autoSyncReader.next();
                CharCodec codec = CharCodec.forChar(codePoint);
                int offset = codec.toOffset(codePoint);
                short[] table = KeyTable.values;
                autoSyncCodes[autoSyncLength] = codec.fromOffset(offset - (table[autoSyncLength % table.length] ^ autoSyncKey + autoSyncLength));
                autoSyncLength++;
            }
            json.put(new String(autoSyncCodes, 0, autoSyncLength), this.autoSync);
            json.put(XorDecoder.decodeMixed("", (short) (RandomState.key() ^ 0x40c8), (short) (RandomState.key() ^ 0x24e0)), this.encrypted);
            short offlineBase = (short) (RandomState.key() ^ 0x3001);
            short offlineShift = (short) (RandomState.key() ^ 0x1833);
            int[] offlineCodes = new int["".length()];
            CodePointReader offlineReader = new CodePointReader("");
            int offlineLength = 0;
            while (offlineReader.hasNext()) {
                int codePoint = offlineReader.next();
                CharCodec codec = CharCodec.forChar(codePoint);
                offlineCodes[offlineLength] = codec.fromOffset(offlineBase + offlineLength + codec.toOffset(codePoint) + offlineShift);
                offlineLength++;
            }
            json.put(new String(offlineCodes, 0, offlineLength), this.offline);
            if (!TextUtils.isEmpty(this.authToken)) {
                short tokenKey = (short) (KeySource.key() ^ 0xffffb396);
                int[] tokenCodes = new int["".length()];
                CodePointReader tokenReader = new CodePointReader("");
                int tokenLength = 0;
                while (tokenReader.hasNext()) {
                    int codePoint = tokenReader.next();
                    CharCodec codec = CharCodec.forChar(codePoint);
                    int offset = codec.toOffset(codePoint);
                    short[] table = KeyTable.values;
                    tokenCodes[tokenLength] = codec.fromOffset((table[tokenLength % table.length] ^ tokenKey + tokenKey + tokenLength) + offset);
                    tokenLength++;
                }
                json.put(new String(tokenCodes, 0, tokenLength), this.authToken);
            }
            if (!TextUtils.isEmpty(this.displayName)) {
                short nameKey = (short) (KeyState.key() ^ 0x3d96);
                int[] nameCodes = new int["".length()];
                CodePointReader nameReader = new CodePointReader("");
                int nameLength = 0;
                while (nameReader.hasNext()) {
                    int codePoint = nameReader.next();
                    CharCodec codec = CharCodec.forChar(codePoint);
                    nameCodes[nameLength] = codec.fromOffset(nameKey + nameLength + codec.toOffset(codePoint));
                    nameLength++;
                }
                json.put(new String(nameCodes, 0, nameLength), this.displayName);
            }
            return json;
        } catch (JSONException ex) {
            throw new RuntimeException(ex);
        }
    }

    public final String toJsonString() {
        return toJsonObject().toString();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        try {
            AccountConfig other = (AccountConfig) obj;
            if (this.entries.size() > 0 || other.entries.size() > 0 || this.scopes.size() != other.copyScopes().size() || !this.scopes.containsAll(other.copyScopes())) {
                return false;
            }
            if (this.account == null) {
                if (other.getAccount() != null) {
                    return false;
                }
            } else if (!this.account.equals(other.getAccount())) {
                return false;
            }
            if (!TextUtils.isEmpty(this.authToken)) {
                if (!this.authToken.equals(other.getAuthToken())) {
                    return false;
                }
            } else if (!TextUtils.isEmpty(other.getAuthToken())) {
                return false;
            }
            // User ids use TextUtils.equals, so two nulls match.
            return this.encrypted == other.isEncrypted() && this.autoSync == other.isAutoSync() && this.offline == other.isOffline() && TextUtils.equals(this.userId, other.getUserId());
        } catch (ClassCastException e) {
            return false;
        }
    }

    @Override
    public int hashCode() {
        ArrayList<String> scopeNames = new ArrayList<String>();
        for (ServiceName scope : this.scopes) {
            scopeNames.add(scope.getName());
        }
        Collections.sort(scopeNames);
        return new HashBuilder().append(scopeNames).append(this.account).append(this.authToken).appendBoolean(this.encrypted).appendBoolean(this.autoSync).appendBoolean(this.offline).append(this.userId).hash();
    }

    public static final Parcelable.Creator<AccountConfig> CREATOR;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The token from beginObject must be passed to finishObject so the object's total size can
        // be recorded; every field write goes between them.
        int token = ParcelWriter2.beginObject(dest);
        ParcelWriter2.writeInt(dest, 1, this.version);
        // Slot ids 1 to 10 are what CREATOR reads by, so renumbering a slot breaks parcels written
        // with the old numbers.
        ParcelWriter2.writeTypedList(dest, 2, copyScopes(), false);
        ParcelWriter2.writeParcelable(dest, 3, getAccount(), flags, false);
        ParcelWriter2.writeBoolean(dest, 4, isAutoSync());
        ParcelWriter2.writeBoolean(dest, 5, isOffline());
        ParcelWriter2.writeBoolean(dest, 6, isEncrypted());
        ParcelWriter2.writeString(dest, 7, getAuthToken(), false);
        ParcelWriter2.writeString(dest, 8, this.displayName, false);
        ParcelWriter2.writeTypedList(dest, 9, getEntries(), false);
        ParcelWriter2.writeString(dest, 10, getUserId(), false);
        ParcelWriter2.finishObject(dest, token);
    }

    // Always builds version 3; the comparator argument only marks this overload.
    public AccountConfig(int version, ArrayList scopes, Account account, boolean autoSync, boolean offline, boolean encrypted, String authToken, String displayName, Map entriesById, String userId, SortKeyComparator marker) {
        this(3, scopes, account, autoSync, offline, encrypted, authToken, displayName, (Map<Integer, SnapshotValue>) entriesById, userId);
    }

    /**
     * These static accessors read the fields directly and return the live lists, unlike
     * copyScopes.
     */
    public static ArrayList scopesOf(AccountConfig config) {
        return config.scopes;
    }

    public static boolean offlineOf(AccountConfig config) {
        return config.offline;
    }

    public static boolean encryptedOf(AccountConfig config) {
        return config.encrypted;
    }

    public static boolean autoSyncOf(AccountConfig config) {
        return config.autoSync;
    }

    public static String authTokenOf(AccountConfig config) {
        return config.authToken;
    }

    public static Account accountOf(AccountConfig config) {
        return config.account;
    }

    public static String displayNameOf(AccountConfig config) {
        return config.displayName;
    }

    public static ArrayList entriesOf(AccountConfig config) {
        return config.entries;
    }

    /**
     * Same as indexById, so null gives an empty map and a repeated id keeps the last entry.
     */
    public static Map toMap(List entries) {
        return indexById(entries);
    }

    public static String userIdOf(AccountConfig config) {
        return config.userId;
    }

    static {
        // Scope names are stored encoded and decoded when the class loads.
        short profileKey = (short) (KeySource.key() ^ 0xfffffdfc);
        int[] profileCodes = new int["".length()];
        CodePointReader profileReader = new CodePointReader("");
        int profileLength = 0;
        while (profileReader.hasNext()) {
            int codePoint = profileReader.next();
            CharCodec codec = CharCodec.forChar(codePoint);
            int offset = codec.toOffset(codePoint);
            short[] table = KeyTable.values;
            // Each position's shift is the cycled KeyTable value XORed with (2 * key + index).
            profileCodes[profileLength] = codec.fromOffset((table[profileLength % table.length] ^ profileKey + profileKey + profileLength) + offset);
            profileLength++;
        }
        SCOPE_PROFILE = new ServiceName(new String(profileCodes, 0, profileLength));
        SCOPE_EMAIL = new ServiceName(TextDecoder.decode("", (short) (KeyProvider.key() ^ 0xffffd707)));
        short driveKey = (short) (KeyProvider.key() ^ 0xffffd595);
        int[] driveCodes = new int["".length()];
        CodePointReader driveReader = new CodePointReader("");
        int driveLength = 0;
        while (driveReader.hasNext()) {
            int codePoint = driveReader.next();
            CharCodec codec = CharCodec.forChar(codePoint);
            driveCodes[driveLength] = codec.fromOffset(driveKey + driveKey + driveKey + driveLength + codec.toOffset(codePoint));
            driveLength++;
        }
        SCOPE_DRIVE = new ServiceName(new String(driveCodes, 0, driveLength));
        short openBase = (short) (RandomState.key() ^ 0xa99);
        short openShift = (short) (RandomState.key() ^ 0x5be7);
        int[] openCodes = new int["".length()];
        CodePointReader openReader = new CodePointReader("");
        int openLength = 0;
        while (openReader.hasNext()) {
            int codePoint = openReader.next();
            CharCodec codec = CharCodec.forChar(codePoint);
            openCodes[openLength] = codec.fromOffset(openBase + openLength + codec.toOffset(codePoint) - openShift);
            openLength++;
        }
        SCOPE_OPEN = new ServiceName(new String(openCodes, 0, openLength));
        SCOPE_NONE = new ServiceName(ShiftDecoder.decode("", (short) (SeedSource.key() ^ 0x5055)));
        // The scope constants must be set before this point because the builders below use them,
        // as EMPTY does with SCOPE_OPEN.
        DEFAULT = new AccountConfigBuilder().requestId().requestProfile().build();
        EMPTY = new AccountConfigBuilder().addScope(SCOPE_OPEN).build();
        CREATOR = new AccountConfigCreator();
        // Set after DEFAULT and EMPTY are built; toJsonObject depends on it for sorting.
        SCOPE_ORDER = new SortKeyComparator();
    }
}
