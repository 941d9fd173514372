/*
 * Serializable holder for one mutable value; toString uses String.valueOf, so a null value prints
 * "null".
 */
package app.core;

import java.io.Serializable;

/**
 * 泛型值持有者，实现 Serializable。
 */
public final class ValueHolder5<T> implements Serializable {
  public T value;

  @Override public String toString() {
    return String.valueOf(value);
  }
}
