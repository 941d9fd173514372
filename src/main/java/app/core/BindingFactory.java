/*
 * Static facade over one shared FieldInfoFactory2 that is picked once, when the class initializes.
 * The static block builds DECODED_TEXT, then tries to create a factory reflectively from a class
 * name it computes at runtime. If that attempt fails, it uses a plain FieldInfoFactory2. Nearly
 * every method forwards to INSTANCE. The newInstance and newSharedInstance groups differ only in
 * the boolean they pass to newFieldInfo. Each group packs its FieldSpec arguments into a list and
 * turns a Class into a schema through typeAccessorFor.
 */
package app.core;

import java.util.Arrays;
import java.util.Collections;

public class BindingFactory {
   public static final String DECODED_TEXT;
   public static final FieldInfoFactory2 INSTANCE;
   public static final TypeDescriptor[] EMPTY_ARRAY;

   static {
      // Both the key and the step come from KeyBias, so DECODED_TEXT depends on what KeyBias
      // returns at class-init time.
      short key = (short) (KeyBias.value() ^ 0xffffc166);
      short step = (short) (KeyBias.value() ^ 0xffff9386);
      // Each code point yields one int, and a string never has more code points than chars, so an
      // array of the source length always fits.
      int[] chars = new int["".length()];
      CodePointCursor cursor = new CodePointCursor("");
      int length = 0;
      while (cursor.hasNext()) {
         int codePoint = cursor.next();
         CharCodec codec = CharCodec.of(codePoint);
         int value = codec.toValue(codePoint);
         short[] table = KeyTable.VALUES;
         // In Java, + binds tighter than ^, so this is table[i % len] ^ (2*key + i*step), added to
         // the codec value. The table index wraps, so position len reuses entry 0.
         chars[length] = codec.fromValue((table[length % table.length] ^ key + key + length * step) + value);
         length++;
      }
      // Only the first length slots were written, so the String is built from exactly that range.
      DECODED_TEXT = new String(chars, 0, length);
      FieldInfoFactory2 factory = null;
      // Builds the factory class name with StringMask, keyed by two values derived from KeyOrigin.
      String factoryClassName = StringMask.decode("",
            (short) (KeyOrigin.value() ^ 0x5f5a), (short) (KeyOrigin.value() ^ 0x2bc4));
      try {
         // Class.newInstance needs an accessible no-arg constructor. Only the four listed
         // exceptions are caught, so anything else thrown here escapes the static initializer.
         factory = (FieldInfoFactory2) Class.forName(factoryClassName).newInstance();
      } catch (ClassCastException | ClassNotFoundException | InstantiationException | IllegalAccessException e) {
         // falls back to the default factory below
      }
      // Falls back to a directly built factory whenever reflection produced nothing.
      INSTANCE = factory == null ? new FieldInfoFactory2() : factory;
      // A shared zero-length array, returned by typeAccessorsFor for empty input so that case
      // allocates nothing.
      EMPTY_ARRAY = new TypeDescriptor[0];
   }

   public static TypeDescriptor accessorFor(Class<?> type) {
      return INSTANCE.newSchema(type);
   }

   public static TypeDescriptor accessorFor(Class<?> type, String name) {
      return INSTANCE.newNamedSchema(type, name);
   }

   /**
    * Same as the two-argument form, but with an empty method name.
    */
   public static KotlinProperty propertyFor(Class<?> methodHost) {
      return INSTANCE.newAccessor(methodHost, "");
   }

   public static KotlinProperty propertyFor(Class<?> methodHost, String methodName) {
      return INSTANCE.newAccessor(methodHost, methodName);
   }

   public static TypeDescriptor typeAccessorFor(Class<?> cls) {
      return INSTANCE.newPlainSchema(cls);
   }

   public static TypeDescriptor typeAccessorFor(Class<?> cls, String name) {
      return INSTANCE.newLabeledSchema(cls, name);
   }

   /**
    * Converts each class in order through typeAccessorFor, so schemas[i] belongs to
    * methodHosts[i]. A null array throws NullPointerException when its length is read.
    */
   public static TypeDescriptor[] typeAccessorsFor(Class<?>[] methodHosts) {
      int N = methodHosts.length;
      if (N == 0) {
         return EMPTY_ARRAY;
      } else {
         TypeDescriptor[] schemas = new TypeDescriptor[N];

         for(int i = 0; i < N; ++i) {
            schemas[i] = typeAccessorFor(methodHosts[i]);
         }

         return schemas;
      }
   }

   public static String describeInterface(FunctionBase notifyFn) {
      return INSTANCE.describeInterface(notifyFn);
   }

   public static String describeSupertype(ObjectType superType) {
      return INSTANCE.describeSupertype(superType);
   }

   public static OneofField asOneofFieldInfo(OneofFieldBuilder boundOneofField) {
      return INSTANCE.asOneofFieldInfo(boundOneofField);
   }

   public static ReflectiveValue asRepeatedFieldInfo(ReflectiveDelegate boundRepeatedField) {
      return INSTANCE.asRepeatedFieldInfo(boundRepeatedField);
   }

