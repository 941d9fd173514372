/*
 * An Identifiable that also exposes a ByteString binding and an integer index.
 */
package app.core;

public interface BindingSource extends Identifiable {
    ByteString getBinding();

    int getIndex();
}
