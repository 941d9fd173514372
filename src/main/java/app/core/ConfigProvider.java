/*
 * Read-only accessors for readiness, options bytes, key parameters and a count.
 */
package app.core;

public interface ConfigProvider extends Base {
   boolean isReady();

   ByteString getOptions();

   KeyParams getState();

   int getCount();
}
