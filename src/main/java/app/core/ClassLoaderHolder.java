/*
 * Holds one shared ClassLoader in a public static field that any code may set or read.
 */
package app.core;

public class ClassLoaderHolder 
{
	public static ClassLoader loader;
}
