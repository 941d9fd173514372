/*
 * Builder for TemplateConfig messages, starting from the default instance.
 */
package app.core;

public final class TemplateBuilder
    extends AbstractBuilder3<TemplateConfig, TemplateBuilder>
        implements LiteMessage {

  public TemplateBuilder() {
    super(TemplateConfig.getDefaultInstance());
  }
}
