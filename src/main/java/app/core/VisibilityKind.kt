package app.core

/**
 * The visibility of a declaration.
 */
enum class VisibilityKind {
    PUBLIC,
    PROTECTED,
    INTERNAL,
    PRIVATE,
}
