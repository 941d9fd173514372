package app.core;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/** A composite AEAD key: its version, its AES-CTR key and its HMAC key (field numbers 1-3 assumed, in the order of the DEM helper's builder calls). */
public final class HybridKeyMessage extends AbstractMessage2<HybridKeyMessage, HybridKeyMessageBuilder> {
    public static final HybridKeyMessage DEFAULT_INSTANCE = new HybridKeyMessage();
    public static volatile MessageParser<HybridKeyMessage> PARSER;
    public static final int MODE_FIELD_NUMBER = 1;
    public static final int DEVICE_CONFIG_FIELD_NUMBER = 2;
    public static final int CONFIG_FIELD_NUMBER = 3;
    public int mode_ = 0;
    public DeviceConfig deviceConfig_ = null;
    public Config3 config_ = null;

    static {
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static HybridKeyMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static HybridKeyMessage getDefaultInstance2() {
        return DEFAULT_INSTANCE;
    }

    public static HybridKeyMessage defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static MessageParser<HybridKeyMessage> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static HybridKeyMessageBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static HybridKeyMessageBuilder newBuilder(HybridKeyMessage prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFromMessage(prototype);
    }

    public static HybridKeyMessage parseFrom(ByteString data) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static HybridKeyMessage parseFrom(ByteString data, ExtensionRegistry5 registry) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data, registry);
    }

    public static HybridKeyMessage parseFrom(byte[] data) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static HybridKeyMessage parseFrom(byte[] data, ExtensionRegistry5 registry) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data, registry);
    }

    public static HybridKeyMessage parseFrom(InputStream input) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static HybridKeyMessage parseFrom(InputStream input, ExtensionRegistry5 registry) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input, registry);
    }

    public static HybridKeyMessage parseFrom(CodedInput input) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static HybridKeyMessage parseFrom(CodedInput input, ExtensionRegistry5 registry) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input, registry);
    }

    public static HybridKeyMessage parseDelimitedFrom(InputStream input) throws IOException {
        return AbstractMessage2.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public int getMode() {
        return mode_;
    }

    public static void setMode(HybridKeyMessage message, int value) {
        message.mode_ = value;
    }

    public static void clearMode(HybridKeyMessage message) {
        message.mode_ = DEFAULT_INSTANCE.mode_;
    }

    public DeviceConfig getDeviceConfig() {
        return deviceConfig_ == null ? DeviceConfig.getDefaultInstance() : deviceConfig_;
    }

    public boolean hasDeviceConfig() {
        return deviceConfig_ != null;
    }

    public static void setDeviceConfig(HybridKeyMessage message, DeviceConfig value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.deviceConfig_ = value;
    }

    public static void mergeDeviceConfig(HybridKeyMessage message, DeviceConfig value) {
        if (message.deviceConfig_ != null && message.deviceConfig_ != DeviceConfig.getDefaultInstance()) {
            message.deviceConfig_ = DeviceConfig.newBuilder(message.deviceConfig_).mergeFromMessage(value).buildPartial();
        } else {
            message.deviceConfig_ = value;
        }
    }

    public static void clearDeviceConfig(HybridKeyMessage message) {
        message.deviceConfig_ = null;
    }

    public Config3 getConfig() {
        return config_ == null ? Config3.getDefaultInstance() : config_;
    }

    public boolean hasConfig() {
        return config_ != null;
    }

    public static void setConfig(HybridKeyMessage message, Config3 value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.config_ = value;
    }

    public static void mergeConfig(HybridKeyMessage message, Config3 value) {
        if (message.config_ != null && message.config_ != Config3.getDefaultInstance()) {
            message.config_ = Config3.newBuilder(message.config_).mergeFromMessage(value).buildPartial();
        } else {
            message.config_ = value;
        }
    }

    public static void clearConfig(HybridKeyMessage message) {
        message.config_ = null;
    }


    @Override
    @SuppressWarnings("unchecked")
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
        case NEW_MUTABLE_INSTANCE:
            return new HybridKeyMessage();
        case IS_INITIALIZED:
            return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE:
            return null;
        case NEW_BUILDER:
            return new HybridKeyMessageBuilder();
        case VISIT: {
            ConditionalSelector visitor = (ConditionalSelector) arg0;
            HybridKeyMessage other = (HybridKeyMessage) arg1;
            mode_ = visitor.selectInt(mode_ != 0, mode_, other.mode_ != 0, other.mode_);
            deviceConfig_ = visitor.selectMessage(deviceConfig_, other.deviceConfig_);
            config_ = visitor.selectMessage(config_, other.config_);
            return this;
        }
        case MERGE_FROM_STREAM: {
            CodedInput input = (CodedInput) arg0;
            ExtensionRegistry5 registry = (ExtensionRegistry5) arg1;
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 8:
                        mode_ = input.readUInt32();
                        break;
                    case 18:
                        DeviceConfig parsedDeviceConfig = input.readMessage(DeviceConfig.parser(), registry);
                        if (deviceConfig_ != null) {
                            deviceConfig_ = DeviceConfig.newBuilder(deviceConfig_).mergeFromMessage(parsedDeviceConfig).buildPartial();
                        } else {
                            deviceConfig_ = parsedDeviceConfig;
                        }
                        break;
                    case 26:
                        Config3 parsedConfig = input.readMessage(Config3.parser(), registry);
                        if (config_ != null) {
                            config_ = Config3.newBuilder(config_).mergeFromMessage(parsedConfig).buildPartial();
                        } else {
                            config_ = parsedConfig;
                        }
                        break;
                    default:
                        if (!parseUnknownField(tag, input)) {
                            done = true;
                        }
                        break;
                    }
                }
            } catch (ServiceException e) {
                throw new RuntimeException(e.setErrorInfo(this));
            } catch (IOException e) {
                throw new RuntimeException(new ServiceException(e.getMessage()).setErrorInfo(this));
            }
            break;
        }
        case GET_DEFAULT_INSTANCE:
            break;
        case GET_PARSER:
            if (PARSER == null) {
                synchronized (HybridKeyMessage.class) {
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

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (mode_ != 0) {
            size += CodedWriter.computeUInt32Size(1, mode_);
        }
        if (deviceConfig_ != null) {
            size += CodedWriter.computeMessageSize(2, deviceConfig_);
        }
        if (config_ != null) {
            size += CodedWriter.computeMessageSize(3, config_);
        }
        size += unknownFields.getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public void writeTo(CodedWriter output) throws IOException {
        if (mode_ != 0) {
            output.writeUInt32(1, mode_);
        }
        if (deviceConfig_ != null) {
            output.writeMessage(2, deviceConfig_);
        }
        if (config_ != null) {
            output.writeMessage(3, config_);
        }
        unknownFields.writeTo(output);
    }
}
