package app.core;

public class BadgeView {
}
