/*
 * Holds a five-field message, three strings, an int and a boolean, writes it in protocol buffer
 * wire format through CodedWriter and reads it back in the MERGE_FROM_STREAM branch of
 * dynamicMethod. Each field has a public field, a getter and private set and reset methods, and
 * the string fields also have a ByteString getter and a bytes setter. The static apply helpers at
 * the end are how other classes reach those private methods. Fields at their default, an empty
 * string, zero or false, are left out of both writeTo and the memoized getSerializedSize. The
 * static parse methods and builders all start from the immutable DEFAULT_INSTANCE.
 */
package app.core;

import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

public final class ColorSettings extends
    AbstractMessage2<ColorSettings, RecordBuilder3> implements FieldDescriptorInfo {
  /**
   * Strings start empty rather than null because writeTo, getSerializedSize and the VISIT branch
   * call isEmpty on them; variant_ and dark_ keep Java's 0 and false.
   */
  public ColorSettings() {
    title_ = "";
    subtitle_ = "";
    footer_ = "";
  }
  public static final int TITLE_FIELD_NUMBER = 1;
  public String title_;
  /**
   * <code>string title = 1;</code>
   * @return The title.
   */
  @Override
  public String       getJsonName() {
    return title_;
  }

  @Override
public                         ByteString getContainingType() {
    return ByteString.copyFromUtf8(title_);
}    private void setTitle(
      String value) {
    // Rejecting null here keeps title_ non-null for the isEmpty checks in writeTo.
    Objects.requireNonNull(value);

    title_ = value;
  }
  private void resetTitle() {
    // Takes DEFAULT_INSTANCE's title, which the no-argument constructor set to the empty string.
    title_ = getDefaultInstance().getJsonName();
  }
  /**
   * <code>string title = 1;</code>
   * @param value The bytes for title to set.
   */
  private void setTitleBytes(
      ByteString value) {
    Objects.requireNonNull(value);
    // title_ is assigned only after the UTF-8 check has returned.
    AbstractMessage2.checkByteStringIsUtf8(value);
        title_ = value.toStringUtf8();

  }

  public static final int SUBTITLE_FIELD_NUMBER = 2;
  public String subtitle_;
  /**
   * <code>string subtitle = 2;</code>
   * @return The subtitle.
   */
  @Override
  public String       getDefaultString() {
    return subtitle_;
  }

  @Override
public                         ByteString getDefaultValue() {
    return ByteString.copyFromUtf8(subtitle_);
}    private void setSubtitle(
      String value) {
    Objects.requireNonNull(value);

    subtitle_ = value;
  }
  private void resetSubtitle() {
    subtitle_ = getDefaultInstance().getDefaultString();
  }
  /**
   * <code>string subtitle = 2;</code>
   * @param value The bytes for subtitle to set.
   */
  private void setSubtitleBytes(
      ByteString value) {
    Objects.requireNonNull(value);
    AbstractMessage2.checkByteStringIsUtf8(value);
        subtitle_ = value.toStringUtf8();

  }

  public static final int VARIANT_FIELD_NUMBER = 3;
  public int variant_;
  /**
   * <code>int32 variant = 3;</code>
   * @return The variant.
   */
  @Override
  public int                  getNumber() {
    return variant_;
  }
  private void setVariant(int value) {

    variant_ = value;
  }
  private void resetVariant() {

    // Zero is the value writeTo treats as unset, so a reset variant is omitted from the output.
    variant_ = 0;
  }

  public static final int DARK_FIELD_NUMBER = 4;
  public boolean dark_;
  /**
   * <code>bool dark = 4;</code>
   * @return The dark.
   */
  @Override
  public boolean      isPacked() {
    return dark_;
  }
  private void setDark(boolean value) {

    dark_ = value;
  }
  private void resetDark() {

    // false is the unset value, so after this reset field 4 is not written.
    dark_ = false;
  }

  public static final int FOOTER_FIELD_NUMBER = 5;
  public String footer_;
  /**
   * <code>string footer = 5;</code>
   * @return The footer.
   */
  @Override
  public String       getName2() {
    return footer_;
  }

  @Override
public                         ByteString getOptions() {
    return ByteString.copyFromUtf8(footer_);
}    private void setFooter(
      String value) {
    Objects.requireNonNull(value);

    footer_ = value;
  }
  private void resetFooter() {
    footer_ = getDefaultInstance().getName2();
  }
  /**
   * <code>string footer = 5;</code>
   * @param value The bytes for footer to set.
   */
  private void setFooterBytes(
      ByteString value) {
    Objects.requireNonNull(value);
    AbstractMessage2.checkByteStringIsUtf8(value);
        footer_ = value.toStringUtf8();

  }

  @Override
  public void writeTo(CodedWriter output)
                      throws IOException {
    // Fields go out in ascending field-number order, each only when it differs from its default; a
    // message whose only non-default field is dark_ writes just field 4.
    if (!title_.isEmpty()) {
      output.writeString(1, getJsonName());
    }
    if (!subtitle_.isEmpty()) {
      output.writeString(2, getDefaultString());
    }
    if (variant_ != 0) {
      output.writeInt32(3, variant_);
    }
    if (dark_ != false) {
      output.writeBool(4, dark_);
    }
    if (!footer_.isEmpty()) {
      output.writeString(5, getName2());
    }
  }

  @Override
  public int getSerializedSize() {
    // memoizedSize is inherited; -1 marks a size not yet computed, and any other value is returned
    // as is.
    int size = memoizedSize;
    if (size != -1) return size;

    // Each size term mirrors one write in writeTo, so the two must change together or the reported
    // size will not match the bytes written.
    size = 0;
    if (!title_.isEmpty()) {
      size += CodedWriter
        .computeStringSize(1, getJsonName());
    }
    if (!subtitle_.isEmpty()) {
      size += CodedWriter
        .computeStringSize(2, getDefaultString());
    }
    if (variant_ != 0) {
      size += CodedWriter
        .computeInt32Size(3, variant_);
    }
    if (dark_ != false) {
      size += CodedWriter
        .computeBoolSize(4, dark_);
    }
    if (!footer_.isEmpty()) {
      size += CodedWriter
        .computeStringSize(5, getName2());
    }
    memoizedSize = size;
    return size;
  }

  public static ColorSettings parseFromByteString(
      ByteString data)
      throws ServiceException {
    // Each parse variant hands DEFAULT_INSTANCE and the input to the matching AbstractMessage2
    // method, with or without an extension registry.
    return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static ColorSettings parseFromByteStringWithExtensions(
      ByteString data,
      ExtensionRegistry5 extensionRegistry)
      throws ServiceException {
    return AbstractMessage2.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ColorSettings parseFromBytes(byte[] data)
      throws ServiceException {
    return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static ColorSettings parseFromBytesWithExtensions(
      byte[] data,
      ExtensionRegistry5 extensionRegistry)
      throws ServiceException {
    return AbstractMessage2.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ColorSettings parseFromStream(InputStream input)
      throws IOException {
    return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static ColorSettings parseFromStreamWithExtensions(
      InputStream input,
      ExtensionRegistry5 extensionRegistry)
      throws IOException {
    return AbstractMessage2.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static ColorSettings parseDelimitedFromStream(InputStream input)
      throws IOException {
    return AbstractMessage2.parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static ColorSettings parseDelimitedFromStreamWithExtensions(
      InputStream input,
      ExtensionRegistry5 extensionRegistry)
      throws IOException {
    return AbstractMessage2.parseDelimitedFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static ColorSettings parseFromCodedStream(CodedInput input)
      throws IOException {
    return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static ColorSettings parseFromCodedStreamWithExtensions(
      CodedInput input,
      ExtensionRegistry5 extensionRegistry)
      throws IOException {
    return AbstractMessage2.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static RecordBuilder3 newBuilder() {
    return DEFAULT_INSTANCE.createBuilder();
  }
  public static RecordBuilder3 newBuilderFrom(ColorSettings prototype) {
    return DEFAULT_INSTANCE.createBuilder()
      .mergeFrom(prototype);
  }
  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  public final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    // Any operation without a case here reaches the UnsupportedOperationException at the end.
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new ColorSettings();
      }
      case IS_INITIALIZED: {
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        return null;
      }
      case NEW_BUILDER: {
        return new RecordBuilder3(
            null);
      }
      case VISIT: {
        ConditionalSelector visitor = (ConditionalSelector) arg0;
        ColorSettings other = (ColorSettings) arg1;
        // For each field the visitor gets a presence flag and a value for this message and for
        // other, presence meaning a non-default value, and the field takes whatever the visitor
        // selects.
        title_ = visitor.selectString(!title_.isEmpty(), title_,
            !other.title_.isEmpty(), other.title_);
        subtitle_ = visitor.selectString(!subtitle_.isEmpty(), subtitle_,
            !other.subtitle_.isEmpty(), other.subtitle_);
        variant_ = visitor.selectInt(variant_ != 0, variant_,
            other.variant_ != 0, other.variant_);
        // The boolean serves as its own presence flag, so false counts as absent on either side.
        dark_ = visitor.selectBoolean(dark_, dark_,
            other.dark_, other.dark_);
        footer_ = visitor.selectString(!footer_.isEmpty(), footer_,
            !other.footer_.isEmpty(), other.footer_);
        MergeVisitor mergeVisitor = MergeVisitor.INSTANCE;
        return this;
      }
      case MERGE_FROM_STREAM: {
        CodedInput input = (CodedInput) arg0;
        ExtensionRegistry5 extensionRegistry = (ExtensionRegistry5) arg1;
        boolean done = false;
                while (!done) {
          try {
            // Tags are field number * 8 + wire type: 10 is field 1 length-delimited (1*8+2), 24 is
            // field 3 varint (3*8+0), and 42 is field 5 length-delimited (5*8+2).
            int tag = input.readTag();
            switch (tag) {
              // Tag 0 marks the end of the input.
              case 0:
                done = true;
                break;
              case 10: {
                String s = input.readString();

                // A repeated tag overwrites the earlier value, so the last occurrence wins.
                title_ = s;
                break;
              }
              case 18: {
                String s = input.readString();

                subtitle_ = s;
                break;
              }
              case 24: {

                variant_ = input.readInt32();
                break;
              }
              case 32: {

                dark_ = input.readBool();
                break;
              }
              case 42: {
                String s = input.readString();

                footer_ = s;
                break;
              }
              default: {
                // Unknown tags are skipped; a false result from skipField also ends the loop.
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
              }
            }
          } catch (ServiceException e) {
            // Parse errors leave the loop as unchecked RuntimeExceptions carrying this partly
            // filled message through setErrorInfo; an IOException is first turned into a
            // ServiceException with its message.
            throw new RuntimeException(e
                .setErrorInfo(this));
          } catch (IOException e) {
            throw new RuntimeException(
                new ServiceException(e.getMessage())
                .setErrorInfo(this));
          } finally {
          }
        }
      }
      // MERGE_FROM_STREAM has no return of its own, so once its loop ends it falls through to here
      // and also returns DEFAULT_INSTANCE.
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // Double-checked locking: the volatile field lets the unsynchronized first check see a
        // fully built factory, and the second check inside the lock stops two threads from each
        // creating one.
        if (parser == null) {
          synchronized (ColorSettings.class) {
            if (parser == null) {
              parser = new WrappedFactory<
                  ColorSettings>(DEFAULT_INSTANCE);
            }
          }
        }
        return parser;
      }
    }
    throw new UnsupportedOperationException();
  }


  /**
   * Created during class initialization and then passed to makeImmutable in the static block
   * below; the reset methods, parse methods and builders read it.
   */
  public static final ColorSettings DEFAULT_INSTANCE = new ColorSettings();

  static {
    DEFAULT_INSTANCE.makeImmutable();
  }

  public static ColorSettings getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static volatile MessageParser<ColorSettings> parser;
  public static MessageParser<ColorSettings> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  // The builder's names for the setters above.
  static void applyTitle(ColorSettings message, String value) { message.setTitle(value); }
  /**
   * These package-private statics give other classes in app.core access to the private setters and
   * resets, with the same null and UTF-8 checks.
   */
  static void applyResetTitle(ColorSettings message) { message.resetTitle(); }
  static void applyTitleBytes(ColorSettings message, ByteString value) { message.setTitleBytes(value); }
  static void applySubtitle(ColorSettings message, String value) { message.setSubtitle(value); }
  static void applyResetSubtitle(ColorSettings message) { message.resetSubtitle(); }
  static void applySubtitleBytes(ColorSettings message, ByteString value) { message.setSubtitleBytes(value); }
  static void applyVariant(ColorSettings message, int value) { message.setVariant(value); }
  static void applyResetVariant(ColorSettings message) { message.resetVariant(); }
  static void applyDark(ColorSettings message, boolean value) { message.setDark(value); }
  static void applyResetDark(ColorSettings message) { message.resetDark(); }
  static void applyFooter(ColorSettings message, String value) { message.setFooter(value); }
  static void applyResetFooter(ColorSettings message) { message.resetFooter(); }
  static void applyFooterBytes(ColorSettings message, ByteString value) { message.setFooterBytes(value); }
}
