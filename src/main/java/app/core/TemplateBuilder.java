package app.core;

public final class TemplateBuilder
    extends AbstractBuilder3<ConfigMessage, TemplateBuilder>
        implements LiteMessage {

  public TemplateBuilder() {
    super(ConfigMessage.getDefaultInstance());
  }
}
