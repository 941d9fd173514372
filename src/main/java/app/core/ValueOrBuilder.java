/*
 * Read access to a count, a presence flag and a Nested value.
 */
package app.core;

public interface ValueOrBuilder extends Base {
  
  int getValueCount();
  
  boolean hasValue();
  
  Nested getValue();
}
