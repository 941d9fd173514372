/*
 * Empty generic interface; no member uses the MessageType parameter.
 */
package app.core;

public interface Message2<MessageType> {}
