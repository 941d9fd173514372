package app.core;

// Empty placeholder file.
public class UnusedPlaceholder
{
}
