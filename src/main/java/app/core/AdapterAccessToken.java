package app.core;

public class AdapterAccessToken {
}
