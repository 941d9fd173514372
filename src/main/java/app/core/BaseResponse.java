/*
 * Abstract base for responses that adds nothing to FieldAccessor4 beyond its own type.
 */
package app.core;

public abstract class BaseResponse extends FieldAccessor4 {
}
