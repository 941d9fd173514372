/*
 * Parser that hands the stored value, the input and the extension registry to
 * AbstractMessage2.parsePartialFrom and returns the parsed message.
 */
package app.core;

public class WrappedFactory<T extends AbstractMessage2<T, ?>> extends AbstractMessageParser<T> {
    public T value;

    public WrappedFactory(T value2) {
        this.value = value2;
    }

    @Override
    public T parseFrom(CodedInput codedInputStream, ExtensionRegistry5 extensionRegistryLite) throws ServiceException {
        return AbstractMessage2.parsePartialFrom(this.value, codedInputStream, extensionRegistryLite);
    }
}
