package app.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/** Builds an {@link AccountConfig} from the scopes that it asks for. */
public final class AccountConfigBuilder {
    private final Set<ServiceName> scopes = new HashSet<>();

    /** Asks for the account's id. */
    public AccountConfigBuilder requestId() {
        scopes.add(AccountConfig.SCOPE_OPEN);
        return this;
    }

    /** Asks for the account's basic profile. */
    public AccountConfigBuilder requestProfile() {
        scopes.add(AccountConfig.SCOPE_PROFILE);
        return this;
    }

    public AccountConfigBuilder addScope(ServiceName scope) {
        scopes.add(scope);
        return this;
    }

    public AccountConfig build() {
        return new AccountConfig(3, new ArrayList<>(scopes), null, false, false, false, null, null,
                new HashMap<Integer, SnapshotValue>(), null);
    }
}
