package app.core;

/** How a service method's request carries its arguments: as a plain body, as multipart parts, or as a form. */
public enum RequestType {
    /** No body, or a body that one argument gives. */
    SIMPLE,
    /** Parts that the arguments give, one each. */
    MULTIPART,
    /** Form fields that the arguments give, URL-encoded. */
    FORM_URL_ENCODED
}
