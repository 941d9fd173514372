package app.core;

public class UrlState {
}
