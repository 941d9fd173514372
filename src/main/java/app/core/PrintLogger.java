/*
 * Writes each log message to standard output as one line.
 */
package app.core;

public class PrintLogger
implements LogSink {
    public final ComponentFactory logger;

    public PrintLogger(ComponentFactory componentFactory) {
        this.logger = componentFactory;
    }

    @Override
    public void write(String message) {
        System.out.println(message);
    }
}
