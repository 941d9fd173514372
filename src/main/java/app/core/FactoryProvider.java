package app.core;

public class FactoryProvider {
    public static CallFactory create() {
        return new HttpCallFactory();
    }
}
