package app.core;

/** An extension of the messages of type {@code ContainingType}, whose value is a {@code Type}; see {@link GeneratedExtension}. */
public abstract class ExtensionKey<ContainingType, Type> {
}
