package app.core;

import java.lang.reflect.Type;

/** Turns a response body into an object of a given type, and an object into a request body. */
public interface BodyConverter {
    Object read(Body3 body, Type type) throws ServiceException2;

    Payload2 write(Object object);

    default Object convert(Body3 body, Type type) throws ServiceException2 {
        return read(body, type);
    }
}
