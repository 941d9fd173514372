package app.core;

public class BaseDrawable {
}
