/*
 * Holds one shared Clock instance, obtained once when the class loads.
 */
package app.core;

public class MessageDefaults<MessageType extends Descriptor> implements ParserFactory2<MessageType> {
   public static final Clock defaultInstance;

   static {
      defaultInstance = Clock.getInstance();
   }
}
