/*
 * Fixes the default margin of a BarcodeWriter at 9 and leaves everything else abstract.
 */
package app.core;

public abstract class LegacyPlatform extends BarcodeWriter
{
    @Override
    public int getDefaultMargin()
    {
        return 9;
    }
}
