/*
 * Key manager that also builds KeyData from a ByteString.
 */
package app.core;

import java.security.GeneralSecurityException;

public interface ColorTransform<P> extends KeyManager<P> {
  KeyData createTransform(ByteString mixByte1) throws GeneralSecurityException;
}
