/*
 * Carries a client's connection settings: account, requested scopes, per-API option sets, view and
 * gravity, real client package and class, and extras. The constructor computes allScopes once, as
 * the union of the base scopes and every option holder's set. getScopesForApi builds the same kind
 * of union for a single API when it is called. Only sessionId can change after construction.
 */
package app.core;

import android.accounts.Account;
import android.content.Context;
import android.view.View;

import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nullable;

public final class ClientSettings {
    @Nullable
    public final Account account;
    public final Set<ServiceName> scopes;
    public final Map<BoundTarget<?>, ImmutableSetHolder> apiOptions;
    public final int gravity;
    public final String realClientPackage;
    public final String realClientClass;
    public final View view;
    public final SettingsValue extras;
    public final Set<ServiceName> allScopes;
    public final boolean skipValidation;
    public Integer sessionId;

    public ClientSettings(Account account, Set<ServiceName> scopes, Map<BoundTarget<?>, ImmutableSetHolder> apiOptions, int gravity, View view, String realClientPackage, String realClientClass, SettingsValue extras) {
        // skipValidation defaults to false.
        this(account, scopes, apiOptions, gravity, view, realClientPackage, realClientClass, extras, false);
    }

    public ClientSettings(@Nullable Account account, Set<ServiceName> scopes, Map<BoundTarget<?>, ImmutableSetHolder> apiOptions, int gravity, View view, String realClientPackage, String realClientClass, SettingsValue extras, boolean skipValidation) {
        this.account = account;
        // Null scopes become an empty set. Otherwise the field is a read-only view, so changes the
        // caller later makes to its own set still show through it.
        this.scopes = scopes == null ? Collections.emptySet() : Collections.unmodifiableSet(scopes);
        // The options map is kept as given and not wrapped. Null becomes an empty map, so the loop
        // below never meets null.
        this.apiOptions = apiOptions == null ? Collections.emptyMap() : apiOptions;
        this.view = view;
        this.gravity = gravity;
        this.realClientPackage = realClientPackage;
        this.realClientClass = realClientClass;
        this.extras = extras;
        this.skipValidation = skipValidation;

        // We are doing this to make a union set of allowed scopes that is simply "everything
        // that's in the main set and in every ImmutableSetHolder's backing set."
        HashSet<ServiceName> s = new HashSet<>(this.scopes);
        for (ImmutableSetHolder immutableSetHolder : this.apiOptions.values()) {
            s.addAll(immutableSetHolder.immutableSet);
        }
        // Example: scopes {A} and two holders with {B} and {A, C} give allScopes {A, B, C},
        // because the set collapses duplicates.
        this.allScopes = Collections.unmodifiableSet(s);
    }

    public static ClientSettings fromContext(Context context) {
        return new ClientBuilderHelper(context).buildClientSettings();
    }

    @Deprecated
    public final String getAccountName() {
        // Returns null when no account is set.
        return account != null ? account.name : null;
    }

    public final Account getAccount() {
        return account;
    }

    /**
     * A set account is returned as it is. Otherwise a new Account is built from a name and a type
     * derived below, and each such call creates a fresh object.
     */
    public final Account getAccountOrFallback() {
        if (account != null) {
            return account;
        }
        short nameKey = (short) (RandomSource.nextInt2() ^ 0x222c);
        short nameOffset = (short) (RandomSource.nextInt2() ^ 0x67aa);
        int[] nameChars = new int["".length()];
        CodePointReader nameReader = new CodePointReader("");
        int nameLength = 0;
        while (nameReader.hasNext()) {
            int codePoint = nameReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            nameChars[nameLength] = codec.charFor(nameKey + nameLength + codec.codeOf(codePoint) - nameOffset);
            nameLength++;
        }
        String name = new String(nameChars, 0, nameLength);
        short typeKey = (short) (RandomState.getSeed() ^ 0x5d1a);
        int[] typeChars = new int["".length()];
        CodePointReader typeReader = new CodePointReader("");
        int typeLength = 0;
        while (typeReader.hasNext()) {
            int codePoint = typeReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            typeChars[typeLength] = codec.charFor(codec.codeOf(codePoint) - (typeKey + typeKey + typeLength));
            typeLength++;
        }
        String type = new String(typeChars, 0, typeLength);
        return new Account(name, type);
    }

    public final int getGravity() {
        return this.gravity;
    }

    public final Set<ServiceName> getScopes() {
        return this.scopes;
    }

    public final Set<ServiceName> getAllScopes() {
        return this.allScopes;
    }

    public final Map<BoundTarget<?>, ImmutableSetHolder> getApiOptions() {
        return this.apiOptions;
    }

    public final String getRealClientPackage() {
        return this.realClientPackage;
    }

    public final String getRealClientClass() {
        return this.realClientClass;
    }

    public final View getView() {
        return this.view;
    }

    public final SettingsValue getExtras() {
        return this.extras;
    }

    public final Integer getSessionId() {
        return this.sessionId;
    }

    /**
     * No check is made; null clears the session id.
     */
    public final void setSessionId(Integer sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * Returns the shared read-only base set when the API has no entry or its set is empty.
     * Otherwise it returns a new modifiable union, so scopes {A} with an API set {B} give {A, B},
     * and changes to that result don't touch this object.
     */
    public final Set<ServiceName> getScopesForApi(BoundTarget<?> boundTarget) {
        ImmutableSetHolder v = this.apiOptions.get(boundTarget);
        if (v == null || v.immutableSet.isEmpty()) {
            return this.scopes;
        }
        HashSet<ServiceName> setFromMap = new HashSet<>(this.scopes);
        setFromMap.addAll(v.immutableSet);
        return setFromMap;
    }
}
