package app.core;

public class JsonOutput {
}
