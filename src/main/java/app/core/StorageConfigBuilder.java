package app.core;

public final class StorageConfigBuilder extends AbstractBuilder3<StorageConfig, StorageConfigBuilder> implements LiteMessage {
    public StorageConfigBuilder() {
        super(StorageConfig.getDefaultInstance());
    }
}
