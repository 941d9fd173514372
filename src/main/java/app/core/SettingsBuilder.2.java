package app.core;

 public final class SettingsBuilder extends
    AbstractBuilder3<Settings5, SettingsBuilder> implements
        LiteMessage{
    
      public SettingsBuilder()
       {
        super(Settings5.getDefaultInstance());
      }

      public SettingsBuilder(BuilderAccess access)
       {
        this();
      }

}
