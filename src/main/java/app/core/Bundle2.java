/*
 * Groups settings, characteristic specs and three callback objects in one mutable holder with
 * public fields.
 */
package app.core;

import java.util.List;

public class Bundle2 {

    public Settings2          settings;
    public List<CharacteristicSpec> items;
    public GattCallbacks descriptor;
    public RequestCallbacks          handle;
    public CallbackSink       registry;

}
