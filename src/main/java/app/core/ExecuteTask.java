/*
 * Named background task that sends a prepared request buffer over the connection of its sender's
 * owner; an IOException from the send is dropped, leaving no trace.
 */
package app.core;

import java.io.IOException;

public class ExecuteTask extends NamedThreadTask {
    public final AppRequestSender target;
    public final Buffer3 request;

    public ExecuteTask(AppRequestSender target, String name, Object[] args, Buffer3 request) {
        super(name, args);
        this.target = target;
        this.request = request;
    }

    public void execute() {
        try {
            ApiService.connectionOf(this.target.owner).send(this.request);
        } catch (IOException ignored) {
        }

    }
}