   /**
    * Alias that returns whatever asRepeatedFieldInfo returns.
    */
   public static ReflectiveValue createReflected(ReflectiveDelegate boundRepeatedField) {
      return asRepeatedFieldInfo(boundRepeatedField);
   }

   /**
    * Alias that returns whatever asEnumFieldInfo returns.
    */
   public static EnumField reflectOf(ReflectedCallable boundEnumField) {
      return asEnumFieldInfo(boundEnumField);
   }

   /**
    * Alias that returns whatever asStringFieldInfo returns.
    */
   public static StringField reflect(ReflectedProperty boundStringField) {
      return asStringFieldInfo(boundStringField);
   }

   public static EnumField asEnumFieldInfo(ReflectedCallable boundEnumField) {
      return INSTANCE.asEnumFieldInfo(boundEnumField);
   }

   public static StringField asStringFieldInfo(ReflectedProperty boundStringField) {
      return INSTANCE.asStringFieldInfo(boundStringField);
   }

   public static BytesField asBytesFieldInfo(BaseProperty boundBytesField) {
      return INSTANCE.asBytesFieldInfo(boundBytesField);
   }

   public static PrimaryField asPrimaryFieldInfo(ReflectiveMethod boundPrimaryField) {
      return INSTANCE.asPrimaryFieldInfo(boundPrimaryField);
   }

   public static MapField asMapFieldInfo(MapFieldBuilder boundMapField) {
      return INSTANCE.asMapFieldInfo(boundMapField);
   }

   /**
    * All newInstance variants pass false as the third argument to newFieldInfo. The
    * newSharedInstance variants pass true.
    */
   public static TypeInfo newInstanceOf(SchemaRef schema) {
      return INSTANCE.newFieldInfo(schema, Collections.emptyList(), false);
   }

   public static TypeInfo newInstanceOf(Class<?> type) {
      return INSTANCE.newFieldInfo(typeAccessorFor(type), Collections.emptyList(), false);
   }

   public static TypeInfo newInstanceWith(Class<?> type, FieldSpec spec) {
      return INSTANCE.newFieldInfo(typeAccessorFor(type), Collections.singletonList(spec), false);
   }

   public static TypeInfo newInstanceWith(Class<?> type, FieldSpec spec, FieldSpec spec2) {
      // Keeps the order spec, then spec2, in the list passed to the factory.
      return INSTANCE.newFieldInfo(typeAccessorFor(type), Arrays.asList(new FieldSpec[]{spec, spec2}), false);
   }

   public static TypeInfo newInstanceWithArgs(Class<?> type, FieldSpec... specs) {
      return INSTANCE.newFieldInfo(typeAccessorFor(type), ArrayUtils.toList(specs), false);
   }

   /**
    * Same as newInstanceOf(SchemaRef), except that it passes true instead of false.
    */
   public static TypeInfo newSharedInstanceOf(SchemaRef schema) {
      return INSTANCE.newFieldInfo(schema, Collections.emptyList(), true);
   }

   public static TypeInfo newSharedInstanceOf(Class<?> type) {
      return INSTANCE.newFieldInfo(typeAccessorFor(type), Collections.emptyList(), true);
   }

   public static TypeInfo newSharedInstanceWith(Class<?> type, FieldSpec spec) {
      return INSTANCE.newFieldInfo(typeAccessorFor(type), Collections.singletonList(spec), true);
   }

   public static TypeInfo newSharedInstanceWith(Class<?> type, FieldSpec spec, FieldSpec spec2) {
      return INSTANCE.newFieldInfo(typeAccessorFor(type), Arrays.asList(new FieldSpec[]{spec, spec2}), true);
   }

   public static TypeInfo newSharedInstanceWithArgs(Class<?> type, FieldSpec... specs) {
      return INSTANCE.newFieldInfo(typeAccessorFor(type), ArrayUtils.toList(specs), true);
   }

   public static TypeParameterInfo fieldBinding(Object enclosingForModel, String fieldName, Decorator decorator, boolean optional) {
      return INSTANCE.newFieldDescriptor(enclosingForModel, fieldName, decorator, optional);
   }

   public static void bindValue(TypeParameterInfo fieldDescriptor, TypeInfo spec) {
      // Wraps the single spec in a one-element list, so setChildren always receives a list.
      INSTANCE.setChildren(fieldDescriptor, Collections.singletonList(spec));
   }

   public static void bindValues(TypeParameterInfo fieldDescriptor, TypeInfo... specs) {
      INSTANCE.setChildren(fieldDescriptor, ArrayUtils.toList(specs));
   }

   public static TypeInfo combineBindings(TypeInfo fst, TypeInfo snd) {
      return INSTANCE.mergeFieldInfo(fst, snd);
   }

   public static TypeInfo negateBinding(TypeInfo fld) {
      // Forwards to withRequired on the shared factory.
      return INSTANCE.withRequired(fld);
   }

   public static TypeInfo wrapBinding(TypeInfo fld) {
      // Forwards to withPacked on the shared factory.
      return INSTANCE.withPacked(fld);
   }
}
