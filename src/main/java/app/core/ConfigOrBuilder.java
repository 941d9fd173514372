package app.core;

public interface ConfigOrBuilder extends Base {

    boolean hasSettings();

    Nested getSettings();
  
  public ByteString getSettingsBytes();

  public int getMode();
}
