/*
 * Two int level constants: low is 7 and high is 8.
 */
package app.core;

public interface LevelConstants {
  int LEVEL_LOW = 7;
  int LEVEL_HIGH = 8;
}
