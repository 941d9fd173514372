/*
 * Moves one object field, found by the inherited fieldOffset, between a message object and JSON.
 * When the inherited stringified flag is set, the stringified read and write forms are used
 * instead of the plain ones.
 */
package app.core;

public final class FieldCodec2 extends BaseResponse {
    @Override
    public void readField(JsonReader2 reader, Object message) {

        if (stringified) {
            FieldAccess.putObject(message, fieldOffset, reader.readValue(false));
        } else {
            FieldAccess.putObject(message, fieldOffset, reader.read());
        }
    }

    @Override
    public void writeField(JsonWriter2 writer, Object message) {

        if (stringified) {
            writer.writeValue(FieldAccess.getObject(message, fieldOffset), false);
        } else {
            writer.write(FieldAccess.getObject(message, fieldOffset));
        }

    }

    @Override
    public void copyField(Object source, Object target) {
        // Carries the value across at the same offset directly, with no JSON read or write in
        // between.
        FieldAccess.putObject(target, fieldOffset, FieldAccess.getObject(source, fieldOffset));
    }
}
