package app.core;

import androidx.collection.ArrayMap;

import java.util.Map;
import java.util.Set;

/**
 * Asks whether the clients of some APIs can connect: collects the connection result of each and
 * completes its task with their endpoints, or fails it when any could not connect.
 */
public final class StatusQuery {
    public final ArrayMap<TypedHandle<?>, ConnectionResult> results = new ArrayMap<>();
    public final ArrayMap<TypedHandle<?>, String> endpoints = new ArrayMap<>();
    public final Owner<Map<TypedHandle<?>, String>> completion = new Owner<>();
    public int remaining;
    public boolean failed;

    public StatusQuery(Iterable<? extends ResultQuery<?>> targets) {
        for (ResultQuery<?> target : targets) {
            this.results.put(target.getHandle(), null);
        }
        this.remaining = this.results.size();
    }

    public Set<TypedHandle<?>> getKeys() {
        return this.results.keySet();
    }

    public Task<Map<TypedHandle<?>, String>> getTask() {
        return this.completion.getTask();
    }

    public void reportStatus(TypedHandle<?> key, ConnectionResult result, String endpoint) {
        this.results.put(key, result);
        this.endpoints.put(key, endpoint);
        this.remaining--;
        if (!result.isSuccess()) {
            this.failed = true;
        }
        if (this.remaining == 0) {
            if (this.failed) {
                this.completion.setException(new ResultsException(this.results));
            } else {
                this.completion.setResult(this.endpoints);
            }
        }
    }
}
