package app.core;

/**
 * Reference to an advertised item: its id and its beacon type.
 */
public class ItemRef {
    public String itemId;
    public BeaconType itemType;
}
