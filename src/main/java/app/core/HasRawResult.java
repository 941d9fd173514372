package app.core;

public interface HasRawResult extends Base {

  RawBytes getRawValue();
  int getRawCount();

}
