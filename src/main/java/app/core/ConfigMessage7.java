/*
 * Implements a protobuf-lite message with two fields: a nested ProtoMessage6 settings field
 * (number 1) and an int32 mode (number 2). The static parse methods all delegate to
 * AbstractMessage2 and pass the shared default instance as the prototype. dynamicMethod supplies
 * the per-operation behaviour: parser creation, new instances and builders, visitor merging and
 * wire decoding. The static setters, clearers and merge helpers change the passed instance in
 * place through private methods. writeTo and getSerializedSize leave out fields that hold their
 * default: a null settings and a zero mode.
 */
package app.core;

import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

public final class ConfigMessage7 extends AbstractMessage2<ConfigMessage7, ValueBuilder11> implements ConfigMessageOrBuilder {
    public static final int MODE_FIELD_NUMBER = 2;
    /**
     * Created and made immutable in the static block; getInstance and getDefaultInstance return
     * it, and every parse call and newBuilder starts from it.
     */
    public static final ConfigMessage7 DEFAULT_INSTANCE;
    public static final int SETTINGS_FIELD_NUMBER = 1;
    /**
     * Created lazily under GET_PARSER with double-checked locking; volatile, so a thread that
     * reads it without the lock sees the parser once it has been fully assigned.
     */
    public static volatile MessageParser<ConfigMessage7> PARSER;
    /**
     * Zero counts as unset: it is neither written nor counted in the size, and the visitor is told
     * the field is absent.
     */
    public int mode_;
    /**
     * Null means absent; getSettings substitutes the nested default instance and hasSettings tests
     * for null.
     */
    public ProtoMessage6 settings_;

    static {
        ConfigMessage7 configMessage7 = new ConfigMessage7();
        DEFAULT_INSTANCE = configMessage7;
        configMessage7.makeImmutable();
    }

    public static void clearMode(ConfigMessage7 configMessage7) {
        configMessage7.clearModeField();
    }

    public static void clearSettings(ConfigMessage7 configMessage7) {
        configMessage7.clearSettingsField();
    }

    public static ConfigMessage7 getInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ValueBuilder11 newBuilder() {
        return DEFAULT_INSTANCE.newBuilderForType();
    }

    public static ValueBuilder11 newBuilder(ConfigMessage7 configMessage7) {
        // The builder starts from the default instance and merges in the given message's fields,
        // so it begins as a copy of that message.
        return ((ValueBuilder11) DEFAULT_INSTANCE.newBuilderForType()).mergeFrom(configMessage7);
    }

    public static ConfigMessage7 parseDelimitedFrom(InputStream inputStream) throws IOException {
        return AbstractMessage2.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static ConfigMessage7 parseDelimitedFrom(InputStream inputStream, ExtensionRegistry5 extensionRegistry5) throws IOException {
        return AbstractMessage2.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry5);
    }

