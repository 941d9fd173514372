package app.core;

/** Further settings that {@link HttpServiceFactory} may be built with; none are defined yet. */
public class ExtraSettings {
}
