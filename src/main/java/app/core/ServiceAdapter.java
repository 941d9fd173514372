package app.core;

import java.util.ArrayList;
import java.util.List;

/**
 * Records the headers and parameters that a request interceptor adds (through the five {@link EventLogger}
 * methods, in their order: header, path parameter, encoded path parameter, query parameter, encoded query
 * parameter), so that they can be added to the request later, on the thread that builds it.
 */
public final class ServiceAdapter implements EventLogger, EventListener5 {
    private static final int HEADER = 0;
    private static final int PATH_PARAM = 1;
    private static final int ENCODED_PATH_PARAM = 2;
    private static final int QUERY_PARAM = 3;
    private static final int ENCODED_QUERY_PARAM = 4;

    private final List<Object[]> entries = new ArrayList<>();

    @Override
    public void logVerbose(String name, String value) {
        entries.add(new Object[] {HEADER, name, value});
    }

    @Override
    public void logDebug(String name, String value) {
        entries.add(new Object[] {PATH_PARAM, name, value});
    }

    @Override
    public void logInfo(String name, String value) {
        entries.add(new Object[] {ENCODED_PATH_PARAM, name, value});
    }

    @Override
    public void logWarning(String name, String value) {
        entries.add(new Object[] {QUERY_PARAM, name, value});
    }

    @Override
    public void logError(String name, String value) {
        entries.add(new Object[] {ENCODED_QUERY_PARAM, name, value});
    }

    /** Adds what was recorded to {@code request}, in the order it was recorded. */
    @Override
    public void onEvent(EventLogger request) {
        for (Object[] entry : entries) {
            String name = (String) entry[1];
            String value = (String) entry[2];
            switch ((Integer) entry[0]) {
                case HEADER:
                    request.logVerbose(name, value);
                    break;
                case PATH_PARAM:
                    request.logDebug(name, value);
                    break;
                case ENCODED_PATH_PARAM:
                    request.logInfo(name, value);
                    break;
                case QUERY_PARAM:
                    request.logWarning(name, value);
                    break;
                default:
                    request.logError(name, value);
                    break;
            }
        }
    }
}
