package app.core;

/**
 * Resolves the address of a device from the address printed on its board.
 */
public interface AddressResolver {
    String resolve(String boardAddress);
}
