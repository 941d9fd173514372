package app.core;

/** The base URL of a service, with a name for it. */
public interface LabelProvider {
    String getLabel();

    String getName();

    default String getBaseUrl() {
        return getLabel();
    }
}
