package app.core;

/**
 * Holds two boolean flags, both false until set.
 */
public class Options2 {
  public boolean enabled = false;
  
  public boolean active = false;

  public Options2(Object owner) {
  }
}
