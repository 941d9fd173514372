/*
 * Base visitor that forwards each callback to an optional delegate, so subclasses override only
 * the events they care about and chain everything else onward. With no delegate, the void
 * callbacks do nothing and the visitor-returning ones return null.
 */
package app.core;

public abstract class ForwardingVisitor {

  public final int api;

  public ForwardingVisitor delegate;

  public ForwardingVisitor(final int api) {
    this(api, null);
  }

  public ForwardingVisitor(final int api, final ForwardingVisitor delegate) {
    // Only the API levels 262144 and 327680 are accepted. Any other value throws before any field
    // is set.
    if (api != 262144 && api != 327680) {
      throw new IllegalArgumentException();
    }
    this.api = api;
    this.delegate = delegate;
  }

  public void visitEnd() {
    if (delegate != null) {
      delegate.visitEnd();
    }
  }

  /**
   * Whatever the delegate returns is passed back, so callers must handle null when there is no
   * delegate.
   */
  public ForwardingVisitor visitAnnotation(final String name) {
    if (delegate != null) {
      return delegate.visitAnnotation(name);
    }
    return null;
  }

  public void visitInnerClass(final String name,
                              final String outerName,
                              final String innerName) {
    if (delegate != null) {
      delegate.visitInnerClass(name, outerName, innerName);
    }
  }

  public ForwardingVisitor visitChild(final String name, final String desc) {
    if (delegate != null) {
      return delegate.visitChild(name, desc);
    }
    return null;
  }

  public void visitValue(final String name, final Object value) {
    if (delegate != null) {
      delegate.visitValue(name, value);
    }
  }
}
