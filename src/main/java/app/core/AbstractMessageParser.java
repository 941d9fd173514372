package app.core;

import java.io.IOException;
import java.io.InputStream;

/**
 * Base implementation of {@link MessageParser}; every variant is built on the
 * unchecked parse from a {@link CodedInput}.
 *
 * @see MessageParser
 */
public abstract class AbstractMessageParser<MessageType extends EncodableMessage> implements MessageParser<MessageType> {

    public static final ExtensionRegistry5 defaultRegistry = ExtensionRegistry5.getEmptyRegistry();


    /**
     * Creates the wrapper that reports an uninitialized message.
     *
     * @param message the uninitialized message.
     * @return the message's own wrapper if it is a {@link WrappableMessage}, else a new {@link MessageWrapper}.
     */
    private MessageWrapper toInvalidMessageException(MessageType message) {
        return (message instanceof WrappableMessage)
                ? ((WrappableMessage) message).toMessageWrapper()
                : new MessageWrapper(message);
    }


    /**
     * Checks that the message is initialized.
     * If it is not, throws an instance of
     * {@link ServiceException} carrying the message.
     *
     * @param message instance of {@link EncodableMessage}, may be null.
     * @return the same message instance if
     * the check passes successfully.
     * @throws ServiceException if the check does not pass.
     */
    private MessageType checkInitialized(MessageType message) throws ServiceException {
        if (message != null && !message.isInitialized()) {
            throw toInvalidMessageException(message).asServiceException().setErrorInfo(message);
        }
        return message;
    }

    /**
     * Parses a message from the input with the default registry, without checking it.
     *
     * @param input instance of {@link CodedInput}
     * @return parsed message.
     * @throws ServiceException if an exception occurs while parsing.
     */
    @Override
    public MessageType parseFrom(CodedInput input) throws ServiceException {
        return parseFrom(input, defaultRegistry);
    }

    /**
     * Parses a message from the input and checks that it is initialized.
     *
     * @param input    instance of {@link CodedInput}.
     * @param registry instance of {@link ExtensionRegistry5}.
     * @return parsed message.
     * @throws ServiceException if an exception occurs while parsing or the check fails.
     * @see #checkInitialized(EncodableMessage)
     */
    @Override
    public MessageType parsePartialFrom(CodedInput input, ExtensionRegistry5 registry) throws ServiceException {
        return checkInitialized(parseFrom(input, registry));
    }

    /**
     * Parses a message from the input with the default registry and checks that it is initialized.
     *
     * @param input instance of {@link CodedInput}.
     * @return parsed message.
     * @throws ServiceException if an exception occurs while parsing or the check fails.
     * @see #checkInitialized(EncodableMessage)
     */
    @Override
    public MessageType parsePartialFrom(CodedInput input) throws ServiceException {
        return parsePartialFrom(input, defaultRegistry);
    }

    /**
     * Parses a message from the data, without checking it.
     *
     * @param data     instance of {@link ByteString}.
     * @param registry instance of {@link ExtensionRegistry5}.
     * @return parsed message.
     * @throws ServiceException if an exception occurs while parsing.
     */
    @Override
    public MessageType parseFrom(ByteString data, ExtensionRegistry5 registry) throws ServiceException {
        CodedInput input = data.newCodedInput();
        MessageType state = parseFrom(input, registry);
        try {
            input.checkLastTagWas(0);
        } catch (ServiceException e) {
            throw e.setErrorInfo(state);
        }
        return state;
    }

    /**
     * Parses a message from the data with the default registry, without checking it.
     *
     * @param data instance of {@link ByteString}.
     * @return parsed message.
     * @throws ServiceException if an exception occurs while parsing.
     */
    @Override
    public MessageType parseFrom(ByteString data) throws ServiceException {
        return parseFrom(data, defaultRegistry);
    }

    /**
     * Parses a message from the data and checks that it is initialized.
     *
     * @param data     instance of {@link ByteString}.
     * @param registry instance of {@link ExtensionRegistry5}.
     * @return parsed message.
     * @throws ServiceException if an exception occurs while parsing or the check fails.
     * @see #checkInitialized(EncodableMessage)
     */
    @Override
    public MessageType parsePartialFrom(ByteString data, ExtensionRegistry5 registry) throws ServiceException {
        return checkInitialized(parseFrom(data, registry));
    }

