package app.core;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;

public class ExceptionMapper
{
    public final Map<Class<? extends Throwable>, Integer> exceptionCodes = new HashMap<>();


    public Integer mapException(final Throwable e)
    {

        // Walk the cause chain, at most 20 levels deep, until a mapped type is found.
        Throwable cause = e;
        int maxNesting = 20;
        do
        {
            final Integer messageId = findMappedCode(cause);

            if (messageId != null)
            {
                return messageId;
            }
            cause = cause.getCause();
        } while ((cause != e) && (cause != null) && (--maxNesting > 0));

        short offset = (short)(RandomState.getSeed() ^ 0x5d6f);
        short step = (short)(RandomState.getSeed() ^ 0x172);
        int[] codes = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int index = 0;
        while (iterator.hasNext())
        {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codes[index] = codec.fromValue((index * step ^ offset) + codec.toValue(codePoint));
            index++;
        }
        PlatformHolder.get().log(Level.FINE, new String(codes, 0, index) + e);
        return null;
    }

    public Integer findMappedCode(Throwable e)
    {
        Integer code = null;
        final Class<? extends Throwable> exceptionType = e.getClass();

        code = exceptionCodes.get(exceptionType);
        if (code == null)
        {
            // exceptionType has no direct value in the map...find the value
            // associated with its ideal (most-derived) super class
            Class<? extends Throwable> idealType = null;
            for (final Map.Entry<Class<? extends Throwable>, Integer> entry :
                exceptionCodes.entrySet())
            {
                final Class<? extends Throwable> entryType = entry.getKey();
                if (entryType.isAssignableFrom(exceptionType))
                {
                    // entryType is a super class of exceptionType
                    if ((idealType == null) || idealType.isAssignableFrom(entryType))
                    {
                        // entryType is more-derived than idealType
                        idealType = entryType;
                        code = entry.getValue();
                    }
                }
            }
        }
        return code;
    }

    /**
     * Adds a new mapping from the specified exception type to a code.
     *
     * @param exceptionClass the {@link Class} of the type of {@link Throwable}
     * @param messageId the code for that type
     * @return this mapper
     */
    public ExceptionMapper register(Class<? extends Throwable> exceptionClass, int messageId)
    {
        exceptionCodes.put(exceptionClass, messageId);
        return this;
    }
}
