/*
 * Routes response callbacks to an ApiService: a successful buffer goes straight to
 * ApiService.process, while a failed buffer is wrapped in a task and run on the service's
 * executor, not on the calling thread.
 */
package app.core;

import java.io.IOException;
import java.util.concurrent.Executor;

public class AppRequestSender implements ResponseSink {
    public final ApiService owner;

    public AppRequestSender(ApiService owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Buffer3 buffer) {
        Executor executor = ApiService.getExecutor(this.owner);
        Object[] args = new Object[0];
        // The task carries an empty argument array, a label built by the decrypt helper, and the
        // failed buffer.
        executor.execute(new ExecuteTask(this, ReflectionUtil.decryptString("", (short) (SecureRandomSource.getSeedInt() ^ 0x6615), (short) (SecureRandomSource.getSeedInt() ^ 0x36b5)), args, buffer));
    }

    @Override
    public void onResponse(Buffer3 buffer) throws IOException {
        ApiService.process(this.owner, buffer);
    }
}
