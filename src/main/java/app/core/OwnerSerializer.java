package app.core;

public class OwnerSerializer {
}
