package app.core;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

/**
 * Writes the extensions of a message ({@link ExtendableMessage3}) in field-number order, interleaved with its own
 * fields: each call writes those below a field number; a message-set type writes message extensions as items.
 */
public final class LazyFieldWriter {
    public final Iterator<Map.Entry<FieldDescriptor, Object>> iterator;
    public final boolean messageSetWireFormat;
    public Map.Entry<FieldDescriptor, Object> next;

    public LazyFieldWriter(ExtendableMessage3<?, ?> message, boolean messageSetWireFormat, Object marker) {
        this.iterator = message.extensions.fields.entrySet().iterator();
        this.messageSetWireFormat = messageSetWireFormat;
        this.next = iterator.hasNext() ? iterator.next() : null;
    }

    /** Writes the extensions whose field number is below {@code end}. */
    public void writeUntil(int end, CodedWriter output) throws IOException {
        while (next != null && next.getKey().getNumber() < end) {
            FieldDescriptor descriptor = next.getKey();
            if (messageSetWireFormat && descriptor.getContainingType() == FieldType2.MESSAGE && !descriptor.isRepeated()) {
                output.writeMessageSetItem(descriptor.getNumber(),
                        ByteString.wrap(((EncodableMessage) next.getValue()).toByteArray()));
            } else if (descriptor.isRepeated()) {
                for (Object element : (java.util.List<?>) next.getValue()) {
                    FieldSet.writeField(output, descriptor.getLiteType(), descriptor.getNumber(), element);
                }
            } else {
                FieldSet.writeField(output, descriptor.getLiteType(), descriptor.getNumber(), next.getValue());
            }
            next = iterator.hasNext() ? iterator.next() : null;
        }
    }
}
