package app.core;

import java.io.IOException;

/** Sends one request and returns its response. */
public interface HttpExecutor {
    Context2 execute(ItemDescriptor request) throws IOException;
}
