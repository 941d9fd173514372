package app.core;

public class CacheState {
}
