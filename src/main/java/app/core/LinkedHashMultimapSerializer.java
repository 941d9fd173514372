/*
 * Reads and writes Guava LinkedHashMultimap values as JSON by delegating to the base class's
 * multimap routines. Null handling is fixed off through the two flags passed to the base
 * constructor. Reading fills a newly created multimap, which keeps entries in the order they are
 * read.
 */
package app.core;

import com.google.common.collect.LinkedHashMultimap;

public class LinkedHashMultimapSerializer extends MultimapSerializer3<Object, Object, LinkedHashMultimap<Object, Object>> {
    /**
     * These mirror the two false arguments given to the base constructor.
     */
    public static final boolean CONVERT_NULLS = false;
    public static final boolean NULLS_ALLOWED = false;

    public LinkedHashMultimapSerializer() {
        super(false, false);
    }

    @Override 
    public void write(AdapterContext adapterContext, JsonWriter2 jsonWriter, LinkedHashMultimap<Object, Object> linkedHashMultimap) {
        writeMultimap(adapterContext, jsonWriter, linkedHashMultimap);
    }

    /**
     * Registers a new instance for the raw LinkedHashMultimap class on the given context.
     */
    public static void registerSerializer(AdapterContext adapterContext) {
        LinkedHashMultimapSerializer serializer = new LinkedHashMultimapSerializer();
        adapterContext.registerSerializerFor(LinkedHashMultimap.class, serializer);
    }

    @Override 
    public LinkedHashMultimap<Object, Object> read(AdapterContext adapterContext, JsonReader2 jsonReader, Class<LinkedHashMultimap<Object, Object>> multimapClass) {
        // A fresh empty multimap on every call; the class argument is not used.
        LinkedHashMultimap<Object, Object> multimap = LinkedHashMultimap.create();
        readMultimap(adapterContext, jsonReader, multimap);
        return multimap;
    }
}
