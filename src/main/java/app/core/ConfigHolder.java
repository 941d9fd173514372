package app.core;

/**
 * Adds nothing to AccessibilityHelper; it only passes the editor host to its constructor.
 */
public class ConfigHolder extends AccessibilityHelper {
   public ConfigHolder(EditorHost host) {
      super(host);
   }
}
