/*
 * Each create call returns a new HttpCallFactory typed as an HttpExecutor.
 */
package app.core;

public class FactoryProvider {
    public static HttpExecutor create() {
        return new HttpCallFactory();
    }
}
