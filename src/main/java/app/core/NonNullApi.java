/*
 * Marker interface carrying Retrofit's EverythingIsNonNull annotation; it declares no members.
 */
package app.core;

import retrofit2.internal.EverythingIsNonNull;

@EverythingIsNonNull
public interface NonNullApi {
}
