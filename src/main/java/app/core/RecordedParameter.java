package app.core;

/** One request parameter recorded by {@link ParameterRecorder}. */
public final class RecordedParameter {
    public final ParameterAction action;
    public final String name;
    public final String value;

    public RecordedParameter(ParameterAction action, String name, String value) {
        this.action = action;
        this.name = name;
        this.value = value;
    }
}
