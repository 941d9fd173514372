/*
 * Adapts an AlarmHandler to Runnable, so running it calls the handler's handle method with
 * AlarmConstants.HANDLER_ALARM.
 */
package app.core;

public class AlarmRunner implements Runnable {
    public final AlarmHandler handler;

    public AlarmRunner(AlarmHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        this.handler.handle(AlarmConstants.HANDLER_ALARM);
    }
}
