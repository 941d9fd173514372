package app.core;

/** An authentication challenge of a response: its scheme and realm. */
public final class AuthChallenge {
    public final String scheme;
    public final String realm;

    public AuthChallenge(String scheme, String realm) {
        this.scheme = scheme;
        this.realm = realm;
    }

    /** The same as {@link #scheme}. */
    public String getFirst() {
        return scheme;
    }

    /** The same as {@link #realm}. */
    public String getSecond() {
        return realm;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AuthChallenge
                && ObjectHashHelper.equal(scheme, ((AuthChallenge) o).scheme)
                && ObjectHashHelper.equal(realm, ((AuthChallenge) o).realm);
    }

    @Override
    public int hashCode() {
        return ObjectHashHelper.hash(scheme, realm);
    }
}
