/*
 * An empty interface carrying the library's annotation that treats its elements as non-null by
 * default.
 */
package app.core;

import okhttp3.internal.annotations.EverythingIsNonNull;

@EverythingIsNonNull
public interface NullSafeMarker {
}
