package app.core;

/** Which way a color keeps its tone away from another one (see {@link Measurement}). */
public enum ToneDirection {
  DARKER,
  LIGHTER
}
