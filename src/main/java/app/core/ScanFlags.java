/*
 * Groups three boolean flags with an AdvertisementData instance created fresh for each ScanFlags
 * object.
 */
package app.core;

public class ScanFlags {

    public boolean flagA;

    public boolean flagB;

    public boolean flagC;

    public AdvertisementData state = new AdvertisementData();
}
