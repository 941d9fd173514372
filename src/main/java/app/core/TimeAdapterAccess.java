package app.core;

public class TimeAdapterAccess {
}
