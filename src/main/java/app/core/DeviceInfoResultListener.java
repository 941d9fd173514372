package app.core;

public class DeviceInfoResultListener {
}
