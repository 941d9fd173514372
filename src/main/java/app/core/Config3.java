/*
 * Holds a three-field message (an int count, an optional Nested message and a byte string) and
 * encodes, sizes and parses it in protobuf wire format. The static forwarders let builder code
 * reach the private mutators, which change the instance in place. writeTo and getSerializedSize
 * both skip fields at their default value, so their tests must stay in step, and the computed size
 * is cached in memoizedSerializedSize. The base class sends lifecycle requests such as stream
 * merging, visiting and parser lookup through dynamicMethod.
 */
package app.core;

import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

public final class Config3 extends AbstractMessage2<Config3, SensorDataBuilder> implements ConfigOrBuilder {
   /**
    * Shared empty instance, made immutable in the static block; every parseFrom, newBuilder and
    * parser() call starts from it.
    */
   public static final Config3 DEFAULT_INSTANCE;
   public int count_;
   public Nested nested_;
   public ByteString blob_ = ByteString.EMPTY;
   public static final int COUNT_FIELD_NUMBER = 1;
   public static final int NESTED_FIELD_NUMBER = 2;
   public static final int BLOB_FIELD_NUMBER = 3;
   /**
    * Created lazily in the GET_PARSER case under the class lock; volatile so a thread that sees it
    * non-null also sees the fully constructed parser.
    */
   public static volatile MessageParser<Config3> PARSER;
   /**
    * These forwarders give code outside this class a way to reach the private mutators below,
    * which change the given instance in place.
    */
   public static void setCountOf(Config3 config3, int value) {
      config3.setCount(value);
   }
   public static void setBlobOf(Config3 config3, ByteString value) {
      config3.setBlob(value);
   }
   public static void clearCountOf(Config3 config3) {
      config3.clearCount();
   }
   public static void setNestedFrom(Config3 config3, MessageBuilder8 builderForValue) {
      config3.setNestedFrom(builderForValue);
   }
   public static void setNestedOf(Config3 config3, Nested value) {
      config3.setNested(value);
   }
   public static void clearBlobOf(Config3 config3) {
      config3.clearBlob();
   }
   public static void mergeNestedOf(Config3 config3, Nested value) {
      config3.mergeNested(value);
   }
   public static void clearNestedOf(Config3 config3) {
      config3.clearNested();
   }

