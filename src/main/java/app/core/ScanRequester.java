package app.core;

public interface ScanRequester {

  ResultFuture2<ErrorResult3> startScan(ParcelableRecord options);

}
