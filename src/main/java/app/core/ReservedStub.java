package app.core;

//   Placeholder helper without runtime behavior.
public class ReservedStub
{
}