   @Override
   public int getCount() {
      return this.count_;
   }
   private void setCount(int value) {
      this.count_ = value;
   }
   private void clearCount() {
      this.count_ = 0;
   }
   @Override
   public boolean hasNested() {
      return this.nested_ != null;
   }
   @Override
   public Nested getNested() {
      // Never returns null: an absent nested message reads as Nested's default instance, so
      // callers use hasNested to tell an absent value from a default one.
      return this.nested_ == null ? Nested.getDefaultInstance() : this.nested_;
   }
   private void setNested(Nested value) {
      Objects.requireNonNull(value);
      this.nested_ = value;
   }
   private void setNestedFrom(MessageBuilder8 builderForValue) {
      this.nested_ = builderForValue.build();
   }
   private void mergeNested(Nested value) {
      // Merges only onto a real, non-default value; when the field is absent or is the shared
      // default, the incoming value is stored as is, e.g. nested_ null and value v leaves nested_
      // == v.
      if (this.nested_ != null && this.nested_ != Nested.getDefaultInstance()) {
         this.nested_ = Nested.newBuilder(this.nested_).mergeFrom(value).buildPartial();
      } else {
         this.nested_ = value;
      }
   }
   private void clearNested() {
      this.nested_ = null;
   }
   @Override
   public ByteString getBlob() {
      return this.blob_;
   }
   private void setBlob(ByteString value) {
      Objects.requireNonNull(value);
      this.blob_ = value;
   }
   private void clearBlob() {
      // Resets to the default instance's blob, the same value a new instance starts with.
      this.blob_ = getDefaultInstance().getBlob();
   }
   @Override
   public void writeTo(CodedWriter output) throws IOException {
      // Fields at their default (count 0, nested absent, empty blob) are not written, so a parsed
      // message cannot tell an explicit 0 from an unset count; getSerializedSize must apply the
      // same tests or its size will not match the bytes written.
      if (this.count_ != 0) {
         output.writeInt32(1, this.count_);
      }

      if (this.nested_ != null) {
         output.writeMessage(2, this.getNested());
      }

      if (!this.blob_.isEmpty()) {
         output.writeBytes(3, this.blob_);
      }

   }
   @Override
   public int getSerializedSize() {
      int cached = this.memoizedSerializedSize;
      // -1 marks a size not yet computed; any computed value, including 0 for an all-default
      // message, is returned from the cache.
      if (cached != -1) {
         return cached;
      } else {
         int size = 0;
         if (this.count_ != 0) {
            size += CodedWriter.computeInt32Size(1, this.count_);
         }

         if (this.nested_ != null) {
            size += CodedWriter.computeMessageSize(2, this.getNested());
         }

         if (!this.blob_.isEmpty()) {
            size += CodedWriter.computeBytesSize(3, this.blob_);
         }

         this.memoizedSerializedSize = size;
         return size;
      }
   }
   public static Config3 getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }
   public static Config3 getDefaultInstance2() {
      return DEFAULT_INSTANCE;
   }
   public static Config3 parseFrom(ByteString data) throws ServiceException {
      return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data);
   }
   public static Config3 parseFrom(ByteString data, ExtensionRegistry5 extensionRegistry) throws ServiceException {
      return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }
   public static Config3 parseFrom(byte[] data) throws ServiceException {
      return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data);
   }
   public static Config3 parseFrom(byte[] data, ExtensionRegistry5 extensionRegistry) throws ServiceException {
      return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }
   public static Config3 parseFrom2(InputStream input) throws IOException {
      return AbstractMessage2.parseFrom2(DEFAULT_INSTANCE, input);
   }
   public static Config3 parseFrom(InputStream input, ExtensionRegistry5 extensionRegistry) throws IOException {
      return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }
   public static Config3 parseFrom(InputStream input) throws IOException {
      return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input);
   }
   public static Config3 parseFrom2(InputStream input, ExtensionRegistry5 extensionRegistry) throws IOException {
      return AbstractMessage2.parseFrom2(DEFAULT_INSTANCE, input, extensionRegistry);
   }
   public static Config3 parseFrom(CodedInput input) throws IOException {
      return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input);
   }
   public static Config3 parseFrom(CodedInput input, ExtensionRegistry5 extensionRegistry) throws IOException {
      return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }
   public static SensorDataBuilder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
   }
   public static SensorDataBuilder newBuilder(Config3 prototype) {
      return ((SensorDataBuilder)DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
   }
   public static MessageParser<Config3> parser() {
      return DEFAULT_INSTANCE.getParserForType();
   }
   /**
    * Cases that end in break fall to the bottom and return DEFAULT_INSTANCE.
    */
   @Override
   public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
      boolean flag = false;
      switch (method) {
         case NEW_MUTABLE_INSTANCE:
            return new Config3();
         case IS_INITIALIZED:
            return DEFAULT_INSTANCE;
         case MAKE_IMMUTABLE:
            return null;
         case NEW_BUILDER:
            return new SensorDataBuilder(null);
         case VISIT:
            ConditionalSelector visitor = (ConditionalSelector)arg0;
            Config3 other = (Config3)arg1;
            // For each scalar field the visitor gets whether this side and the other side hold a
            // non-default value, plus both values, and its answer replaces this side's field.
            flag = this.count_ != 0;
            this.count_ = visitor.visitInt(flag, this.count_, other.count_ != 0, other.count_);
            this.nested_ = visitor.visitMessage(this.nested_, other.nested_);
            // Blob presence here is judged by identity with ByteString.EMPTY, not by isEmpty as in
            // writeTo.
            flag = this.blob_ != ByteString.EMPTY;
            this.blob_ = visitor.visitByteString(flag, this.blob_, other.blob_ != ByteString.EMPTY, other.blob_);
            MergeVisitor mergeVisitor = MergeVisitor.INSTANCE;
            return this;
         case MERGE_FROM_STREAM:
            CodedInput input = (CodedInput)arg0;
            ExtensionRegistry5 registry = (ExtensionRegistry5)arg1;
            flag = false;
            // Reads tags until tag 0 marks the end of input or skipField returns false.
            while(!flag) {
               try {
                  int tag = input.readTag();
                  MessageBuilder8 nestedBuilder;
                  switch (tag) {
                     case 0:
                        flag = true;
                        break;
                     // A tag is the field number shifted left three bits ORed with the wire type:
                     // 8 = (1 << 3) | 0, a varint for count.
                     case 8:
                        this.count_ = input.readInt();
                        break;
                     // 18 = (2 << 3) | 2, length-delimited; if a nested message is already
                     // present, the new one is merged onto a builder of the old one, so repeated
                     // occurrences combine instead of the last one winning.
                     case 18:
                        nestedBuilder = this.nested_ != null ? this.nested_.toBuilder() : null;
                        this.nested_ = input.readMessage(Nested.parser(), registry);
                        if (nestedBuilder != null) {
                           nestedBuilder.mergeFrom(this.nested_);
                           this.nested_ = nestedBuilder.buildPartial();
                        }
                        break;
                     // 26 = (3 << 3) | 2; a repeated blob replaces the earlier one.
                     case 26:
                        this.blob_ = input.readBytes();
                        break;
                     default:
                        if (!input.skipField(tag)) {
                           flag = true;
                        }
                  }
               } catch (ServiceException e) {
                  throw new RuntimeException(e.setErrorInfo(this));
               } catch (IOException e) {
                  throw new RuntimeException((new ServiceException(e.getMessage())).setErrorInfo(this));
               } finally {
               }
            }
         // The stream case falls through to here once its loop ends, then breaks to return
         // DEFAULT_INSTANCE.
         case GET_DEFAULT_INSTANCE:
            break;
         case GET_PARSER:
            // The outer test skips locking once the parser exists; the inner test keeps two racing
            // threads from each creating one.
            if (PARSER == null) {
               synchronized(Config3.class) {
                  if (PARSER == null) {
                     PARSER = new WrappedFactory<>(DEFAULT_INSTANCE);
                  }
               }
            }

            return PARSER;
         default:
            throw new UnsupportedOperationException();
      }

      return DEFAULT_INSTANCE;
   }
   static {
      DEFAULT_INSTANCE = new Config3();
      DEFAULT_INSTANCE.makeImmutable();
   }
}
