package app.core;

import java.io.IOException;
import java.io.OutputStream;

/** Base of a lite message that knows its builder type: serialization to bytes, byte strings and streams. */
public abstract class BuildableMessage<MessageType extends BuildableMessage<MessageType, BuilderType>,
        BuilderType extends AbstractMessageBuilder<MessageType, BuilderType>> implements EncodableMessage {
    public int memoizedHashCode = 0;

    public abstract int getSerializedSize();

    public abstract void writeTo(CodedWriter output) throws IOException;

    @Override
    public int getVersion() {
        return getSerializedSize();
    }

    @Override
    public void attachSink(CodedWriter output) throws IOException {
        writeTo(output);
    }

    public ByteString toByteString() {
        return ByteString.wrap(toByteArray());
    }

    @Override
    public ByteString getDescriptor() {
        return toByteString();
    }

    @Override
    public byte[] toByteArray() {
        try {
            byte[] result = new byte[getSerializedSize()];
            CodedWriter output = CodedWriter.newInstance(result);
            writeTo(output);
            output.checkNoSpaceLeft();
            return result;
        } catch (IOException e) {
            throw new RuntimeException("Serializing " + getClass().getName() + " to a byte array threw an IOException (should never happen).", e);
        }
    }

    public void writeTo(OutputStream output) throws IOException {
        CodedWriter codedOutput = CodedWriter.newInstance(output, CodedWriter.chooseBufferSize(getSerializedSize()));
        writeTo(codedOutput);
        codedOutput.flushOutput();
    }

    @Override
    public void writeBody(OutputStream output) throws IOException {
        writeTo(output);
    }

    public void writeDelimitedTo(OutputStream output) throws IOException {
        int serialized = getSerializedSize();
        CodedWriter codedOutput = CodedWriter.newInstance(output,
                CodedWriter.chooseBufferSize(CodedWriter.computeUInt32SizeNoTag(serialized) + serialized));
        codedOutput.writeRawVarint32(serialized);
        writeTo(codedOutput);
        codedOutput.flushOutput();
    }

    @Override
    public void writeHeader(OutputStream output) throws IOException {
        writeDelimitedTo(output);
    }

    public MessageWrapper newUninitializedMessageException() {
        return new MessageWrapper(this);
    }
}
