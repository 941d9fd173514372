/*
 * Subclasses TypeToken to capture the Map<String,String> type, keeping the parser passed in.
 */
package app.core;

import java.util.Map;

public class MapResponse extends TypeToken<Map<String,String>> {
    public final ErrorBodyParser source;

    public MapResponse(ErrorBodyParser source) {
        this.source = source;
    }
}
