/*
 * Builds Config values. Getters read through to the wrapped instance. Every setter and clear
 * method calls ensureMutable first, then applies the change through a static Config method and
 * returns this for chaining. A new builder starts from Config's default instance.
 */
package app.core;

public final class ConfigBuilder2 extends MessageBuilder5<Config, ConfigBuilder2> implements SizedMessage {
    /**
     * The SwitchMapHolder3 argument is ignored; this constructor behaves exactly like the
     * no-argument one.
     */
    public ConfigBuilder2(SwitchMapHolder3 switchMapHolder3) {
        this();
    }

    public ConfigBuilder2() {
        super(Config.getDefaultInstance());
    }

    @Override
    public int getHeight() {
        return this.instance.getHeight();
    }

    public ConfigBuilder2 setStatusCode(int i) {
        // Each mutator calls ensureMutable before touching instance; any new setter needs the same
        // order.
        ensureMutable();
        Config.setStatusCode(this.instance, i);
        return this;
    }

    @Override
    public CurveType getBody() {
        return this.instance.getBody();
    }

    public ConfigBuilder2 setStatus(CurveType curveType) {
        ensureMutable();
        Config.setStatus(this.instance, curveType);
        return this;
    }

    public ConfigBuilder2 clearStatusCode() {
        ensureMutable();
        Config.clearStatusCode(this.instance);
        return this;
    }

    @Override
    public int getWidth() {
        return this.instance.getWidth();
    }

    public ConfigBuilder2 setLimit(int i) {
        ensureMutable();
        Config.setLimit(this.instance, i);
        return this;
    }

    @Override
    public HashAlgorithm2 getHeader() {
        return this.instance.getHeader();
    }

    public ConfigBuilder2 setLocation(HashAlgorithm2 hashAlgorithm2) {
        ensureMutable();
        Config.setLocation(this.instance, hashAlgorithm2);
        return this;
    }

    public ConfigBuilder2 clearStatus() {
        ensureMutable();
        Config.clearStatus(this.instance);
        return this;
    }

    @Override
    public ByteString getBytes() {
        return this.instance.getBytes();
    }

    public ConfigBuilder2 setSource(ByteString byteString) {
        ensureMutable();
        Config.setSource(this.instance, byteString);
        return this;
    }

    public ConfigBuilder2 clearSource() {
        ensureMutable();
        Config.clearSource(this.instance);
        return this;
    }
}
