package app.core;

public final class ConditionVerifier implements TaskStep {
    @Override
    public final Object requireTrue(PendingTask task) throws Exception {
        if (((Boolean) task.getResult()).booleanValue()) {
            return null;
        }
        throw new ServiceException(new ErrorResult3(13, ReflectionUtil.decodeString("", (short) (KeyProviderI.key() ^ 0xffffe938))));
    }
}
