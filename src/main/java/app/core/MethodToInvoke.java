package app.core;

/** The operations that a generated lite message performs for the runtime through its dynamic method. */
public enum MethodToInvoke {
    IS_INITIALIZED,
    VISIT,
    MERGE_FROM_STREAM,
    MAKE_IMMUTABLE,
    NEW_MUTABLE_INSTANCE,
    NEW_BUILDER,
    GET_DEFAULT_INSTANCE,
    GET_PARSER,
    MESSAGE_INFO
}
