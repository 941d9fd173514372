package app.core;

public class EmailPayload {
}
