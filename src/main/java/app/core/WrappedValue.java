/*
 * Pair of an ErrorResult3 session and a boolean flag, exposed through SessionProvider2. equals and
 * hashCode both use the value and the flag, so two instances with equal values but different flags
 * are unequal.
 */
package app.core;

/**
 * Wraps a session together with a boolean flag.
 */
public class WrappedValue implements SessionProvider2 {

  public final ErrorResult3 value;
  public final boolean flag;

  public WrappedValue(ErrorResult3 value, boolean flag) {
    this.value = Preconditions3.checkNotNullWithMessage(value, CryptoUtil2.decodeXorString("", (short) (SeedState.getSeed() ^ 0xffff9256)));
    this.flag = flag;
  }

  @Override
  public ErrorResult3 getSession() {
    return value;
  }

  public boolean isFlag() {
    return flag;
  }

  @Override
  public final int hashCode() {
    int result = 17;
    result = 31 * result + value.hashCode();
    // 17/31 combination of the value's hash and the flag, which adds 1 when true and 0 when false.
    return 31 * result + (flag ? 1 : 0);
  }

  @Override
  public final boolean equals(Object obj) {
    if (obj == null) {
      return false;
    }
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof WrappedValue)) {
      return false;
    }
    WrappedValue other = (WrappedValue) obj;
    // Value equality is delegated to ErrorResult3.equals; the flags must also match.
    return this.value.equals(other.value) && this.flag == other.flag;
  }
}
