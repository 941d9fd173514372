/*
 * Generic interface over MessageType that declares no methods.
 */
package app.core;

public interface ParserFactory2<MessageType> {

}
