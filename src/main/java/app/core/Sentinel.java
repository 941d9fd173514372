/*
 * Empty class with no fields or methods, so its instances carry only identity.
 */
package app.core;

public class Sentinel {
}
