package app.core;

public class ModelHolder extends BaseDelegate {

    public final BundleSanitizer source;

    public ModelHolder(BundleSanitizer source) {
        this.source=source;
    }
}
