package app.core;

public class MessageDefaults<MessageType extends Descriptor> {
   public static final Clock defaultInstance;

   static {
      defaultInstance = Clock.getInstance();
   }
}
