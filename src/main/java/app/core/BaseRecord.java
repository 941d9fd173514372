package app.core;

public class BaseRecord {
}
