package app.core;

/**
 * The source of a bean's properties that a {@link PropertyNameComparator} is made for: the comparator keeps it
 * and orders the properties by name. No other member of it is used here.
 */
public class BeanSource {
}
