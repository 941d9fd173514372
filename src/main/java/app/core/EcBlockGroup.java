package app.core;

/**
 * A group of error correction blocks of one size, several of which make up the blocks of a symbol version.
 */
public final class EcBlockGroup {
}
