/*
 * Orders property descriptors by name with String.compareTo. The order is case-sensitive, so
 * capital ASCII letters sort before lower-case ones.
 */
package app.core;

import java.beans.PropertyDescriptor;
import java.util.Comparator;

public class PropertyNameComparator implements Comparator<PropertyDescriptor> {

  public final BeanSource source;

  public PropertyNameComparator(BeanSource source) {
    this.source = source;
  }

  @Override
  public int compare(PropertyDescriptor left, PropertyDescriptor right) {
    return left.getName().compareTo(right.getName());
  }
}
