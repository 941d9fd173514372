/*
 * Holds a mutable message made from the default instance and merges messages, byte ranges and
 * streams into it through the schema that SchemaRegistry returns for it. buildPartial freezes the
 * message in place and sets built; the next merge first calls makeCopy to swap in a fresh mutable
 * copy, so a message already handed out is not changed. build adds a readiness check, and clone
 * makes a new builder from the default instance and merges the current built message into it.
 */
package app.core;

import java.io.IOException;

/**
 * Builder that works on a mutable copy of a message and merges input into it through the
 * message's schema.
 */
public class MessageBuilder7<
    MessageType extends GeneratedMessageLite2<MessageType, BuilderType>,
    BuilderType extends MessageBuilder7<MessageType, BuilderType>>
    extends AbstractBuilder2 {

  public final MessageType defaultInstance;
  public MessageType message;
  /**
   * True once buildPartial has made message immutable; the next merge clears it after copying.
   */
  public boolean built;

  public MessageBuilder7(
      MessageType defaultInstance) {
    this.defaultInstance = defaultInstance;
    this.message =
        (MessageType) defaultInstance.invoke(
            MethodToInvoke.NEW_MUTABLE_INSTANCE, null, null);
    built = false;
  }

  /**
   * Replaces the current message with a fresh mutable copy of it.
   */
  public void makeCopy() {
    // The copy comes from the current message and is filled by a schema merge, which leaves the
    // frozen original untouched.
    GeneratedMessageLite2 copy = (GeneratedMessageLite2) message.invoke(
            MethodToInvoke.NEW_MUTABLE_INSTANCE, null, null);
    mergeInto(copy,
        message);
    message = (MessageType) copy;
  }

  @Override
  public final boolean isReady() {
    return GeneratedMessageLite2.isInitialized(message, false);
  }

  public MessageType buildPartial() {
    if (built) {
      // A second call returns the same instance without making it immutable again.
      return message;
    }
    MessageType messageToBuild = message;
    SchemaRegistry.getInstance().schemaFor(messageToBuild).makeImmutable(messageToBuild);
    built = true;
    return message;
  }

  /**
   * Builds the message and fails if it is not ready.
   */
  @SuppressWarnings("unchecked")
  public final MessageType build() {
    // buildOptions is not final and by default goes through buildPartial; a result that is not
    // ready raises KeysetException carrying that message.
    MessageType result = (MessageType) buildOptions();
    if (!result.isReady()) {
      throw new KeysetException(result);
    }
    return result;
  }

  @SuppressWarnings("unchecked")
  public final BuilderType mergeFromMessage2(
      MessageType other) {
    // Copying first keeps a message returned by an earlier build from being mutated by this merge.
    if (built) {
      makeCopy();
      built = false;
    }
    mergeInto(message, other);
    return (BuilderType) this;
  }

  public static void mergeInto(
      GeneratedMessageLite2 destination, GeneratedMessageLite2 source) {
    SchemaRegistry.getInstance()
        .schemaFor(destination)
        .mergeMessage(destination, source);
  }

  @SuppressWarnings("unchecked")
  private final BuilderType mergeFromBytes2(
      byte[] input,
      int offset,
      int length,
      Clock extensionRegistry)
      throws CodecException2 {
    if (built) {
      makeCopy();
      built = false;
    }
    try {
      SchemaRegistry.getInstance()
          .schemaFor(message)
          .mergeBytes(message, input, offset, length, new Snapshot3(extensionRegistry));
    } catch (CodecException2 e) {
      throw e;
    } catch (IndexOutOfBoundsException e) {
      throw CodecException2.failureOne();
    } catch (IOException e) {
      throw new RuntimeException(TextTools.decode("", (short) (SeedState.getSeed() ^ 0xffffcd36)), e);
    }
    return (BuilderType) this;
  }

  @SuppressWarnings("unchecked")
  private final BuilderType mergeFromStream2(
      CodedReader input,
      Clock extensionRegistry)
      throws IOException {
    if (built) {
      makeCopy();
      built = false;
    }
    try {
      SchemaRegistry.getInstance().schemaFor(message).mergeInput(message, CodedReaderAdapter.forReader(input), extensionRegistry);
    } catch (RuntimeException e) {
      // An IOException wrapped in a RuntimeException is unwrapped, so callers see the declared
      // checked exception.
      if (e.getCause() instanceof IOException) {
        throw (IOException) e.getCause();
      }
      throw e;
    }
    return (BuilderType) this;
  }

  @Override
  public final AbstractBuilder2 mergeFromMessage(AbstractMessage message){
    return mergeFromMessage2((MessageType) message);
  }

  @Override
  public final AbstractBuilder2 mergeFromBytes(byte[] input, int offset, int length, Clock extensionRegistry)
      throws CodecException2 {
    return mergeFromBytes2(input, offset, length, extensionRegistry);
  }

  @Override
  public final AbstractBuilder2 mergeFromStream(CodedReader input, Clock extensionRegistry)
      throws IOException {
    return mergeFromStream2(input, extensionRegistry);
  }

  @Override
  public final AbstractBuilder2 newBuilderForType() {
    try {
      return (MessageBuilder7) clone();
    } catch (Throwable thrown) {
      // rethrows whatever clone() throws without wrapping it
      throw rethrowUnchecked(thrown);
    }
  }

  @Override
  public Descriptor buildOptions() {
    return buildPartial();
  }

  @Override
  public Descriptor getOptions() {
    return build();
  }

  @Override
  public final Descriptor getStatus() {
    return defaultInstance;
  }

  @SuppressWarnings("unchecked")
  @Override
  public Object clone() throws CloneNotSupportedException {
    // Calling buildOptions here freezes this builder's message, so this builder's next merge will
    // copy first.
    BuilderType builder =
                (BuilderType)
                    defaultInstance.invoke(MethodToInvoke.NEW_BUILDER, null, null);
    builder.mergeFromMessage2((MessageType) buildOptions());
    return builder;
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
