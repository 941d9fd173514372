package app.core;

/**
 * Vacant class.
 */
public class Placeholder12 {
}
