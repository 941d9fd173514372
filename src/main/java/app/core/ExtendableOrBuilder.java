/*
 * Read access to the extension fields of an extendable message or its builder, keyed by
 * FieldDescriptorBase. Repeated extensions are read by count and by zero-based index.
 */
package app.core;

import java.util.List;

public interface ExtendableOrBuilder<MessageType extends ExtendableMessage3<MessageType, BuilderType>, BuilderType extends BuilderBase<MessageType, BuilderType>> extends Base {
    <Type> boolean hasExtension(FieldDescriptorBase<MessageType, Type> fieldDescriptorBase);

    <Type> Type getExtension(FieldDescriptorBase<MessageType, Type> fieldDescriptorBase);

    <Type> int getRepeatedExtensionCount(FieldDescriptorBase<MessageType, List<Type>> fieldDescriptorBase);

    <Type> Type getRepeatedExtension(FieldDescriptorBase<MessageType, List<Type>> fieldDescriptorBase, int i);
}