    /**
     * Parses a message from the data with the default registry and checks that it is initialized.
     *
     * @param data instance of {@link ByteString}.
     * @return parsed message.
     * @throws ServiceException if an exception occurs while parsing or the check fails.
     * @see #checkInitialized(EncodableMessage)
     */
    @Override
    public MessageType parsePartialFrom(ByteString data) throws ServiceException {
        return parsePartialFrom(data, defaultRegistry);
    }

    /**
     * Parses a message from a range of the array, without checking it.
     *
     * @param data     instance of byte array.
     * @param off      data offset.
     * @param len      data length.
     * @param registry instance of {@link ExtensionRegistry5}.
     * @return parsed message.
     * @throws ServiceException if an exception occurs while parsing.
     */
    @Override
    public MessageType parseFrom(byte[] data, int off, int len, ExtensionRegistry5 registry) throws ServiceException {
        CodedInput input = CodedInput.newInstance(data, off, len);
        MessageType message = parseFrom(input, registry);
        try {
            input.checkLastTagWas(0);
        } catch (ServiceException e) {
            throw e.setErrorInfo(message);
        }
        return message;
    }

    /**
     * Parses a message from a range of the array with the default registry, without checking it.
     *
     * @param data instance of byte array.
     * @param off  data offset.
     * @param len  data length.
     * @return parsed message.
     * @throws ServiceException if an exception occurs while parsing.
     */
    @Override
    public MessageType parseFrom(byte[] data, int off, int len) throws ServiceException {
        return parseFrom(data, off, len, defaultRegistry);
    }

    /**
     * Parses a message from a range of the array
     * and checks that it is initialized.
     *
     * @param data     instance of byte array.
     * @param off      data offset.
     * @param len      data length.
     * @param registry {@link ExtensionRegistry5}
     * @return parsed message.
     * @throws ServiceException if an exception occurs while parsing or the check fails.
     */
    @Override
    public MessageType parsePartialFrom(byte[] data, int off, int len, ExtensionRegistry5 registry) throws ServiceException {
        return checkInitialized(parseFrom(data, off, len, registry));
    }

    /**
     * Parses a message from a range of the array with the default registry
     * and checks that it is initialized.
     *
     * @param data instance of byte array.
     * @param off  data offset.
     * @param len  data length.
     * @return parsed message.
     * @throws ServiceException if an exception occurs while parsing or the check fails.
     */
    @Override
    public MessageType parsePartialFrom(byte[] data, int off, int len) throws ServiceException {
        return parsePartialFrom(data, off, len, defaultRegistry);
    }

    /**
     * Parses a message from the whole array, without checking it.
     *
     * @param data     instance of byte array.
     * @param registry instance of {@link ExtensionRegistry5}.
     * @return parsed message.
     * @throws ServiceException if an exception occurs while parsing.
     */
    @Override
    public MessageType parseFrom(byte[] data, ExtensionRegistry5 registry) throws ServiceException {
        return parseFrom(data, 0, data.length, registry);
    }

    /**
     * Parses a message from the whole array with the default registry, without checking it.
     *
     * @param data instance of byte array.
     * @return parsed message.
     * @throws ServiceException if an exception occurs while parsing.
     */
    @Override
    public MessageType parseFrom(byte[] data) throws ServiceException {
        return parseFrom(data, 0, data.length, defaultRegistry);
    }

    /**
     * Parses a message from the whole array and checks that it is initialized.
     *
     * @param data     instance of byte array.
     * @param registry instance of {@link ExtensionRegistry5}.
     * @return parsed message.
     * @throws ServiceException if an exception occurs while parsing or the check fails.
     */
    @Override
    public MessageType parsePartialFrom(byte[] data, ExtensionRegistry5 registry) throws ServiceException {
        return parsePartialFrom(data, 0, data.length, registry);
    }

    /**
     * Parses a message from the whole array with the default registry
     * and checks that it is initialized.
     *
     * @param data instance of byte array.
     * @return parsed message.
     * @throws ServiceException if an exception occurs while parsing or the check fails.
     */
    @Override
    public MessageType parsePartialFrom(byte[] data) throws ServiceException {
        return parsePartialFrom(data, defaultRegistry);
    }

