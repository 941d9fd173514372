/*
 * Starts a new ClientConnector for the stored release when run, passing it a ForwardingCallback7
 * built around this runnable.
 */
package app.core;

public class RelayRunnable implements Runnable {

  public final LoadController controller;
  public final FirmwareRelease roCb;

  public RelayRunnable(LoadController controller, FirmwareRelease roCb) {
    this.controller = controller;
    this.roCb = roCb;
  }

  @Override
  public void run() {
    // Every run creates and starts a separate connector.
    ClientConnector exec = new ClientConnector(this.roCb, new ForwardingCallback7(this));
    exec.start();
  }
}
