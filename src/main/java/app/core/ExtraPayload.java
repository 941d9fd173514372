package app.core;

/**
 * Data that an activity keeps for a component, held by {@link ExtraDataHolder}.
 */
public class ExtraPayload {
}
