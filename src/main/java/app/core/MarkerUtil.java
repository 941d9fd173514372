/*
 * The class body is empty, so only the default constructor exists.
 */
package app.core;

public class MarkerUtil {

}
