/*
 * Writes an EnumSet as its size followed by each element, using the adapter registered for the
 * enum's class. Reading expects a type registration first, then the count and the elements, and
 * rebuilds the set from that registration's type.
 */
package app.core;

import java.util.EnumSet;

public class EnumSetSerializer extends BaseTypeAdapter<EnumSet> {

    @SuppressWarnings("rawtypes")
    @Override
    public void write(AdapterContext context, JsonWriter2 writer, EnumSet value) {
        BaseTypeAdapter typeAdapter;
        // An empty set has no element to take the class from, so the complement supplies one. If
        // the complement is also empty, as for an enum with no constants, DetailedException is
        // thrown.
        if (value.isEmpty()) {
            EnumSet complement = EnumSet.complementOf(value);
            if (complement.isEmpty()) {
                throw new DetailedException(
                        TextTools.decodeSingle("", (short)(RandomState.getSeed()^ 0x167e)));
            }
            typeAdapter = context
                    .getRegistration(writer, complement.iterator().next().getClass()).getProvider();
        } else {
            typeAdapter = context.getRegistration(writer, value.iterator().next().getClass())
                    .getProvider();
        }
        writer.writeVarInt(value.size(), true);
        for (Object element : value) {
            typeAdapter.write(context, writer, element);
        }
    }

    @SuppressWarnings({ "rawtypes", "unchecked" })
    @Override
    public EnumSet read(AdapterContext context, JsonReader2 reader, Class<EnumSet> type) {
        TypedBinding typeBinding = context.readRegistration(reader);
        // noneOf needs the enum class from the binding, so the registration must precede the count
        // in the input.
        EnumSet enumSet = EnumSet.noneOf(typeBinding.getType());
        BaseTypeAdapter hotspotSerializer = typeBinding.getProvider();
        int enumCount = reader.readVarInt(true);
        for (int i = 0; i < enumCount; i++) {
            // Elements are read with a null type argument and added one by one; a duplicate
            // element leaves the set unchanged.
            enumSet.add(hotspotSerializer.read(context, reader, null));
        }
        return enumSet;
    }

    @SuppressWarnings({ "rawtypes", "unchecked" })
    @Override
    public EnumSet copy(AdapterContext context, EnumSet original) {
        return EnumSet.copyOf(original);
    }
}
