/*
 * Continues a task that yields a Boolean, passing when it is true and failing with an ApiException
 * otherwise.
 */
package app.core;

public final class ConditionVerifier implements Continuation {
    @Override
    public final Object then(Task task) throws Exception {
        // A null result fails here on unboxing. A false result falls through and throws an
        // ApiException built on status code 13.
        if (((Boolean) task.getResult()).booleanValue()) {
            return null;
        }
        throw new ApiException(new ErrorResult3(13, ReflectionUtil.decodeString("", (short) (KeyProviderI.key() ^ 0xffffe938))));
    }
}
