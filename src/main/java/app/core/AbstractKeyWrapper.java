/*
 * Wraps a ByteGrid and forwards its width and height to it. Subclasses supply a copy over another
 * grid, build a BinaryBitmapSource, and fill a BitRow for row y; the last two may throw
 * NotFoundException.
 */
package app.core;

public abstract class AbstractKeyWrapper {

  public final ByteGrid delegate;

  public AbstractKeyWrapper(ByteGrid delegate) {
    this.delegate = delegate;
  }

  public final ByteGrid getDelegate() {
    return delegate;
  }

  public final int getWidth() {
    return delegate.getWidth();
  }

  public final int getHeight() {
    return delegate.getHeight();
  }

  public abstract AbstractKeyWrapper withDelegate(ByteGrid delegate);

  public abstract BinaryBitmapSource build() throws NotFoundException;

  public abstract BitRow update(int y, BitRow row) throws NotFoundException;

}
