package com.zebra.backsafe.android.dto;

import java.util.List;

/**
 * One reply of the cabinet's kiosk server: one JSON line, mapped by Gson. It carries the reply's message, the
 * device's serial, status and request count, and the settings of the device that the app keeps.
 */
public class dtoResponse {
    private String message;
    private String serial;
    private int status;
    private int requestCount;
    private Integer did;
    private Integer companyId;
    private String coreVersion;
    private String friendlyName;
    private String username;
    private int timeout;
    private boolean bluetoothProximity;
    private boolean appLoginOnReboot;
    private int kioskPort;
    private int pinLength;
    private boolean alarmEnabled;
    private boolean btStatus;
    private boolean showActivity;
    private String cabinetBleName;
    private String modelSerial;
    private AppSwitchBackInterval appSwitchBackInterval = AppSwitchBackInterval.NEVER;
    private Integer shiftDuration;
    private Boolean autoAlarm;
    private List<DeviceInternalUser> deviceInternalUser;

    public String getMessage() {
        return message;
    }

    public String getSerial() {
        return serial;
    }

    public int getStatus() {
        return status;
    }

    public int getRequestCount() {
        return requestCount;
    }

    public Integer getDid() {
        return did;
    }

    public Integer getCompanyId() {
        return companyId;
    }

    public String getCoreVersion() {
        return coreVersion;
    }

    public String getFriendlyName() {
        return friendlyName;
    }

    public String getUsername() {
        return username;
    }

    public int getTimeout() {
        return timeout;
    }

    public boolean getBluetoothProximity() {
        return bluetoothProximity;
    }

    public boolean getAppLoginOnReboot() {
        return appLoginOnReboot;
    }

    public int getKioskPort() {
        return kioskPort;
    }

    public int getPinLength() {
        return pinLength;
    }

    public boolean getAlarmEnabled() {
        return alarmEnabled;
    }

    public boolean getBtStatus() {
        return btStatus;
    }

    public boolean getShowActivity() {
        return showActivity;
    }

    public String getCabinetBleName() {
        return cabinetBleName;
    }

    public String getModelSerial() {
        return modelSerial;
    }

    public AppSwitchBackInterval getAppSwitchBackInterval() {
        return appSwitchBackInterval;
    }

    public Integer getShiftDuration() {
        return shiftDuration;
    }

    public Boolean getAutoAlarm() {
        return autoAlarm;
    }

    public List<DeviceInternalUser> getDeviceInternalUser() {
        return deviceInternalUser;
    }
}
