/*
 * Declares a Cloneable Checkable2 type that builds, reads and replaces a Descriptor of options.
 */
package app.core;

public interface RequestBuilder9 extends Checkable2, Cloneable {
    Descriptor buildOptions();

    Descriptor getOptions();

    RequestBuilder9 withOptions(Descriptor descriptor);
}
