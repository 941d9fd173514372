package app.core;

public class ExtraFeature {
}
