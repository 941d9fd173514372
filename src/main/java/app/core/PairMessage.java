/*
 * Holds a message with two optional submessage fields, first (field 1, a FirstPayload) and second
 * (field 2, a SecondPayload), each present exactly when its reference is non-null. dynamicMethod
 * is the single entry point the AbstractMessage2 base calls for construction, builders, visiting,
 * stream merging and parser lookup. All parseFrom overloads start from the immutable
 * DEFAULT_INSTANCE. The private setters and mergers change fields in place, and the static
 * wrappers at the end expose them to builder code.
 */
package app.core;

import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

public final class PairMessage extends AbstractMessage2<PairMessage, ValueBuilder2>
    implements StatusSource {

  public static final PairMessage DEFAULT_INSTANCE;
  public FirstPayload first;
  public static final int FIRST_FIELD_NUMBER = 1;
  /**
   * Created on the first GET_PARSER request; volatile so the double-checked locking there
   * publishes a fully built parser.
   */
  public static volatile MessageParser<PairMessage> parser;
  public SecondPayload second;
  public static final int SECOND_FIELD_NUMBER = 2;

  private void clearFirst() {
    this.first = null;
  }

  private void clearSecond() {
    this.second = null;
  }

  public static PairMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  @Override
  public boolean isRunning() {
    // Reports whether field 1 is set; the getter below never returns null, so presence must be
    // tested here.
    return this.first != null;
  }

  @Override
  public FirstPayload getSettings() {
    // An unset field reads as the shared default FirstPayload rather than null.
    if (this.first == null) {
      return FirstPayload.getDefaultInstance();
    }
    return this.first;
  }

  private void setFirst(FirstPayload firstPayload) {
    // Null is rejected with a NullPointerException; use clearFirst to unset the field.
    Objects.requireNonNull(firstPayload);
    this.first = firstPayload;
  }

  private void setFirstFromBuilder(SettingsBuilder2 builder) {
    this.first = builder.build();
  }

  private void mergeFirst(FirstPayload firstPayload) {
    // Merging into an unset field or into the shared default instance just adopts the incoming
    // payload, so the immutable default is never handed to a builder; otherwise the incoming
    // fields are merged over the current ones.
    if (this.first != null && this.first != FirstPayload.getDefaultInstance()) {
      this.first = FirstPayload.newBuilder(this.first).mergeFrom(firstPayload).buildPartial();
    } else {
      this.first = firstPayload;
    }
  }

  @Override
  public boolean isActive() {
    return this.second != null;
  }

  @Override
  public SecondPayload getMetrics() {
    if (this.second == null) {
      return SecondPayload.getDefaultInstance();
    }
    return this.second;
  }

  private void setSecond(SecondPayload secondPayload) {
    Objects.requireNonNull(secondPayload);
    this.second = secondPayload;
  }

  private void setSecondFromBuilder(ValueBuilder4 builder) {
    this.second = builder.build();
  }

  private void mergeSecond(SecondPayload secondPayload) {
    // Same rule as mergeFirst: adopt when unset or default, merge otherwise.
    if (this.second != null && this.second != SecondPayload.getDefaultInstance()) {
      this.second = SecondPayload.newBuilder(this.second).mergeFrom(secondPayload).buildPartial();
    } else {
      this.second = secondPayload;
    }
  }

  @Override
  public void writeTo(CodedWriter codedWriter) throws IOException {
    // Only present fields are written, in field-number order; getSettings here returns first
    // itself because it is non-null.
    if (this.first != null) {
      codedWriter.writeMessage(1, getSettings());
    }
    if (this.second != null) {
      codedWriter.writeMessage(2, getMetrics());
    }
  }

  @Override
  public int getSerializedSize() {
    // memoizedSerializedSize caches the size, with -1 meaning not yet computed; nothing here
    // resets it, so a later field change would not update a cached value.
    int i = memoizedSerializedSize;
    if (i != -1) {
      return i;
    }
    int i2 = 0;
    if (this.first != null) {
      // With neither field set the size stays 0.
      i2 = CodedWriter.computeMessageSize(1, getSettings()) + 0;
    }
    if (this.second != null) {
      i2 += CodedWriter.computeMessageSize(2, getMetrics());
    }
    memoizedSerializedSize = i2;
    return i2;
  }

  public static PairMessage parseFrom(ByteString byteString) throws ServiceException {
    return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, byteString);
  }

  public static PairMessage parseFrom(ByteString byteString,
      ExtensionRegistry5 extensionRegistry)
      throws ServiceException {
    return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
  }

  public static PairMessage parseFrom(byte[] bArr) throws ServiceException {
    return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, bArr);
  }

  public static PairMessage parseFrom(byte[] bArr,
      ExtensionRegistry5 extensionRegistry)
      throws ServiceException {
    return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistry);
  }

  public static PairMessage parseFrom(InputStream inputStream) throws IOException {
    return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, inputStream);
  }

  public static PairMessage parseFrom(InputStream inputStream,
      ExtensionRegistry5 extensionRegistry)
      throws IOException {
    return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
  }

  /**
   * The parseFrom2 overloads go through parseDelimitedFrom, unlike the parseFrom overloads with
   * the same parameters.
   */
  public static PairMessage parseFrom2(InputStream inputStream) throws IOException {
    return AbstractMessage2.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
  }

  public static PairMessage parseFrom2(InputStream inputStream,
      ExtensionRegistry5 extensionRegistry) throws IOException {
    return AbstractMessage2.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
  }

  public static PairMessage parseFrom(CodedInput codedInput) throws IOException {
    return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, codedInput);
  }

  public static PairMessage parseFrom(CodedInput codedInput,
      ExtensionRegistry5 extensionRegistry) throws IOException {
    return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, codedInput, extensionRegistry);
  }

  public static ValueBuilder2 newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }

  public static ValueBuilder2 newBuilder(PairMessage prototype) {
    // Starts from a fresh builder of the default instance and merges the prototype's fields into
    // it.
    return ((ValueBuilder2) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
  }

  @Override
  public final Object dynamicMethod(
      MethodToInvoke methodToInvoke,
      Object obj,
      Object obj2) {
    switch (methodToInvoke) {
      case NEW_MUTABLE_INSTANCE:
        // NEW_MUTABLE_INSTANCE returns an empty message with both fields unset.
        return new PairMessage();
      case IS_INITIALIZED:
        return DEFAULT_INSTANCE;
      case MAKE_IMMUTABLE:
        return null;
      case NEW_BUILDER:
        return new ValueBuilder2(null);
      case VISIT:
        ConditionalSelector conditionalSelector = (ConditionalSelector) obj;
        PairMessage other = (PairMessage) obj2;
        // Each field is replaced by whatever the selector's visitMessage returns for this
        // message's value and the other message's value.
        this.first = conditionalSelector.visitMessage(this.first, other.first);
        this.second = conditionalSelector.visitMessage(this.second, other.second);
        MergeVisitor mergeVisitor = MergeVisitor.INSTANCE;
        return this;
      case MERGE_FROM_STREAM:
        boolean z = false;
        CodedInput codedInput = (CodedInput) obj;
        ExtensionRegistry5 extensionRegistry = (ExtensionRegistry5) obj2;
        while (!z) {
          try {
            // Tags pack field number and wire type as number * 8 + type: 10 is field 1 and 18 is
            // field 2, both type 2 (length-delimited), and 0 marks the end of input.
            int tag = codedInput.readTag();
            if (tag != 0) {
              if (tag == 10) {
                // When field 1 occurs again in the stream, the earlier value is kept in a builder
                // and the new one merged over it, so repeated occurrences accumulate instead of
                // replacing.
                SettingsBuilder2 builder = this.first != null ? this.first.toBuilder() : null;
                this.first = codedInput.readMessage(FirstPayload.parser(), extensionRegistry);
                if (builder != null) {
                  builder.mergeFrom(this.first);
                  this.first = builder.buildPartial();
                }
                continue;
              } else if (tag == 18) {
                ValueBuilder4 builder2 = this.second != null ? this.second.toBuilder() : null;
                this.second = codedInput.readMessage(SecondPayload.parser(), extensionRegistry);
                if (builder2 != null) {
                  builder2.mergeFrom(this.second);
                  this.second = builder2.buildPartial();
                }
                continue;
              } else if (codedInput.skipField(tag)) {
                continue;
              }
            }
            z = true;
          } catch (ServiceException e) {
            // Parse errors leave as RuntimeExceptions carrying this partly filled message through
            // setErrorInfo.
            throw new RuntimeException(e.setErrorInfo(this));
          } catch (IOException e2) {
            throw new RuntimeException(new ServiceException(e2.getMessage()).setErrorInfo(this));
          } catch (Throwable e3) {
            throw e3;
          }
        }
        break;
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER:
        // The lock is taken only while parser is still null, and the second check inside it stops
        // two threads from each creating one.
        if (parser == null) {
          synchronized (PairMessage.class) {
            if (parser == null) {
              parser = new WrappedFactory<>(DEFAULT_INSTANCE);
            }
          }
        }
        return parser;
      default:
        throw new UnsupportedOperationException();
    }
    // Reached only after MERGE_FROM_STREAM breaks out of the switch.
    return DEFAULT_INSTANCE;
  }

  public static PairMessage defaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static MessageParser<PairMessage> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  /**
   * The static bridges from here down forward to the private mutators so builder code outside the
   * class can change a message; the access-prefixed ones duplicate the plain-named ones.
   */
  public static void setFirst(PairMessage message, FirstPayload value) {
    message.setFirst(value);
  }

  public static void setFirstFromBuilder(PairMessage message, SettingsBuilder2 value) {
    message.setFirstFromBuilder(value);
  }

  public static void mergeFirst(PairMessage message, FirstPayload value) {
    message.mergeFirst(value);
  }

  public static void clearFirst(PairMessage message) {
    message.clearFirst();
  }

  public static void setSecond(PairMessage message, SecondPayload value) {
    message.setSecond(value);
  }

  public static void setSecondFromBuilder(PairMessage message, ValueBuilder4 value) {
    message.setSecondFromBuilder(value);
  }

  public static void mergeSecond(PairMessage message, SecondPayload value) {
    message.mergeSecond(value);
  }

  public static void clearSecond(PairMessage message) {
    message.clearSecond();
  }

  public static void accessMergeFirst(PairMessage message, FirstPayload firstPayload) {
    message.mergeFirst(firstPayload);
  }

  public static void accessClearSecond(PairMessage message) {
    message.clearSecond();
  }

  public static void accessMergeSecond(PairMessage message, SecondPayload secondPayload) {
    message.mergeSecond(secondPayload);
  }

  public static void accessSetFirst(PairMessage message, FirstPayload firstPayload) {
    message.setFirst(firstPayload);
  }

  public static void accessSetSecond(PairMessage message, SecondPayload secondPayload) {
    message.setSecond(secondPayload);
  }

  public static void accessSetSecondFromBuilder(PairMessage message, ValueBuilder4 builder) {
    message.setSecondFromBuilder(builder);
  }

  public static void accessSetFirstFromBuilder(PairMessage message, SettingsBuilder2 builder) {
    message.setFirstFromBuilder(builder);
  }

  public static void accessClearFirst(PairMessage message) {
    message.clearFirst();
  }

  static {
    // The shared default instance is made immutable once at class load; parseFrom and newBuilder
    // all start from it.
    PairMessage defaultInstance = new PairMessage();
    DEFAULT_INSTANCE = defaultInstance;
    defaultInstance.makeImmutable();
  }
}
