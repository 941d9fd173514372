/*
 * Chooses between two implementations of JSON readers and writers. Each newReader and newWriter
 * overload passes its arguments unchanged to the matching constructor. It builds UnsafeJsonReader
 * or UnsafeJsonWriter while NATIVE_ENABLED is true, and JsonReader2 or JsonWriter2 otherwise. The
 * methods return the base types, so callers cannot tell which one they got. configure leaves the
 * factory unchanged.
 */
package app.core;

import java.io.InputStream;
import java.io.OutputStream;

public class BufferFactory implements BufferCodec {
  /**
   * Set once at class initialisation and true only if UnsafeAccess.getUnsafe() returned non-null.
   * It is public and not final, so assigning it switches the type built by every later call on all
   * instances.
   */
  public static boolean NATIVE_ENABLED = UnsafeAccess.getUnsafe() != null;

  @Override
  public void configure(final AdapterContext ctx) {
    // nothing by default
  }

  @Override
  public JsonReader2 newReader() {
    // Every overload below makes the same test; for example, if getUnsafe() returned null,
    // newReader() yields a plain JsonReader2.
    if (NATIVE_ENABLED) {
      return new UnsafeJsonReader();
    }
    return new JsonReader2();
  }

  @Override
  public JsonReader2 newReader(int capacity) {
    if (NATIVE_ENABLED) {
      return new UnsafeJsonReader(capacity);
    }
    return new JsonReader2(capacity);
  }

  @Override
  public JsonReader2 newReader(byte[] bytes) {
    if (NATIVE_ENABLED) {
      return new UnsafeJsonReader(bytes);
    }
    return new JsonReader2(bytes);
  }

  @Override
  public JsonReader2 newReader(byte[] bytes, int offset, int count) {
    if (NATIVE_ENABLED) {
      return new UnsafeJsonReader(bytes, offset, count);
    }
    return new JsonReader2(bytes, offset, count);
  }

  @Override
  public JsonReader2 newReader(InputStream is) {
    if (NATIVE_ENABLED) {
      return new UnsafeJsonReader(is);
    }
    return new JsonReader2(is);
  }

  @Override
  public JsonReader2 newReader(InputStream is, int capacity) {
    if (NATIVE_ENABLED) {
      return new UnsafeJsonReader(is, capacity);
    }
    return new JsonReader2(is, capacity);
  }

  @Override
  public JsonWriter2 newWriter() {
    if (NATIVE_ENABLED) {
      return new UnsafeJsonWriter();
    }
    return new JsonWriter2();
  }

  @Override
  public JsonWriter2 newWriter(int capacity) {
    if (NATIVE_ENABLED) {
      return new UnsafeJsonWriter(capacity);
    }
    return new JsonWriter2(capacity);
  }

  @Override
  public JsonWriter2 newWriter(int capacity, int increase) {
    if (NATIVE_ENABLED) {
      return new UnsafeJsonWriter(capacity, increase);
    }
    return new JsonWriter2(capacity, increase);
  }

  @Override
  public JsonWriter2 newWriter(byte[] bytes) {
    if (NATIVE_ENABLED) {
      return new UnsafeJsonWriter(bytes);
    }
    return new JsonWriter2(bytes);
  }

  @Override
  public JsonWriter2 newWriter(byte[] bytes, int i) {
    if (NATIVE_ENABLED) {
      return new UnsafeJsonWriter(bytes, i);
    }
    return new JsonWriter2(bytes, i);
  }

  @Override
  public JsonWriter2 newWriter(OutputStream os) {
    if (NATIVE_ENABLED) {
      return new UnsafeJsonWriter(os);
    }
    return new JsonWriter2(os);
  }

  @Override
  public JsonWriter2 newWriter(OutputStream os, int capacity) {
    if (NATIVE_ENABLED) {
      return new UnsafeJsonWriter(os, capacity);
    }
    return new JsonWriter2(os, capacity);
  }
}
