/*
 * Holds the connection settings and the looper for one connection. The four-argument constructor
 * hands its settings and looper to the three-argument one, so both constructors fill the same two
 * fields.
 */
package app.core;

import android.accounts.Account;
import android.os.Looper;

public class ConnectionOptions {
  /**
   * Shared instance made by a freshly created builder with nothing changed, for callers that need
   * no custom settings or looper.
   */
  public static final ConnectionOptions DEFAULT = new ConnectionOptionsBuilder().build();

  public final ConnectionSettings settings;
  public final Looper looper;

  // The account is accepted but not kept.
  public ConnectionOptions(
      ConnectionSettings settings,
      Account account,
      Looper looper) {
    this.settings = settings;
    this.looper = looper;
  }

  public ConnectionOptions(
      ConnectionSettings settings,
      Account account,
      Looper looper,
      AccessTag token) {
    this(settings, null, looper);
  }
}
