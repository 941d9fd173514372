/*
 * Logger that writes each message as one line to standard output. It also keeps the ClientFactory
 * it was created with.
 */
package app.core;

public class ConsoleLogger2 implements Authenticator2 {

    public final ClientFactory host;

    public ConsoleLogger2(ClientFactory host) {
        this.host = host;
    }

    @Override
    public void log(String message) {
        System.out.println(message);
    }
}
