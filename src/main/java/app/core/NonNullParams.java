package app.core;

import javax.annotation.ParametersAreNonnullByDefault;

/**
 * Documents that only non-null params are valid for the specified api
 */
@ParametersAreNonnullByDefault
public interface NonNullParams {
}
