/*
 * Moves one field, located by the inherited fieldOffset, between an object and JSON or between two
 * objects through FieldAccess.
 */
package app.core;

public final class FieldAdapter extends BaseResponse {
    @Override // app.core.BaseResponse
    public void writeField(JsonWriter2 jsonWriter2, Object obj) {
        jsonWriter2.writeValue(FieldAccess.getField(obj, fieldOffset));
    }

    @Override // app.core.BaseResponse
    public void readField(JsonReader2 jsonReader2, Object obj) {
        FieldAccess.putField(obj, fieldOffset, jsonReader2.readValue());
    }

    @Override // app.core.BaseResponse
    public void copyField(Object obj, Object obj2) {
        // Copies from obj into obj2, so the first argument is the source.
        FieldAccess.putField(obj2, fieldOffset, FieldAccess.getField(obj, fieldOffset));
    }
}
