package app.core;

public interface ConfigProvider extends Base {
   boolean isReady();

   ByteBlock getOptions();

   KeyParams getState();

   int getCount();
}
