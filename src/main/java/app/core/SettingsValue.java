/*
 * Immutable settings value holding five flags, three strings and an optional timestamp range.
 * EMPTY has every flag false and every reference null. equals compares all nine fields, using
 * ObjectHashHelper.equal for nullable ones. hashCode hashes the same nine, so equal instances
 * always give equal hashes.
 */
package app.core;

public final class SettingsValue implements Codec2 {
  public static final SettingsValue EMPTY;
  public final boolean enabled;
  public final boolean verified;
  public final String keyName;
  public final boolean cached;
  public final boolean revoked;
  public final String value;
  public final String label;
  /**
   * Both bounds are boxed so either may be null, and no check relates one bound to the other.
   */
  public final Long minTimestamp;
  public final Long maxTimestamp;

  static {
    new SettingsValueBuilder();
    EMPTY =
          new SettingsValue(
                  false,
                  false,
                  (String) null,
                  false,
                  (String) null,
                  (String) null,
                  false,
                  (Long) null,
                  (Long) null);
  }

  /**
   * Parameter order differs from field order: revoked comes after label here, so positional calls
   * must follow this list, as EMPTY does.
   */
  public SettingsValue(
          boolean enabled, boolean verified, String keyName, boolean cached, String value, String label,
          boolean revoked, Long minTimestamp, Long maxTimestamp
  ) {
    this.enabled = enabled;
    this.verified = verified;
    this.keyName = keyName;
    this.cached = cached;
    this.revoked = revoked;
    this.value = value;
    this.label = label;
    this.minTimestamp = minTimestamp;
    this.maxTimestamp = maxTimestamp;
  }

  @Override
  public final boolean equals(Object other) {
    if (other == this) {
      return true;
    } else if (other instanceof SettingsValue) {
      SettingsValue that = (SettingsValue) other;
      return this.enabled == that.enabled && this.verified == that.verified && ObjectHashHelper.equal(this.keyName, that.keyName) && this.cached == that.cached && this.revoked == that.revoked && ObjectHashHelper.equal(this.value, that.value) && ObjectHashHelper.equal(this.label, that.label) && ObjectHashHelper.equal(this.minTimestamp, that.minTimestamp) && ObjectHashHelper.equal(this.maxTimestamp, that.maxTimestamp);
    } else {
      return false;
    }
  }

  @Override
  public final int hashCode() {
    Object[] values = new Object[]{this.enabled, this.verified, this.keyName, this.cached, this.revoked, this.value, this.label, this.minTimestamp, this.maxTimestamp};
    return ObjectHashHelper.hash(values);
  }
}
