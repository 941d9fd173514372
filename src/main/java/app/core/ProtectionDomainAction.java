/*
 * Privileged action that returns IsolatedClassLoader's ProtectionDomain, for use with
 * AccessController.doPrivileged.
 */
package app.core;

import java.security.PrivilegedAction;
import java.security.ProtectionDomain;

public final class ProtectionDomainAction implements PrivilegedAction<ProtectionDomain> {

  @Override
  public ProtectionDomain run() {
    return IsolatedClassLoader.class.getProtectionDomain();
  }
}
