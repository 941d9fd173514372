/*
 * Read-only description of one key: its type URL, parameters, output prefix type, status, version,
 * retry count and timeout in milliseconds.
 */
package app.core;

/**
 * Information about one key.
 */
public interface KeyInfo2 extends Base {
  String getTypeUrl();

  ByteString getParameters();

  OutputPrefixType getOutputPrefixType();

  KeyStatus getKeyData();

  int getVersion();
  
  int getRetryCount();
  
  int getTimeoutMillis();
  
}
