/*
 * Function interface turning a SessionProvider2 subtype into a T.
 */
package app.core;

public interface Mapper<R extends SessionProvider2, T> {
   T map(R var1);
}
