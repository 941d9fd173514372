package app.core;

/** The kind of scheme that a {@link TrackPoint} was built as. */
public enum ZoneInfo {
  FIDELITY,
  CONTENT
}
