/*
 * Interface adding a hash algorithm, a capacity and a size to Base.
 */
package app.core;

public interface SizedCursor extends Base {
    HashAlgorithm2 hashAlgorithm();

    int capacity();

    int size();
}
