package app.core;

public class ParsedResult {
}
