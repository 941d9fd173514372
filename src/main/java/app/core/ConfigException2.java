/*
 * Final configuration exception that only passes a message to ConfigBaseException.
 */
package app.core;

public final class ConfigException2 extends ConfigBaseException {
  public ConfigException2(String message) {
    super(message);
  }
}
