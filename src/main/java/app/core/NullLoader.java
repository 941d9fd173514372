/*
 * Converter2 whose read returns null for every route and response.
 */
package app.core;

import javax.annotation.Nullable;

public class NullLoader implements Converter2 {
    @Override
    public Endpoint read(@Nullable Route2 route2, Response4 response) {
        return null;
    }
}
