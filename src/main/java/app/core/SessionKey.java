/*
 * A Region2 with no behaviour of its own; the constructor forwards its four arguments unchanged.
 */
package app.core;

import java.util.UUID;

public class SessionKey extends Region2 {

    public SessionKey(String regionId, UUID serviceId, Integer major, Integer minor) {
        super(regionId, serviceId, major, minor);
    }

}
