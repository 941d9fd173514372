package app.core;

/** One entry of the "errors" list of a cloud error response ({@link ErrorResponse}), read by gson. */
public class ApiError {
}
