package app.core;

public class BackgroundDrawable {
}
