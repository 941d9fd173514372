/*
 * A concrete GeneralException subtype that adds no members.
 */
package app.core;

public class DefaultGeneralException extends GeneralException {
}
