/*
 * Routes each scan result to BeaconScanner2's handler for every beacon type the scanner currently
 * watches. Scan start is posted as a task to the scanner's handler, and a failure is logged with
 * its error code appended.
 */
package app.core;

import android.bluetooth.BluetoothDevice;

public class BeaconScanCallback
  implements ScanCallback4
{
  public final BeaconScanner2 scanner;
  
  public BeaconScanCallback(BeaconScanner2 scanner)
  {
    this.scanner = scanner;
  }
  
  @Override
  public void onScanResult(BluetoothDevice device, int rssi, ScanRecord4 record, long scanTimestamp)
  {
    // The three checks are independent, so one result can reach several handlers, in location,
    // proximity, nearable order, when several types are enabled.
    if (BeaconScanner2.getBeaconTypes(scanner).contains(BeaconType.LOCATION_BEACON)) {
      BeaconScanner2.handleLocationBeacon(scanner, device, record, scanTimestamp, rssi);
    }
    if (BeaconScanner2.getBeaconTypes(scanner).contains(BeaconType.PROXIMITY_BEACON)) {
      BeaconScanner2.handleProximityBeacon(scanner, device, record, scanTimestamp, rssi);
    }
    if (BeaconScanner2.getBeaconTypes(scanner).contains(BeaconType.NEARABLE)) {
      BeaconScanner2.handleNearable(scanner, device, record, scanTimestamp, rssi);
    }
  }
  
  @Override
  public void onScanStarted()
  {
    // Posting runs ScanStartedTask on the handler's thread, not on the thread that reported the
    // scan start.
    BeaconScanner2.getHandler(scanner).post(new ScanStartedTask(this));
  }
  
  @Override
  public void onScanFailed(int errCode)
  {
    Logger3.error(StringCodec.decodePair("", (short)(RandomSource.nextInt2() ^ 0x7126),
        (short)(RandomSource.nextInt2() ^ 0x1F2C)) + errCode);
  }
}
