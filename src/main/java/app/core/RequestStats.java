package app.core;

/**
 * The image loader's memory cache of processed images, handed to each target as it is given its image. This loader
 * keeps no images in memory (its lookup finds none), so the cache holds nothing.
 */
public class RequestStats {
}
