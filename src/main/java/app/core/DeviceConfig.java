/*
 * Protobuf-lite style message with three fields: an int32 mode (field 1), a nested FieldValue
 * details message (field 2) and bytes extra (field 3). Static helpers forward to private mutators
 * that change an instance in place. Parsing and builder creation start from the shared
 * DEFAULT_INSTANCE. The runtime calls dynamicMethod to create instances, merge from another
 * message or from a coded stream, and obtain the lazily created parser. Serialization writes a
 * field only when it differs from its default, and getSerializedSize caches its result.
 */
package app.core;

import java.io.IOException;
import java.io.InputStream;

public final class DeviceConfig
    extends AbstractMessage2<DeviceConfig, ValueBuilder6>
    implements DeviceConfigOrBuilder
{
    /**
     * Shared prototype, made immutable in the static block below. It is returned by both
     * default-instance getters and by dynamicMethod's fall-through path.
     */
    public static final DeviceConfig DEFAULT_INSTANCE = new DeviceConfig();
    /**
     * Wire tags are (number << 3) | wire type. So mode (varint, type 0) is tag 8, details
     * (length-delimited, type 2) is 1 << 3... no: details is 2 << 3 | 2 = 18, and extra is 3 << 3
     * | 2 = 26, as matched in MERGE_FROM_STREAM.
     */
    public static final int DETAILS_FIELD_NUMBER = 2;
    public static final int EXTRA_FIELD_NUMBER = 3;
    public static final int MODE_FIELD_NUMBER = 1;
    /**
     * Created lazily under double-checked locking in dynamicMethod. It is volatile so that other
     * threads see the fully constructed parser.
     */
    public static volatile MessageParser<DeviceConfig> PARSER = null;
    /**
     * Null means unset. getDetails then returns FieldValue's default instance, and hasDetails
     * reports false.
     */
    public FieldValue details;
    /**
     * An empty value counts as unset: it is neither written nor counted in the serialized size.
     */
    public ByteString extra = ByteString.EMPTY;
    /**
     * Zero is the default; a zero mode is skipped on write and in the size.
     */
    public int mode;

    static  {
        DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * Static forwarders let code outside the class reach the private mutators; each acts on the
     * given instance in place.
     */
    public static void resetMode(DeviceConfig deviceconfig) {
        deviceconfig.clearMode();
    }

    public static void resetExtra(DeviceConfig deviceconfig) {
        deviceconfig.clearExtra();
    }

    public static void setExtraOf(DeviceConfig deviceconfig, ByteString bytestring) {
        deviceconfig.setExtra(bytestring);
    }

    public static void setDetailsFromBuilder(DeviceConfig deviceconfig, FieldBuilder2 valuebuilder3) {
        deviceconfig.setDetails(valuebuilder3);
    }

    public static void clearDetailsOf(DeviceConfig deviceconfig) {
        deviceconfig.clearDetails();
    }

    public static void mergeDetailsOf(DeviceConfig deviceconfig, FieldValue fieldvalue) {
        deviceconfig.mergeDetails(fieldvalue);
    }

    public static DeviceConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setModeOf(DeviceConfig deviceconfig, int i) {
        deviceconfig.setMode(i);
    }

    public static void setDetailsOf(DeviceConfig deviceconfig, FieldValue fieldvalue) {
        deviceconfig.setDetails(fieldvalue);
    }

    private void clearDetails() {
        details = null;
    }

    private void clearExtra() {
        // Resets to the default instance's value rather than to a literal.
        extra = getDefaultInstance2().getExtra();
    }

    private void clearMode() {
        mode = 0;
    }

    public static DeviceConfig getDefaultInstance2() {
        return DEFAULT_INSTANCE;
    }

    public static MessageParser<DeviceConfig> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * Merges only into details that hold a real value. If details are unset or are the shared
     * default instance, the argument replaces them outright, so the default is never merged into.
     */
    private void mergeDetails(FieldValue fieldvalue) {
        if (details != null && details != FieldValue.getDefaultInstance2())
        {
            // A builder copy of the current details is merged with the argument; buildPartial
            // skips the initialization check.
            details = FieldValue.newBuilder(details).mergeFrom(fieldvalue).buildPartial();
            return;
        } else
        {
            details = fieldvalue;
            return;
        }
    }

    public static ValueBuilder6 newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Starts from a fresh builder of the default instance and merges the given message into it.
     */
    public static ValueBuilder6 newBuilder(DeviceConfig deviceconfig) {
        return ((ValueBuilder6)DEFAULT_INSTANCE.toBuilder()).mergeFrom(deviceconfig);
    }

    /**
     * Reads a length-prefixed message, so several messages can be read one after another from one
     * stream.
     */
    public static DeviceConfig parseDelimitedFrom(InputStream inputstream)
        throws IOException
    {
        return AbstractMessage2.parseDelimitedFrom(DEFAULT_INSTANCE, inputstream);
    }

    public static DeviceConfig parseDelimitedFrom(InputStream inputstream, ExtensionRegistry5 extensionregistry5)
        throws IOException
    {
        return AbstractMessage2.parseDelimitedFrom(DEFAULT_INSTANCE, inputstream, extensionregistry5);
    }

    public static DeviceConfig parseFrom(ByteString bytestring)
        throws ServiceException
    {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, bytestring);
    }

    public static DeviceConfig parseFrom(ByteString bytestring, ExtensionRegistry5 extensionregistry5)
        throws ServiceException
    {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, bytestring, extensionregistry5);
    }

    public static DeviceConfig parseFrom(CodedInput codedinput)
        throws IOException
    {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, codedinput);
    }

    public static DeviceConfig parseFrom(CodedInput codedinput, ExtensionRegistry5 extensionregistry5)
        throws IOException
    {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, codedinput, extensionregistry5);
    }

    public static DeviceConfig parseFrom(InputStream inputstream)
        throws IOException
    {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, inputstream);
    }

    public static DeviceConfig parseFrom(InputStream inputstream, ExtensionRegistry5 extensionregistry5)
        throws IOException
    {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, inputstream, extensionregistry5);
    }

    public static DeviceConfig parseFrom(byte abyte0[])
        throws ServiceException
    {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, abyte0);
    }

    public static DeviceConfig parseFrom(byte abyte0[], ExtensionRegistry5 extensionregistry5)
        throws ServiceException
    {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, abyte0, extensionregistry5);
    }

    private void setDetails(FieldBuilder2 valuebuilder3)
    {
        details = valuebuilder3.build();
    }

    private void setDetails(FieldValue fieldvalue)
    {
        // Null is rejected; use clearDetails to unset the field.
        if (fieldvalue == null)
        {
            throw new NullPointerException();
        } else
        {
            details = fieldvalue;
            return;
        }
    }

    private void setExtra(ByteString bytestring)
    {
        // Null is rejected; use clearExtra to reset to the default.
        if (bytestring == null)
        {
            throw new NullPointerException();
        } else
        {
            extra = bytestring;
            return;
        }
    }

    private void setMode(int i)
    {
        mode = i;
    }

    /**
     * Single dispatch point for per-type operations. Cases that break out of the switch end by
     * returning DEFAULT_INSTANCE.
     */
    @Override
    public final Object dynamicMethod(MethodToInvoke methodtoinvoke, Object obj, Object obj1)
    {
        switch (methodtoinvoke)
        {
        case NEW_MUTABLE_INSTANCE:
            return new DeviceConfig();
        case IS_INITIALIZED:
            // Returns a non-null object without checking any field.
            return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE:
            return null;
        case NEW_BUILDER:
            return new ValueBuilder6(null);
        case VISIT:
        {
            ConditionalSelector conditionalselector = (ConditionalSelector)obj;
            DeviceConfig deviceconfig = (DeviceConfig)obj1;
            // Each call passes both values, with flags saying whether each differs from its
            // default (mode != 0, extra not EMPTY), and the selector decides which one is kept.
            // Details are passed without flags; null stands for unset.
            mode = conditionalselector.selectInt(mode != 0, mode, deviceconfig.mode != 0, deviceconfig.mode);
            details = conditionalselector.selectMessage(details, deviceconfig.details);
            extra = conditionalselector.selectBytes(extra != ByteString.EMPTY, extra,
                    deviceconfig.extra != ByteString.EMPTY, deviceconfig.extra);
            MergeVisitor mergevisitor = MergeVisitor.INSTANCE;
            return this;
        }
        case MERGE_FROM_STREAM:
        {
            CodedInput codedinput = (CodedInput)obj;
            ExtensionRegistry5 extensionregistry5 = (ExtensionRegistry5)obj1;
            // Reads tags until the end of input (tag 0), or until skipField returns false for an
            // unknown tag.
            boolean done = false;
            while (!done)
            {
                try
                {
                    int i = codedinput.readTag();
                    if (i == 0)
                    {
                        done = true;
                    } else
                    if (i == 8)
                    {
                        mode = codedinput.readInt32();
                    } else
                    if (i == 18)
                    {
                        // If details already exist, the newly read message is merged onto a
                        // builder copy of them. Repeated occurrences of field 2 therefore combine
                        // rather than replace.
                        FieldBuilder2 valuebuilder3 = null;
                        if (details != null)
                        {
                            valuebuilder3 = details.toBuilder();
                        }
                        details = codedinput.readMessage(FieldValue.parser(), extensionregistry5);
                        if (valuebuilder3 != null)
                        {
                            valuebuilder3.mergeFrom(details);
                            details = valuebuilder3.buildPartial();
                        }
                    } else
                    if (i == 26)
                    {
                        // A repeated field 3, like a repeated field 1, overwrites the earlier
                        // value: the last one read wins.
                        extra = codedinput.readBytes();
                    } else
                    if (!codedinput.skipField(i))
                    {
                        // Unknown tags are skipped; a false result from skipField ends the loop.
                        done = true;
                    }
                }
                catch (ServiceException serviceexception)
                {
                    // Parse failures are rethrown unchecked, with this partly filled message
                    // attached as error info. IOExceptions are first wrapped in a ServiceException
                    // that carries their message.
                    throw new RuntimeException(serviceexception.setErrorInfo(this));
                }
                catch (IOException ioexception)
                {
                    throw new RuntimeException((new ServiceException(ioexception.getMessage())).setErrorInfo(this));
                }
            }
            break;
        }
        case GET_DEFAULT_INSTANCE:
            break;
        case GET_PARSER:
            // Double-checked locking: the second null test inside the lock stops two threads from
            // both creating a parser.
            if (PARSER == null)
            {
                synchronized (DeviceConfig.class)
                {
                    if (PARSER == null)
                    {
                        PARSER = new WrappedFactory<>(DEFAULT_INSTANCE);
                    }
                }
            }
            return PARSER;
        default:
            // Any operation not listed above is unsupported.
            throw new UnsupportedOperationException();
        }
        return DEFAULT_INSTANCE;
    }

    @Override
    public FieldValue getDetails()
    {
        FieldValue fieldvalue;
        // Never returns null, because unset details read as the FieldValue default. Use hasDetails
        // to tell unset from default.
        if (details == null)
        {
            fieldvalue = FieldValue.getDefaultInstance2();
        } else
        {
            fieldvalue = details;
        }
        return fieldvalue;
    }

    @Override
    public ByteString getExtra()
    {
        return extra;
    }

    @Override
    public int getMode()
    {
        return mode;
    }

    @Override
    public int getSerializedSize()
    {
        // -1 marks the size as not yet computed; any other value is returned as cached.
        int j = memoizedSerializedSize;
        if (j != -1)
        {
            return j;
        }
        int i = 0;
        // Sums the tagged size of each present field, skipping defaults exactly as writeTo does.
        // Example: mode 1 alone gives 2 bytes, one tag byte and one varint byte.
        if (mode != 0)
        {
            i = 0 + CodedWriter.computeInt32Size(1, mode);
        }
        j = i;
        if (details != null)
        {
            j = i + CodedWriter.computeMessageSize(2, getDetails());
        }
        i = j;
        if (!extra.isEmpty())
        {
            i = j + CodedWriter.computeBytesSize(3, extra);
        }
        memoizedSerializedSize = i;
        return i;
    }

    @Override
    public boolean hasDetails()
    {
        return details != null;
    }

    @Override
    public void writeTo(CodedWriter codedwriter)
        throws IOException
    {
        // Fields are written in field-number order and only when non-default, which matches
        // getSerializedSize.
        if (mode != 0)
        {
            codedwriter.writeInt32(1, mode);
        }
        if (details != null)
        {
            codedwriter.writeMessage(2, getDetails());
        }
        if (!extra.isEmpty())
        {
            codedwriter.writeBytes(3, extra);
        }
    }
}
