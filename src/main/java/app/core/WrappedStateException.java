/*
 * Carries a VersionedName and builds its message on demand from a prefix text and that name.
 */
package app.core;

public final class WrappedStateException extends UnsupportedOperationException {
   public final VersionedName state;

   public WrappedStateException(VersionedName state) {
      this.state = state;
   }

   @Override
   public final String getMessage() {
      String stateText = String.valueOf(this.state);
      // The capacity is only a size hint for the builder. A null state gives the text "null".
      int capacity = String.valueOf(stateText).length() + 8;
      return new StringBuilder(capacity)
         .append(CipherReflectionUtil.decodeStringWithKeys("", (short)(SecureRandomSource.getSeedInt() ^ 0x30ba), (short)(SecureRandomSource.getSeedInt() ^ 0x27e6)))
         .append(stateText)
         .toString();
   }
}
