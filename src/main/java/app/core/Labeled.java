/*
 * Exposes an integer code together with a text label.
 */
package app.core;

public interface Labeled
{
    int getCode();

    String getLabel();
}
