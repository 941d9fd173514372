package app.core;

import java.util.ArrayList;
import java.util.List;

/**
 * The characteristics of the packet profile that {@link GattServiceDetector} picks. A packet device carries its
 * settings in packets through its one packet characteristic, so no setting has a characteristic of its own here.
 */
public class EntryRegistry {
    public static final List<CharacteristicSpec> entries = new ArrayList<>();
}