    public static ConfigMessage7 parseFrom(CodedInput codedInput) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, codedInput);
    }

    public static ConfigMessage7 parseFrom(CodedInput codedInput, ExtensionRegistry5 extensionRegistry5) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, codedInput, extensionRegistry5);
    }

    public static ConfigMessage7 parseFrom(ByteString byteString) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static ConfigMessage7 parseFrom(ByteString byteString, ExtensionRegistry5 extensionRegistry5) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry5);
    }

    public static ConfigMessage7 parseFrom(InputStream inputStream) throws IOException {
        return AbstractMessage2.parseFromStream(DEFAULT_INSTANCE, inputStream);
    }

    public static ConfigMessage7 parseFrom(InputStream inputStream, ExtensionRegistry5 extensionRegistry5) throws IOException {
        return AbstractMessage2.parseFromStream(DEFAULT_INSTANCE, inputStream, extensionRegistry5);
    }

    public static ConfigMessage7 parseFrom(byte[] byteArray) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, byteArray);
    }

    public static ConfigMessage7 parseFrom(byte[] byteArray, ExtensionRegistry5 extensionRegistry5) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, byteArray, extensionRegistry5);
    }

    @Override
    public void writeTo(CodedWriter output) throws IOException {
        // Field 1 is written only when present; getSettings cannot return null at this point.
        if (this.settings_ != null) {
            output.writeMessage(1, getSettings());
        }
        // With mode 0 and no settings, nothing is written and the encoded message is zero bytes
        // long.
        int mode = this.mode_;
        if (mode != 0) {
            output.writeInt32(2, mode);
        }
    }

    @Override
    public int getSerializedSize() {
        // -1 means the size has not been computed yet; any other value is returned as cached.
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int total = 0;
        if (this.settings_ != null) {
            // The total starts from the settings size, which includes the tag and the length
            // prefix.
            total = 0 + CodedWriter.computeMessageSize(1, getSettings());
        }
        int mode = this.mode_;
        if (mode != 0) {
            total += CodedWriter.computeInt32Size(2, mode);
        }
        memoizedSerializedSize = total;
        return total;
    }

    @Override
	public final Object dynamicMethod(MethodToInvoke method, Object obj, Object obj2) {
        boolean done = false;
        switch (method) {
            default:
                throw new UnsupportedOperationException();
            case GET_PARSER:
                // The field is read once without the lock and read again inside it, so racing
                // threads create only one WrappedFactory.
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (ConfigMessage7.class) {
                        parser = PARSER;
                        if (parser == null) {
                            final MessageParser newParser = new WrappedFactory(DEFAULT_INSTANCE);
                            final MessageParser createdParser;
                            createdParser = newParser;
                            PARSER = createdParser;
                            parser = createdParser;
                        }
                    }
                }
                return parser;
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case NEW_MUTABLE_INSTANCE:
                return new ConfigMessage7();
            case NEW_BUILDER:
                return new ValueBuilder11();
            case VISIT:
                // Merges the other message into this one: the visitor decides the settings value,
                // and for mode it is told whether each side is non-zero before it picks a value.
                ConditionalSelector visitor = (ConditionalSelector) obj;
                ConfigMessage7 other = (ConfigMessage7) obj2;
                this.settings_ = visitor.visitMessage(this.settings_, other.settings_);
                this.mode_ = visitor.visitInt(this.mode_ != 0, this.mode_, other.mode_ != 0, other.mode_);
                MergeVisitor mergeVisitor = MergeVisitor.INSTANCE;
                return this;
            case MERGE_FROM_STREAM:
                CodedInput codedInput = (CodedInput) obj;
                ExtensionRegistry5 extensionRegistry = (ExtensionRegistry5) obj2;
                // The loop ends on tag 0 (end of input) or when skipField returns false; unknown
                // fields are skipped.
                while (!done) {
                    try {
                        final int readTag = codedInput.readTag();
                        if (readTag == 0) {
                            done = true;
                        } else if (readTag == 10) {
                            // A repeated settings field is merged rather than replaced: the
                            // earlier value becomes a builder, the new one is merged over it, so
                            // later set fields win and unset ones keep their earlier values.
                            ProtoMessage6Builder builder = null;
                            if (this.settings_ != null) {
                                builder = this.settings_.toBuilder();
                            }
                            this.settings_ = codedInput.readMessage(ProtoMessage6.parser(), extensionRegistry);
                            if (builder != null) {
                                builder.mergeFrom(this.settings_);
                                this.settings_ = builder.buildPartial();
                            }
                        } else if (readTag == 16) {
                            // A later mode occurrence simply overwrites an earlier one.
                            this.mode_ = codedInput.readInt32();
                        } else if (!codedInput.skipField(readTag)) {
                            done = true;
                        }
                    } catch (ServiceException e) {
                        // Parse errors escape as RuntimeException carrying this partially filled
                        // message; an IOException is first turned into a ServiceException with the
                        // same text.
                        throw new RuntimeException(e.setErrorInfo(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new ServiceException(e.getMessage()).setErrorInfo(this));
                    } catch (RuntimeException e) {
                        // Runtime exceptions are rethrown unchanged, so the branches above do not
                        // wrap them a second time.
                        throw e;
                    }
                }
                // After decoding, as for GET_DEFAULT_INSTANCE, control falls to the final return
                // of DEFAULT_INSTANCE.
                break;
            case GET_DEFAULT_INSTANCE:
                break;
            case MAKE_IMMUTABLE:
                return null;
        }
        return DEFAULT_INSTANCE;
    }

	public static ConfigMessage7 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Same result as getSettings, including the default-instance substitution.
     */
    public ProtoMessage6 getParams() {
        return getSettings();
    }

    @Override
    public ProtoMessage6 getSettings() {
        ProtoMessage6 settings = this.settings_;
        // Never returns null; an absent field reads as ProtoMessage6's default instance.
        return settings == null ? ProtoMessage6.getDefaultInstance() : settings;
    }

    @Override
	public int getMode() {
        return this.mode_;
    }

    private void clearModeField() {
        this.mode_ = 0;
    }

    private void clearSettingsField() {
        this.settings_ = null;
    }

    public static MessageParser<ConfigMessage7> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setModeValue(int value) {
        this.mode_ = value;
    }

    private void setSettingsValue(ProtoMessage6 value) {
        // A null value throws NullPointerException; clearSettings is the way to make the field
        // absent.
        Objects.requireNonNull(value);
        this.settings_ = value;
    }

	public static void mergeSettings(ConfigMessage7 configMessage7, ProtoMessage6 value) {
        configMessage7.mergeSettingsValue(value);
	}

	/**
	 * When settings is absent or is the very default instance (an identity check), value replaces
	 * it. Otherwise the two are merged through a builder, and fields set in value override the
	 * current ones.
	 */
	private void mergeSettingsValue(ProtoMessage6 value) {
        ProtoMessage6 current = this.settings_;
        if (current == null || current == ProtoMessage6.getDefaultInstance()) {
            this.settings_ = value;
        } else {
            this.settings_ = ProtoMessage6.newBuilder(this.settings_).mergeFrom(value).buildPartial();
        }
    }

    public static void setMode(ConfigMessage7 configMessage7, int value) {
        configMessage7.setModeValue(value);
    }

    public static void setSettings(ConfigMessage7 configMessage7, ProtoMessage6 value) {
        configMessage7.setSettingsValue(value);
    }

    public static void setSettingsFromBuilder(ConfigMessage7 configMessage7, ProtoMessage6Builder builder) {
        configMessage7.setSettingsFromBuilderValue(builder);
    }

    private void setSettingsFromBuilderValue(ProtoMessage6Builder builder) {
        // There is no explicit null check; a null builder fails with NullPointerException at the
        // build call.
        this.settings_ = builder.build();
    }

	@Override
	public boolean hasSettings() {
		return this.settings_ != null;
	}
}
