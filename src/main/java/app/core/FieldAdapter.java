package app.core;

public final class FieldAdapter extends BaseResponse {
    @Override // app.core.BaseResponse
    public void writeField(JsonWriter2 jsonWriter2, Object obj) {
        jsonWriter2.writeValue(fieldAccess.getField(obj, fieldOffset));
    }

    @Override // app.core.BaseResponse
    public void readField(JsonReader2 jsonReader2, Object obj) {
        fieldAccess.putField(obj, fieldOffset, jsonReader2.readValue());
    }

    @Override // app.core.BaseResponse
    public void copyField(Object obj, Object obj2) {
        fieldAccess.putField(obj2, fieldOffset, fieldAccess.getField(obj, fieldOffset));
    }
}
