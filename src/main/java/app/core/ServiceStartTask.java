/*
 * Runnable that reads and saves configuration with the service's static context, applies RSSI
 * calibrations and then starts the service's automated registration, in that order.
 */
package app.core;

import com.zebra.backsafe.android.helpers.Helper;
import com.zebra.backsafe.android.service.ForegroundService;

public class ServiceStartTask implements Runnable {
    public final ForegroundService service;

    public ServiceStartTask(ForegroundService foregroundService) {
        this.service = foregroundService;
    }

    @Override
    public void run() {
        Helper.readAndSaveConfig(ForegroundService.context);
        Helper.configureRSSICalibrations();
        this.service.startAutomatedRegistrationProcess();
    }
}
