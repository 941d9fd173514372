/*
 * Base for filters that test a ConnectionManager2 and resolve the VersionedName targets that apply
 * to it.
 */
package app.core;

public abstract class QueryFilter extends RemoteErrorHandler {
    public abstract boolean matches(ConnectionManager2<?> manager);
    public abstract VersionedName[] resolveTargets(ConnectionManager2<?> manager);

    public QueryFilter(int value) {
        super(value);
    }
}
