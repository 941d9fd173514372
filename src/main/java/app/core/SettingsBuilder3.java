package app.core;

 public final class SettingsBuilder3 extends
    AbstractBuilder3<SettingsMessage5, SettingsBuilder3> implements
        LiteMessage{
    
      public SettingsBuilder3()
       {
        super(SettingsMessage5.getDefaultInstance());
      }

      public SettingsBuilder3(BuilderAccess access)
       {
        this();
      }

}
