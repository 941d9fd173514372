package app.core;

/**
 * Declares no fields or methods; only marks the constructor of {@link SingleThreadScheduler} that takes it.
 */
public class SchedulerFactoryMarker {}
