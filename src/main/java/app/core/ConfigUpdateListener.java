/*
 * Callback that receives an updated device configuration object.
 */
package app.core;

import com.zebra.backsafe.android.helpers.DeviceConfigDTO;

public interface ConfigUpdateListener {
   void onConfigUpdated(DeviceConfigDTO.DeviceConfig deviceConfig);
}
