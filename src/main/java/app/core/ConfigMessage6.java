package app.core;

import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

public final class ConfigMessage6 extends AbstractMessage2<ConfigMessage6, ValueBuilder3> implements ConfigOrBuilder2
{
    public static final int VALUE_FIELD_NUMBER = 1;
    public int value;
    public static final int CONFIG_FIELD_NUMBER = 2;
    public ResultHolder config;
    public static final int EXTRA_FIELD_NUMBER = 3;
    public ByteString extra;
    public static final int PAYLOAD_FIELD_NUMBER = 4;
    public ByteString payload;
    public static final ConfigMessage6 DEFAULT_INSTANCE;
    public static volatile zCt<ConfigMessage6> PARSER;
    
    public ConfigMessage6() {
        this.extra = ByteString.zs;
        this.payload = ByteString.zs;
    }
    
    public static void clearConfig(final ConfigMessage6 message) {
        message.clearConfig();
    }
    
    public static void setValue(final ConfigMessage6 message, final int value) {
        message.setValue(value);
    }
    
    public static void mergeConfig(final ConfigMessage6 message, final ResultHolder config) {
        message.mergeConfig(config);
    }
    
    public static void setConfig(final ConfigMessage6 message, final ResultHolder config) {
        message.setConfig(config);
    }
    
    public static void clearExtra(final ConfigMessage6 message) {
        message.clearExtra();
    }
    
    public static void setPayload(final ConfigMessage6 message, final ByteString payload) {
        message.setPayload(payload);
    }
    
    public static void setConfigFromBuilder(final ConfigMessage6 message, final ValueBuilder8 builder) {
        message.setConfigFromBuilder(builder);
    }
    
    public static void clearValue(final ConfigMessage6 message) {
        message.clearValue();
    }
    
    public static void setExtra(final ConfigMessage6 message, final ByteString extra) {
        message.setExtra(extra);
    }
    
    public static ConfigMessage6 defaultInstance() {
        return ConfigMessage6.DEFAULT_INSTANCE;
    }
    
    public static void clearPayload(final ConfigMessage6 message) {
        message.clearPayload();
    }
    
    @Override
    public int getModeValue() {
        return this.value;
    }
    
    private void setValue(final int value) {
        this.value = value;
    }
    
    private void clearValue() {
        this.value = 0;
    }
    
    @Override
    public boolean hasOptions() {
        return this.config != null;
    }
    
    @Override
    public ResultHolder getOptions() {
        return (this.config == null) ? ResultHolder.defaultInstance() : this.config;
    }
    
    private void setConfig(final ResultHolder config) {
        Objects.requireNonNull(config);
        this.config = config;
    }
    
    private void setConfigFromBuilder(final ValueBuilder8 valueBuilder8) {
        this.config = valueBuilder8.HrY();
    }
    
    private void mergeConfig(final ResultHolder resultHolder) {
        if (this.config != null && this.config != ResultHolder.defaultInstance()) {
            this.config = ResultHolder.newBuilder(this.config).sDt(resultHolder).krY();
        }
        else {
            this.config = resultHolder;
        }
    }
    
    private void clearConfig() {
        this.config = null;
    }
    
    @Override
    public ByteString getOptionsBytes() {
        return this.extra;
    }
    
    private void setExtra(final ByteString extra) {
        Objects.requireNonNull(extra);
        this.extra = extra;
    }
    
    private void clearExtra() {
        this.extra = getDefaultInstance().getOptionsBytes();
    }
    
    @Override
    public ByteString getNameBytes() {
        return this.payload;
    }
    
    private void setPayload(final ByteString payload) {
        Objects.requireNonNull(payload);
        this.payload = payload;
    }
    
    private void clearPayload() {
        this.payload = getDefaultInstance().getNameBytes();
    }
    
    @Override
    public void PqY(final CYW output) throws IOException {
        if (this.value != 0) {
            output.PBW(1, this.value);
        }
        if (this.config != null) {
            output.IBW(2, this.getOptions());
        }
        if (!this.extra.uRe()) {
            output.UBW(3, this.extra);
        }
        if (!this.payload.uRe()) {
            output.UBW(4, this.payload);
        }
    }
    
    @Override
    public int AbY() {
        final int cached = this.Xs;
        if (cached != -1) {
            return cached;
        }
        int size = 0;
        if (this.value != 0) {
            size += CYW.eW(1, this.value);
        }
        if (this.config != null) {
            size += CYW.dW(2, this.getOptions());
        }
        if (!this.extra.uRe()) {
            size += CYW.lW(3, this.extra);
        }
        if (!this.payload.uRe()) {
            size += CYW.lW(4, this.payload);
        }
        return this.Xs = size;
    }
    
    public static ConfigMessage6 parseFrom(final ByteString data) throws cCt {
        return AbstractMessage2.lW(ConfigMessage6.DEFAULT_INSTANCE, data);
    }
    
    public static ConfigMessage6 parseFrom(final ByteString data, final vbt extensionRegistry) throws cCt {
        return AbstractMessage2.GW(ConfigMessage6.DEFAULT_INSTANCE, data, extensionRegistry);
    }
    
    public static ConfigMessage6 parseFrom(final byte[] array) throws cCt {
        return AbstractMessage2.PW(ConfigMessage6.DEFAULT_INSTANCE, array);
    }
    
