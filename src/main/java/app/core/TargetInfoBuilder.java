package app.core;

/** Builder of {@link TargetInfo}. */
public final class TargetInfoBuilder extends AbstractBuilder3<TargetInfo, TargetInfoBuilder> implements LiteMessage {
    public TargetInfoBuilder() {
        super(TargetInfo.getDefaultInstance());
    }
}
