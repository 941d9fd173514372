package app.core;

/** Posted when the beacon service is destroyed: releases its scan controller on the work queue. */
public class ScanControllerDestroyTask implements Runnable {
    public final BeaconService owner;

    public ScanControllerDestroyTask(BeaconService service) {
        this.owner = service;
    }

    @Override
    public void run() {
        BeaconService.getScanController(this.owner).destroy();
    }
}
