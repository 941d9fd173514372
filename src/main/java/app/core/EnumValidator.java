/*
 * Reports a number as supported exactly when ValueEnum.forNumber maps it to a constant.
 */
package app.core;

public final class EnumValidator implements Support
{
    public static final Support INSTANCE;
    
    @Override
    public final boolean isSupported(final int i) {
        return ValueEnum.forNumber(i) != null;
    }
    
    static {
        INSTANCE = new EnumValidator();
    }
}
