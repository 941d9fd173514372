package app.core;

public class JsonTree {
}
