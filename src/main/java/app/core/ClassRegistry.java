/*
 * Maps string names to Class objects in a HashMap. Registering a name again overwrites the earlier
 * entry, and lookup returns null for unknown names.
 */
package app.core;

import java.util.HashMap;
import java.util.Map;

public final class ClassRegistry {
  public Map<String, Class> classes;

  public ClassRegistry() {
    this.classes = new HashMap<String, Class>();
  }

  public ClassRegistry(Map<String, Class> classes) {
    // The given map is copied, so later changes to the argument don't reach the registry.
    this.classes = new HashMap<String, Class>(classes);
  }

  public void register(String name, Class type) {
    this.classes.put(name, type);
  }

  public Class lookup(String name) {
    return this.classes.get(name);
  }

  public Map<String, Class> getClasses() {
    // Returns the live map, not a copy, so changes made through it alter the registry.
    return this.classes;
  }

  @Override
  public String toString() {
    return this.classes.toString();
  }
}
