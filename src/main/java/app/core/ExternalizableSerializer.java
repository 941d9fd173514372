/*
 * Writes and reads objects through their Externalizable methods, unless the class or a superclass
 * declares a no-argument method with one of two checked names returning Object; in that case a
 * SerializableCodec delegate handles the value. Both write and read first call getSerializer, then
 * either hand off to the delegate or fall back to writeExternal2 and readExternal. Those fallbacks
 * wrap ClassCastException, IOException and ClassNotFoundException in DetailedException. The
 * ObjectOutput and ObjectInput adapters are built on first use and reset onto each later writer or
 * reader, so every call on one instance shares them.
 */
package app.core;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.lang.reflect.Method;

/**
 * Serializes an Externalizable.
 */
public class ExternalizableSerializer extends BaseTypeAdapter {
  /**
   * Lazily built, reused stream adapters; null until the first write or read.
   */
  public ObjectInputAdapter objectInput;
  public ObjectOutputAdapter objectOutput;
  /**
   * Lookup map consulted by findSerializer; it stays null until the first lookup creates it.
   */
  public ArrayMap3<Class, SerializableCodec> serializers;

  public ExternalizableSerializer() {
    this.objectInput = null;
    this.objectOutput = null;
  }

  @Override
  public void write(AdapterContext context, JsonWriter2 out, Object value) {
    // The delegate is chosen by the value's runtime class, so a subclass that declares a checked
    // method is delegated even when written as its supertype.
    SerializableCodec delegate = getSerializer(value.getClass());
    if (delegate == null) {
      writeExternal2(context, out, value);
    } else {
      delegate.write(context, out, value);
    }
  }

  @Override
  public Object read(AdapterContext context, JsonReader2 in, Class type) {
    SerializableCodec delegate = getSerializer(type);
    if (delegate == null) {
      return readExternal(context, in, type);
    } else {
      return delegate.read(context, in, type);
    }
  }

  private void writeExternal2(AdapterContext context, JsonWriter2 out, Object value) {
    try {
      ((Externalizable) value).writeExternal(getObjectOutput(context, out));
    } catch (ClassCastException e) {
      // A value that is not Externalizable fails the cast and surfaces as DetailedException.
      throw new DetailedException(e);
    } catch (IOException e) {
      throw new DetailedException(e);
    }
  }

  private Object readExternal(AdapterContext context, JsonReader2 in, Class type) {
    try {
      // The instance is created by the context before readExternal fills it; a type that is not
      // Externalizable fails the cast here.
      Externalizable value = (Externalizable) context.newInstance(type);
      value.readExternal(getObjectInput(context, in));
      return value;
    } catch (ClassCastException e) {
      throw new DetailedException(e);
    } catch (ClassNotFoundException e) {
      throw new DetailedException(e);
    } catch (IOException e) {
      throw new DetailedException(e);
    }
  }

  private ObjectOutput getObjectOutput(AdapterContext context, JsonWriter2 out) {
    if (objectOutput == null) {
      // The first call builds the adapter; later calls avoid a new allocation by pointing the same
      // adapter at the new writer through reset.
      objectOutput = new ObjectOutputAdapter(context, out);
    } else {
      objectOutput.reset(out);
    }
    return objectOutput;
  }

  private ObjectInput getObjectInput(AdapterContext context, JsonReader2 in) {
    if (objectInput == null) {
      objectInput = new ObjectInputAdapter(context, in);
    } else {
      objectInput.reset(in);
    }
    return objectInput;
  }

  /**
   * Returns the cached SerializableCodec for the class, a new one if the class declares one of the
   * checked methods, or null otherwise.
   */
  private SerializableCodec getSerializer(Class type) {
    SerializableCodec delegate = findSerializer(type);

    // When no mapped codec exists but the class declares a checked method, a fresh
    // SerializableCodec is created on each call.
    if (delegate == null && needsDelegate(type)) {
      delegate = new SerializableCodec();
    }

    return delegate;
  }

  /**
   * Returns the cached serializer for the given class.
   */
  private SerializableCodec findSerializer(Class type) {
    // The first call only creates the map and returns null without querying it; later calls look
    // the class up.
    if (serializers == null) {
      serializers = new ArrayMap3<Class, SerializableCodec>();
    } else {
      return serializers.get(type);
    }

    return null;
  }

  /** Determines whether the given class declares either of the checked methods returning Object. */
  private boolean needsDelegate(Class type) {
    // Either of two method names triggers delegation; each name is produced at call time by a
    // decoding helper from seed or key values.
    return declaresObjectReturningMethod(type, StateStore11.decrypt("",
        (short) (SeedState.getSeed() ^ 35594), (short) (SeedState.getSeed() ^ 46188)))
        || declaresObjectReturningMethod(type, Utils2.decodeShifted(
            "", (short) (KeyProviderI.nextKey() ^ 44243)));

  }

  /** Returns true if the given class declares a method with the given name and no formal parameters. */
  public static boolean declaresObjectReturningMethod(Class type, String methodName) {
    Method method = null;
    // Walks from type up through its superclasses and stops at the nearest class that declares the
    // name; the loop ends when getSuperclass returns null, so a null type gives false.
    for (; type != null; type = type.getSuperclass()) {
      try {
        method = type.getDeclaredMethod(methodName);
        break;
      } catch (NoSuchMethodException e) {
      }
    }
    // The nearest declaration decides: if a subclass declares the method returning some type Foo
    // while its superclass returns Object, the result is false.
    return method != null && method.getReturnType() == Object.class;
  }
}
