/*
 * Chooses how a Codec is built for a message class. A ClassResolver supplies the class's message
 * info, and provide() picks either LiteFactories, when that info reports ready, or
 * ReflectiveFactories. Proto2 or proto3 helpers are chosen by whether the class extends
 * GeneratedMessage2 and by the syntax count. The no-argument constructor pairs ServiceFactory's
 * instance with a resolver loaded by reflection, or with DEFAULT_FACTORY if that load fails.
 */
package app.core;

/**
 * Chooses how a codec is created for a message class.
 */
public final class MessageSchemaFactory implements ServiceProvider {
  public static final ClassResolver DEFAULT_FACTORY = new UnsupportedFactory();

  public final ClassResolver factory;

  public MessageSchemaFactory() {
    // loadDefaultFactory runs on every construction, so each instance repeats the reflective
    // lookup.
    this(new CompositeFactory(ServiceFactory.getInstance(), loadDefaultFactory()));
  }

  public MessageSchemaFactory(ClassResolver factory) {
    short s = (short) (TextMask.key() ^ 0x6775);
    short s1 = (short) (TextMask.key() ^ 0x334b);
    int[] chars = new int["".length()];
    CodePointIterator it = new CodePointIterator("");
    int i = 0;
    while (it.hasNext()) {
      int codePoint = it.nextCodePoint();
      CharCodec codec = CharCodec.forCodePoint(codePoint);
      chars[i] = codec.toChar(codec.getOffset(codePoint) - (s + i) + s1);
      i++;
    }
    // A null resolver is rejected here, with a message built from the decoded text.
    this.factory = ByteUtil2.checkNotNullMessage(factory, new String(chars, 0, i));
  }

  @Override
  public final <T> Codec<T> provide(Class<T> s) {
    SchemaInfos.checkClass(s);

    StatusSource2 messageInfo = factory.createFor(s);

    // A ready info takes the lite path and passes on only its state. GeneratedMessage2 subclasses
    // get the proto2 info and the empty service loader; other classes get the proto3 info and the
    // shared instance.
    if (messageInfo.isReady()) {
      if (GeneratedMessage2.class.isAssignableFrom(s)) {
        return LiteFactories.create(
            SchemaInfos.proto2Info(),
            ServiceLoaderHolder.getEmpty(),
            messageInfo.getState());
      }
      return LiteFactories.create(
          SchemaInfos.proto3Info(), ServiceLoaderHolder.getInstance(), messageInfo.getState());
    }

    if (GeneratedMessage2.class.isAssignableFrom(s)) {
      // For GeneratedMessage2 subclasses the transformer, fallback accessor and proto2 info are
      // fixed; syntax only decides whether the empty service loader or null is passed.
      boolean proto2 = isProto2Syntax(messageInfo);

      Transformer3 frameworkTransformer = TransformerProvider.proto2Transformer();
      UnsafeAccessor2 reflectAccessor = UnsafeAccessor2.getFallback();
      UnknownFieldHandler<?, ?> schemaInfo = SchemaInfos.proto2Info();

      return proto2
          ? ReflectiveFactories.create(
              s,
              messageInfo,
              frameworkTransformer,
              reflectAccessor,
              schemaInfo,
              ServiceLoaderHolder.getEmpty(),
              ImplementationLoader.getFallback())
          : ReflectiveFactories.create(
              s,
              messageInfo,
              frameworkTransformer,
              reflectAccessor,
              schemaInfo,
              null,
              ImplementationLoader.getFallback());
    } else {
      // Other classes use the proto3 transformer and default accessor. Proto2 syntax gets the
      // proto3 info with the service loader instance; otherwise the lite proto3 info and null are
      // used.
      boolean proto2 = isProto2Syntax(messageInfo);

      Transformer3 frameworkTransformer = TransformerProvider.proto3Transformer();
      UnsafeAccessor2 reflectAccessor = UnsafeAccessor2.getDefault();

      return proto2
          ? ReflectiveFactories.create(
              s,
              messageInfo,
              frameworkTransformer,
              reflectAccessor,
              SchemaInfos.proto3Info(),
              ServiceLoaderHolder.getInstance(),
              ImplementationLoader.getInstance())
          : ReflectiveFactories.create(
              s,
              messageInfo,
              frameworkTransformer,
              reflectAccessor,
              SchemaInfos.proto3InfoLite(),
              null,
              ImplementationLoader.getInstance());
    }
  }

  public static boolean isProto2Syntax(StatusSource2 messageInfo) {
    // Syntax is judged by comparing getCount with QrConstants.PROTO2.
    return messageInfo.getCount() == QrConstants.PROTO2;
  }

  /**
   * If the class lookup fails, or the named static method fails or returns a wrong type,
   * DEFAULT_FACTORY is returned, so construction never throws from here.
   */
  public static ClassResolver loadDefaultFactory() {
    short s = (short) (TextMask.key() ^ 0x32c9);
    short s1 = (short) (TextMask.key() ^ 0x70d0);
    int[] chars = new int["".length()];
    CodePointIterator it = new CodePointIterator("");
    int i = 0;
    while (it.hasNext()) {
      int codePoint = it.nextCodePoint();
      CharCodec codec = CharCodec.forCodePoint(codePoint);
      chars[i] = codec.toChar(s + i + codec.getOffset(codePoint) + s1);
      i++;
    }
    Class<?> clazz;
    try {
      clazz = Class.forName(new String(chars, 0, i));
    } catch (Exception e) {
      // Falls back to the default factory when the class cannot be loaded.
      return DEFAULT_FACTORY;
    }
    String methodName = TextUnscrambler.unscramble("", (short) (ShiftKey.key() ^ 0xffff8ff1));
    try {
      // invoke gets a null receiver, so the method must be static and take no arguments. The cast
      // sits inside the try, so a result of the wrong type also falls back to DEFAULT_FACTORY.
      return (ClassResolver) clazz.getDeclaredMethod(methodName).invoke(null);
    } catch (Exception e) {
      return DEFAULT_FACTORY;
    }
  }
}
