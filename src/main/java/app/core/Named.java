/*
 * Contract for objects that report both a title and a name.
 */
package app.core;

public interface Named {
    public String getTitle();

    public String getName();
}
