/*
 * Scan request interface whose default send just delegates to startScan with the same options.
 */
package app.core;

public interface ScanRequester {

  ResultFuture2<ErrorResult3> startScan(ParcelableRecord options);

  default ResultFuture2<ErrorResult3> send(ParcelableRecord options) {
    return startScan(options);
  }

}
