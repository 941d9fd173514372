package app.core;

/**
 * Asks whether the client of one API is connected; its task completes with the answer.
 */
public final class PendingRequest {
    public final TypedHandle<?> source;
    public final Owner<Boolean> completed = new Owner<>();

    public PendingRequest(TypedHandle<?> source) {
        this.source = source;
    }

    public TypedHandle<?> getSource() {
        return this.source;
    }

    public Owner<Boolean> getCompleted() {
        return this.completed;
    }
}
