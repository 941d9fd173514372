/*
 * Read accessors for a nested part, a blob and a count.
 */
package app.core;

public interface ConfigOrBuilder extends Base {

    boolean hasNested();

    Nested getNested();
  
  public ByteString getBlob();

  public int getCount();
}
