package app.core;

 public final class SettingsBuilder3 extends
    MessageBuilder7<SettingsMessage5, SettingsBuilder3> implements
        Checkable2{
    
      public SettingsBuilder3()
       {
        super(SettingsMessage5.getDefaultInstance());
      }

      public SettingsBuilder3(BuilderAccess access)
       {
        this();
      }

}
