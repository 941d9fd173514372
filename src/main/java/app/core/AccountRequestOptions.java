/*
 * Holds the state of one account request in public mutable fields, with static helpers that read,
 * set or reset those fields on an instance passed in. Setters store the argument and read the
 * field back, while the clear helpers ignore their second argument and write a fixed null, false
 * or 0.
 */
package app.core;

import android.accounts.Account;
import android.os.Bundle;

import java.util.ArrayList;

public class AccountRequestOptions {
	public String packageName;

	public Account account;
	/**
	 * The getters and setters hand this same list object in and out, so a change a caller makes to
	 * it shows up here too.
	 */
	public ArrayList<String> scopes;
	public boolean isNotified;
	public boolean pendingSync;
	public boolean isForced;
	public Bundle extras;
	public ArrayList<Account> accounts;
	public String authToken;
	public String tokenType;
	public AuthCallback callback;
	public int errorCode;
	public boolean isCancelled;
	public boolean isRetryable;

	/**
	 * Each static getter reads the field directly; reference fields never assigned return null,
	 * and a null options throws NullPointerException.
	 */
	public static ArrayList getAccounts(AccountRequestOptions options) {
		return options.accounts;
	}

	public static ArrayList getScopes(AccountRequestOptions options) {
		return options.scopes;
	}

	public static Bundle getExtras(AccountRequestOptions options) {
		return options.extras;
	}

	public static Account getAccount(AccountRequestOptions options) {
		return options.account;
	}

	public static boolean isNotified(AccountRequestOptions options) {
		return options.isNotified;
	}

	public static String getPackageName(AccountRequestOptions options) {
		return options.packageName;
	}

	/**
	 * Setters store the argument as is, with no copy or null check, then read the field back, so
	 * the return always equals the argument.
	 */
	public static ArrayList setScopes(AccountRequestOptions options, ArrayList scopes) {
		options.scopes = scopes;
		return options.scopes;
	}

	public static ArrayList setAccounts(AccountRequestOptions options, ArrayList accounts) {
		options.accounts = accounts;
		return options.accounts;
	}

	public static boolean setForced(AccountRequestOptions options, boolean forced) {
		options.isNotified = forced;
		return options.isNotified;
	}

	/**
	 * The passed callback is ignored: the field is set to null and null is returned.
	 */
	public static AuthCallback clearCallback(AccountRequestOptions options, AuthCallback callback) {
		options.callback = null;
		return options.callback;
	}

	public static String clearTokenType(AccountRequestOptions options, String tokenType) {
		options.tokenType = null;
		return options.tokenType;
	}

	public static Bundle setExtras(AccountRequestOptions options, Bundle extras) {
		options.extras = extras;
		return options.extras;
	}

	public static Account setAccount(AccountRequestOptions options, Account account) {
		options.account = account;
		return options.account;
	}

	/**
	 * As with the other clear helpers, the boolean argument has no effect; the field becomes false
	 * and false is returned.
	 */
	public static boolean clearPendingSync(AccountRequestOptions options, boolean pendingSync) {
		options.pendingSync = false;
		return options.pendingSync;
	}

	public static boolean clearIsForced(AccountRequestOptions options, boolean isForced) {
		options.isForced = false;
		return options.isForced;
	}

	public static String clearAuthToken(AccountRequestOptions options, String authToken) {
		options.authToken = null;
		return options.authToken;
	}

	/**
	 * Resets errorCode to 0 whatever value is passed, and returns 0.
	 */
	public static int clearErrorCode(AccountRequestOptions options, int errorCode) {
		options.errorCode = 0;
		return options.errorCode;
	}

	public static String setPackageName(AccountRequestOptions options, String packageName) {
		options.packageName = packageName;
		return options.packageName;
	}

	public static boolean clearIsCancelled(AccountRequestOptions options, boolean isCancelled) {
		options.isCancelled = false;
		return options.isCancelled;
	}

	public static boolean clearIsRetryable(AccountRequestOptions options, boolean isRetryable) {
		options.isRetryable = false;
		return options.isRetryable;
	}
}
