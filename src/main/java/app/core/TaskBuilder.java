/*
 * Fluent builder that collects a call handler, interceptors, an enabled flag and a priority. build
 * hands the builder itself, together with those values, to a new RemoteRequestHandler.
 */
package app.core;

public class TaskBuilder<A extends Marker15, ResultT> {
    public boolean enabled = true;
    public VersionedName[] interceptors;
    public int priority = 0;
    public CallHandler<A, Owner<ResultT>> handler;

    public TaskBuilder(AccessTag tag) {
    }

    @Deprecated
    public TaskBuilder<A, ResultT> withLegacyCallback(final Consumer22<A, Owner<ResultT>> callback) {
        // Adapts the two-argument consumer into a CallHandler, replacing any handler set earlier.
        this.handler = ((first, second) -> callback.accept(first, second));
        return this;
    }

    public TaskBuilder<A, ResultT> withHandler(CallHandler<A, Owner<ResultT>> handler) {
        this.handler = handler;
        return this;
    }

    public TaskBuilder<A, ResultT> withInterceptors(VersionedName... interceptors) {
        this.interceptors = interceptors;
        return this;
    }

    public TaskBuilder<A, ResultT> setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public TaskBuilder<A, ResultT> setPriority(int priority) {
        // Priority starts at 0 but cannot be set to 0 explicitly. A 0 argument fails
        // checkArgument.
        Preconditions3.checkArgument(priority != 0);
        this.priority = priority;
        return this;
    }

    public RemoteCallBase<A, ResultT> build() {
        // Fails checkState unless withHandler or withLegacyCallback was called first. Interceptors
        // may still be null here.
        Preconditions3.checkState(this.handler != null, CipherReflectionUtil.decrypt("", (short) (RandomSource.nextInt2() ^ 0x2355), (short) (RandomSource.nextInt2() ^ 0x7e51)));
        return new RemoteRequestHandler(this, this.interceptors, this.enabled, this.priority);
    }

    public static CallHandler getHandler(TaskBuilder builder) {
        return builder.handler;
    }
}