    public static ConfigMessage6 parseFrom(final byte[] array, final vbt extensionRegistry) throws cCt {
        return AbstractMessage2.TW(ConfigMessage6.DEFAULT_INSTANCE, array, extensionRegistry);
    }
    
    public static ConfigMessage6 parseFrom(final InputStream inputStream) throws IOException {
        return AbstractMessage2.eW(ConfigMessage6.DEFAULT_INSTANCE, inputStream);
    }
    
    public static ConfigMessage6 parseFrom(final InputStream inputStream, final vbt extensionRegistry) throws IOException {
        return AbstractMessage2.xW(ConfigMessage6.DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }
    
    public static ConfigMessage6 parseDelimitedFrom(final InputStream inputStream) throws IOException {
        return AbstractMessage2.tW(ConfigMessage6.DEFAULT_INSTANCE, inputStream);
    }
    
    public static ConfigMessage6 parseDelimitedFrom(final InputStream inputStream, final vbt extensionRegistry) throws IOException {
        return AbstractMessage2.XW(ConfigMessage6.DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }
    
    public static ConfigMessage6 parseFrom(final CodedInput codedInput) throws IOException {
        return AbstractMessage2.HW(ConfigMessage6.DEFAULT_INSTANCE, codedInput);
    }
    
    public static ConfigMessage6 parseFrom(final CodedInput codedInput, final vbt extensionRegistry) throws IOException {
        return AbstractMessage2.pW(ConfigMessage6.DEFAULT_INSTANCE, codedInput, extensionRegistry);
    }
    
    public static ValueBuilder3 newBuilder() {
        return ConfigMessage6.DEFAULT_INSTANCE.eFY();
    }
    
    public static ValueBuilder3 newBuilder(final ConfigMessage6 configMessage6) {
        return ((ValueBuilder3)ConfigMessage6.DEFAULT_INSTANCE.eFY()).sDt(configMessage6);
    }
    
    @Override
    public final Object Hwe(final ibt method, final Object arg0, final Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new ConfigMessage6();
            }
            case IS_INITIALIZED: {
                return ConfigMessage6.DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                return null;
            }
            case NEW_BUILDER: {
                return new ValueBuilder3(null);
            }
            case VISIT: {
                final tCt visitor = (tCt)arg0;
                final ConfigMessage6 configMessage6 = (ConfigMessage6)arg1;
                this.value = visitor.BFY(this.value != 0, this.value, configMessage6.value != 0, configMessage6.value);
                this.config = visitor.tEY(this.config, configMessage6.config);
                this.extra = visitor.qFY(this.extra != ByteString.zs, this.extra, configMessage6.extra != ByteString.zs, configMessage6.extra);
                this.payload = visitor.qFY(this.payload != ByteString.zs, this.payload, configMessage6.payload != ByteString.zs, configMessage6.payload);
                final gYW mergeVisitor = gYW.Ys;
                return this;
            }
            case MERGE_FROM_STREAM: {
                final CodedInput codedInput = (CodedInput)arg0;
                final vbt extensionRegistry = (vbt)arg1;
                boolean done = false;
                while (!done) {
                    try {
                        final int tag = codedInput.WvW();
                        switch (tag) {
                            case 0: {
                                done = true;
                                break;
                            }
                            case 8: {
                                this.value = codedInput.evW();
                                break;
                            }
                            case 18: {
                                final ResultHolder config = this.config;
                                ValueBuilder8 valueBuilder8 = null;
                                if (config != null) {
                                    valueBuilder8 = config.eFY();
                                }
                                this.config = codedInput.nvW(ResultHolder.getDefaultInstance(), extensionRegistry);
                                if (valueBuilder8 != null) {
                                    valueBuilder8.sDt(this.config);
                                    this.config = valueBuilder8.krY();
                                    break;
                                }
                                break;
                            }
                            case 26: {
                                this.extra = codedInput.uvW();
                                break;
                            }
                            case 34: {
                                this.payload = codedInput.uvW();
                                break;
                            }
                            default: {
                                if (!codedInput.zvW(tag)) {
                                    done = true;
                                }
                                break;
                            }
                        }
                    }
                    catch (cCt ex) {
                        throw new RuntimeException(ex.rOs(this));
                    }
                    catch (IOException ex2) {
                        throw new RuntimeException(new cCt(ex2.getMessage()).rOs(this));
                    }
                }
            }
            case GET_DEFAULT_INSTANCE: {
                return ConfigMessage6.DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                if (ConfigMessage6.PARSER == null) {
                    synchronized (ConfigMessage6.class) {
                        if (ConfigMessage6.PARSER == null) {
                            ConfigMessage6.PARSER = new XnW<>(ConfigMessage6.DEFAULT_INSTANCE);
                        }
                    }
                }
                return ConfigMessage6.PARSER;
            }
            default: {
                throw new UnsupportedOperationException();
            }
        }
    }
    
    public static ConfigMessage6 getDefaultInstance() {
        return ConfigMessage6.DEFAULT_INSTANCE;
    }
    
    public static zCt<ConfigMessage6> parser() {
        return ConfigMessage6.DEFAULT_INSTANCE.vPY();
    }
    
    static {
        DEFAULT_INSTANCE = new ConfigMessage6();
        ConfigMessage6.DEFAULT_INSTANCE.Vwe();
    }
}
