/*
 * Maps each model class name to its field descriptors, keyed by field name. A bundle is built
 * either from a list of entries or empty from a class, and putFields fills it. The entry
 * constructor copies each entry's fields into fresh maps, then linkAll points every descriptor
 * back at this bundle. writeToParcel rebuilds one ModelEntry per class from the map, and
 * snapshotValues replaces each class's map with copied descriptors.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Holds the field descriptors of model classes, keyed by class name and then by field name.
 */
public final class ModelBundle extends AbstractSafeParcelable {
    public final int version;
    public final ArrayList<ModelEntry> entries;
    public final HashMap<String, Map<String, FieldDescriptor2<?, ?>>> classFields;
    public final String name;

    public ModelBundle(
            int version, ArrayList<ModelEntry> entries, String name) {
        this.version = version;
        this.entries = null;

        // Each entry gets a new inner HashMap, so later edits to an entry's field list do not
        // reach this bundle, although the descriptor objects are shared. Duplicate class or field
        // names keep the last value put.
        HashMap<String, Map<String, FieldDescriptor2<?, ?>>> fc =
                new HashMap<>();
        for (int i = 0, entriesSize = entries.size(); i < entriesSize; i++) {
            var entry = entries.get(i);
            var f = entry.name;
            HashMap<String, FieldDescriptor2<?, ?>> innerMap =
                    new HashMap<>();
            for (int j = 0, fieldsSize = Preconditions3.checkNotNull(entry.fields).size();
                 j < fieldsSize; j++) {
                var field = entry.fields.get(j);
                var fieldName = field.name;
                var value = field.value;
                innerMap.put(fieldName, value);
            }
            fc.put(f, innerMap);
        }
        classFields = fc;

        // The name check and linkAll run after classFields is assigned, so setSchema always
        // receives a bundle whose map is already in place.
        this.name = Preconditions3.checkNotEmpty(name);
        linkAll();
    }

    /**
     * A null descriptor in any map throws NullPointerException here. putFields does not call this
     * method, so maps added that way stay unlinked until it runs.
     */
    public void linkAll() {
        Set<String> classNames = classFields.keySet();
        for (String cls : classNames) {
            Map<String, FieldDescriptor2<?, ?>> fields = classFields.get(cls);
            Set<String> fieldNames = fields.keySet();
            //noinspection ForLoopReplaceableByForEach
            for (var it = fieldNames.iterator(); it.hasNext(); ) {
                FieldDescriptor2<?, ?> field = fields.get(it.next());
                field.setSchema(this);
            }
        }
    }

    /**
     * Replacing the value of an existing key is not a structural change to a HashMap, so the
     * keySet loop does not hit ConcurrentModificationException.
     */
    public void snapshotValues() {
        Set<String> classNames = classFields.keySet();
        for (String cls : classNames) {
            Map<String, FieldDescriptor2<?, ?>> fields = classFields.get(cls);
            HashMap<String, FieldDescriptor2<?, ?>> copy =
                    new HashMap<>();
            Set<String> fieldNames = fields.keySet();
            for (String field : fieldNames) {
                copy.put(field, fields.get(field).copy());
            }
            classFields.put(cls, copy);
        }
    }

    /**
     * Starts at version 1 with no classes. Anonymous and local classes have a null canonical name,
     * and that null is what goes to checkNotEmpty.
     */
    public ModelBundle(java.lang.Class<? extends MessageTarget> cls) {
        version = 1;
        this.entries = null;
        classFields = new HashMap<>();
        name = Preconditions3.checkNotEmpty(cls.getCanonicalName());
    }

    /**
     * Stores the given map object itself under the canonical name, replacing any map already held
     * for that class.
     */
    public void putFields(java.lang.Class<? extends MessageTarget> cls,
                          Map<String, FieldDescriptor2<?, ?>> fields) {
        String f = Preconditions3.checkNotEmpty(cls.getCanonicalName());
        classFields.put(f, fields);
    }

    /**
     * The lookup key is the canonical name string; an unknown name returns null.
     */
    public Map<String, FieldDescriptor2<?, ?>> getFields(String cls) {
        return classFields.get(cls);
    }

    public boolean hasClass(java.lang.Class<? extends MessageTarget> cls) {
        return classFields.containsKey(Preconditions3.checkNotEmpty(cls.getCanonicalName()));
    }

    public String getClassName() {
        return name;
    }

    @Override
    public String toString() {
        StringBuilder s = new StringBuilder();

        Set<String> classNames = classFields.keySet();
        for (String cls : classNames) {
            // For each class this appends its name and a computed separator, then for each field a
            // computed prefix, the field name, a decoded suffix and the descriptor's string form.
            StringBuilder line = s.append(cls);
            short key = (short) (SeedSource.value() ^ 0x226d);
            short offset = (short) (SeedSource.value() ^ 0x741c);
            int[] codePoints = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int count = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                codePoints[count] = codec.encode(codec.decode(codePoint) - (key + count) + offset);
                count++;
            }
            line.append(new String(codePoints, 0, count));

            Map<String, FieldDescriptor2<?, ?>> fields = classFields.get(cls);
            Set<String> fieldNames = fields.keySet();
            for (String field : fieldNames) {
                short fieldKey = (short) (OffsetSource.value() ^ 0xffffa518);
                short fieldOffset = (short) (OffsetSource.value() ^ 0xffffd265);
                int[] fieldCodePoints = new int["21".length()];
                CodePointIterator fieldIterator = new CodePointIterator("21");
                int fieldCount = 0;
                while (fieldIterator.hasNext()) {
                    int codePoint = fieldIterator.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    fieldCodePoints[fieldCount] =
                            codec.encode(fieldKey + fieldCount + codec.decode(codePoint) + fieldOffset);
                    fieldCount++;
                }
                s.append(new String(fieldCodePoints, 0, fieldCount)).append(field)
                        .append(StringDecoder.decode("", (short) (MaskSource.value() ^ 0x6b87)));
                s.append(fields.get(field));
            }
        }
        return s.toString();
    }

    /**
     * Writes the version as field 1, one ModelEntry per class as field 2 in HashMap iteration
     * order, and the name as field 3. finishObjectHeader needs the token returned by
     * beginObjectHeader.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        int token = ParcelWriter2.beginObjectHeader(out);
        ParcelWriter2.writeInt(out, 1, version);
        ArrayList<ModelEntry> entries = new ArrayList<>();
        Set<String> classNames = classFields.keySet();
        //noinspection ForLoopReplaceableByForEach
        for (var it = classNames.iterator(); it.hasNext(); ) {
            String clazz = it.next();
            entries.add(new ModelEntry(clazz, classFields.get(clazz)));
        }
        ParcelWriter2.writeTypedList(out, 2, entries, false);
        ParcelWriter2.writeString(out, 3, name, false);
        ParcelWriter2.finishObjectHeader(out, token);
    }

    public static final Parcelable.Creator<ModelBundle> CREATOR =
            new ModelBundleCreator();
}
