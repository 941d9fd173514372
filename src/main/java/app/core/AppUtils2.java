package app.core;

public final class AppUtils2 {
}
