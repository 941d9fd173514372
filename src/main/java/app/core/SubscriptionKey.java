/*
 * Identifies a subscription by its target object and method; active starts true and is volatile,
 * so other threads see changes.
 */
package app.core;

public final class SubscriptionKey {

  public final Object target;

  public final MethodEntry method;

  public volatile boolean active;

  public SubscriptionKey(Object target, MethodEntry method) {
    this.target = target;
    this.method = method;
    active = true;
  }

  @Override public boolean equals(Object other) {
    if (other instanceof SubscriptionKey) {
      SubscriptionKey that = (SubscriptionKey) other;
      // Targets compare by identity, not by equals, while methods compare by equals.
      return this.target == that.target && this.method.equals(that.method);
    }
    return false;
  }

  @Override public int hashCode() {
    return target.hashCode() + method.target.hashCode();
  }
}
