package app.core;

/**
 * A type as seen by the runtime reflection helpers, such as a supertype of a class.
 */
public interface TypeInfo {
    SchemaRef getSchemaRef();

    java.util.List<FieldSpec> getFieldSpecs();
}
