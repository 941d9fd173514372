/*
 * Reads a possibly null Endpoint from an optional Route2 and a Response4; NONE is a NullLoader.
 */
package app.core;

import java.io.IOException;

import javax.annotation.Nullable;

public interface Converter2 {


    @Nullable
    Endpoint read(@Nullable Route2 parent, Response4 parentResponse) throws IOException;
Converter2 NONE = new NullLoader();
}
