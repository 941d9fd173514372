package app.core;

/**
 * Thrown when a configuration cannot be read or applied.
 */
public class ConfigBaseException extends Exception {
  public ConfigBaseException(String message) {
    super(message);
  }
}
