package app.core;

public class TimeZoneSerializer {
}
