package app.core;

/**
 * One child entry of an {@link ItemDescriptor}.
 */
public class ItemEntry {
}
