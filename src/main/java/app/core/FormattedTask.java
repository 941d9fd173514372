package app.core;

public class FormattedTask extends NamedRunnable {

    public final TaskHost host;

    public FormattedTask(TaskHost host, String displayName, Object... args) {
        super(displayName, args);
        this.host = host;
    }

    @Override
    public void execute() {
        host.owner.notifier.notifyReady(host.owner);
    }
}
