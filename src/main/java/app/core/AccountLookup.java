package app.core;

import android.content.Context;

/**
 * Stand-in for the store of the account that the app signed in with. Nothing in this build signs
 * in, so the store holds no account.
 */
public final class AccountLookup {
    private static AccountLookup instance;

    public final Context context;
    public AccountOptions options;

    private AccountLookup(Context context) {
        this.context = context;
    }

    public static synchronized AccountLookup forContext(Context context) {
        if (instance == null) {
            instance = new AccountLookup(context.getApplicationContext());
        }
        return instance;
    }

    /** The options of the saved account; null when none is saved. */
    public AccountOptions getOptions() {
        return this.options;
    }

    /** Forgets the saved account (on sign-out). */
    public void reset() {
        this.options = null;
    }
}
