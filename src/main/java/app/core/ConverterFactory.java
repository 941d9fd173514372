package app.core;

/** Runs one call of a service method, with the request additions that {@code request} recorded. */
public interface ConverterFactory {
    KeysetEntry convert(ServiceAdapter request);
}
