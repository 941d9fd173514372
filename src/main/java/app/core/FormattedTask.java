/*
 * Named task whose execute tells the reader's owner, through that owner's notifier, that it is
 * ready.
 */
package app.core;

public class FormattedTask extends NamedRunnable {

    public final Http2Reader host;

    public FormattedTask(Http2Reader host, String displayName, Object... args) {
        super(displayName, args);
        this.host = host;
    }

    @Override
    public void execute() {
        host.owner.notifier.notifyReady(host.owner);
    }
}