    /**
     * Parses a message from the rest of the stream, without checking it.
     *
     * @param input    instance of {@link InputStream}.
     * @param registry instance of {@link ExtensionRegistry5}.
     * @return parsed message.
     * @throws ServiceException if an exception occurs while parsing.
     */
    @Override
    public MessageType parseDelimitedFrom(InputStream input, ExtensionRegistry5 registry) throws ServiceException {
        CodedInput codedInput = CodedInput.newInstance(input);
        MessageType message = parseFrom(codedInput, registry);
        try {
            codedInput.checkLastTagWas(0);
        } catch (ServiceException e2) {
            throw e2.setErrorInfo(message);
        }
        return message;
    }

    /**
     * Parses a message from the rest of the stream with the default registry, without checking it.
     *
     * @param input instance of {@link InputStream}.
     * @return parsed message.
     * @throws ServiceException if an exception occurs while parsing.
     */
    @Override
    public MessageType parseFrom(InputStream input) throws ServiceException {
        return parseDelimitedFrom(input, defaultRegistry);
    }

    /**
     * Parses a message from the rest of the stream and checks that it is initialized.
     *
     * @param input    instance of {@link InputStream}.
     * @param registry instance of {@link ExtensionRegistry5}.
     * @return parsed message.
     * @throws ServiceException if an exception occurs while parsing or the check fails.
     */
    @Override
    public MessageType parsePartialFrom(InputStream input, ExtensionRegistry5 registry) throws ServiceException {
        return checkInitialized(parseDelimitedFrom(input, registry));
    }

    /**
     * Parses a message from the rest of the stream with the default registry
     * and checks that it is initialized.
     *
     * @param input instance of {@link InputStream}.
     * @return parsed message.
     * @throws ServiceException if an exception occurs while parsing or the check fails.
     */
    @Override
    public MessageType parsePartialDelimitedFrom(InputStream input) throws ServiceException {
        return parsePartialFrom(input, defaultRegistry);
    }

    /**
     * Parses a length-prefixed message from the stream and checks that it is initialized.
     *
     * @param input    instance of {@link InputStream}.
     * @param registry instance of {@link ExtensionRegistry5}.
     * @return parsed message, or null at the end of the stream.
     * @throws ServiceException if an exception occurs while parsing or the check fails.
     */
    @Override
    public MessageType parsePartialDelimitedFrom(InputStream input, ExtensionRegistry5 registry) throws ServiceException {
        return checkInitialized(parseFrom(input, registry));
    }

    /**
     * Parses a length-prefixed message from the stream with the default registry, without checking it.
     *
     * @param input instance of {@link InputStream}.
     * @return parsed message, or null at the end of the stream.
     * @throws ServiceException if an exception occurs while parsing.
     */
    @Override
    public MessageType parsePartialFrom(InputStream input) throws ServiceException {
        return parseFrom(input, defaultRegistry);
    }

    /**
     * Parses a length-prefixed message from the stream with the default registry
     * and checks that it is initialized.
     *
     * @param input instance of {@link InputStream}.
     * @return parsed message, or null at the end of the stream.
     * @throws ServiceException if an exception occurs while parsing or the check fails.
     */
    @Override
    public MessageType parseDelimitedFrom(InputStream input) throws ServiceException {
        return parsePartialDelimitedFrom(input, defaultRegistry);
    }

    /**
     * Reads a varint length prefix and parses that many bytes of the stream, without checking the message.
     *
     * @param input    instance of {@link InputStream}.
     * @param registry instance of {@link ExtensionRegistry5}.
     * @return parsed message, or null at the end of the stream.
     * @throws ServiceException if an exception occurs while reading or parsing.
     */
    @Override
    public MessageType parseFrom(InputStream input, ExtensionRegistry5 registry) throws ServiceException {
        int size;
        try {
            int firstByte = input.read();
            if (firstByte == -1) {
                return null;
            }
            size = CodedInput.readRawVarint32(firstByte, input);
        } catch (IOException e) {
            throw new ServiceException(e.getMessage());
        }
        return parseDelimitedFrom(new LimitedInputStream(input, size), registry);
    }
}
