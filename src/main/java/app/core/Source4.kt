package app.core

/**
 * A source that may be resolved to a name.
 */
interface Source4
