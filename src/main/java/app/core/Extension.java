package app.core;

/** Marker of an extension object (the implementations carry no members). */
public interface Extension {
}
