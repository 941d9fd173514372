/*
 * Reads and writes one typed value stored as the first element of a list held in the bundle's
 * advertisers object. fieldStore gets and sets that list, and converter turns between the list
 * element and the value.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public class ListFieldAdapter<T, D extends RemoteSettings> implements ValueAccessor {
    public CodecSlot<T, D> converter;
    public ElementCodec<D> fieldStore;

    public ListFieldAdapter(ElementCodec<D> fieldStore, CodecSlot<T, D> converter) {
        this.converter = converter;
        this.fieldStore = fieldStore;
    }

    @Override
    public Object readValue(ConfigBundle configBundle) {
        // Unlike writeValue, nothing is created here, so the list must already hold an element at
        // index 0.
        return ((CodecSlot) this.converter).decodeValue((RemoteSettings) this.fieldStore.readList(configBundle.advertisers).get(0));
    }

    @Override
    public void writeValue(ConfigBundle configBundle, Object t) {
        // On the first write this creates the container and an empty list, so later reads find
        // them. firstOrCreate then supplies the element the value is encoded into.
        if (configBundle.advertisers == null) {
            configBundle.advertisers = new BeaconPayload();
        }
        List list = this.fieldStore.readList(configBundle.advertisers);
        if (list == null) {
            ArrayList arrayList = new ArrayList();
            this.fieldStore.writeList(configBundle.advertisers, arrayList);
            list = arrayList;
        }
        ((CodecSlot) this.converter).encodeValue(FieldRegistry.firstOrCreate(list, this.fieldStore), t);
    }
}
