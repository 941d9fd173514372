/*
 * Runs tasks on an executor and turns their failures into reports. The wrapper type's
 * one-Throwable constructor is found by reflection once, in the constructor, and each failing
 * task's Exception is passed through it on the executor thread. The wrapper gets the target
 * attached when it supports that, then goes to the reporter. Construction fails at once if the
 * wrapper type has no such constructor.
 */
package app.core;

import java.lang.reflect.Constructor;
import java.util.concurrent.Executor;
import java.util.logging.Level;

/**
 * Runs tasks on an executor and hands any exception they throw, wrapped in the configured
 * exception type, to the reporter. Wrappers implementing {@link CauseInitializer} also
 * receive the target object.
 */
public class ExceptionWrapperInvoker {

    public final Executor     executor;
    public final Consumer3 reporter;
    /**
     * Must be a public constructor taking exactly one Throwable, because getConstructor finds only
     * public ones.
     */
    public final Constructor<?> exceptionConstructor;
    public final Object                 target;

    public ExceptionWrapperInvoker(Executor executor, Consumer3 reporter,
                                   Class<?> wrapperExceptionType, Object target) {
        this.executor = executor;
        this.reporter = reporter;
        this.target = target;
        try {
            // A type without this constructor fails here, not later on the first failing task.
            exceptionConstructor = wrapperExceptionType.getConstructor(Throwable.class);
        } catch (NoSuchMethodException e) {
            // Builds a message from text decoded with a key taken from SeedTable.seed(), then
            // rethrows unchecked with the lookup failure as its cause.
            short key = (short) (SeedTable.seed() ^ 0xffff922a);
            int[] chars = new int["".length()];
            CodePointCursor cursor = new CodePointCursor("");
            int length = 0;
            while (cursor.hasNext()) {
                int codePoint = cursor.next();
                CharCodec codec = CharCodec.of(codePoint);
                chars[length] = codec.fromValue(codec.toValue(codePoint) - (key + length));
                length++;
            }
            throw new RuntimeException(new String(chars, 0, length), e);
        }
    }

    public ExceptionWrapperInvoker(Executor executor, Consumer3 reporter,
                                   Class wrapperExceptionType, Object target, InvokerAccessToken token) {
        // The token is ignored; this overload only delegates.
        this(executor, reporter, wrapperExceptionType, target);
    }

    /**
     * Gets a fluent builder for configuring an instance of ExceptionWrapperInvoker.
     */
    public static InvokerBuilder builder() {
        return new InvokerBuilder(null);
    }

    /**
     * Gets a new default-configured ExceptionWrapperInvoker instance.
     */
    public static ExceptionWrapperInvoker newInvoker() {
        // Same as builder().build() with no settings changed.
        return new InvokerBuilder(null).build();
    }

    /**
     * Runs the task on the executor and reports any exception it throws, wrapped in the
     * configured exception type.
     */
    public void invoke(final Task2 task) {
        // The task runs on the executor's thread, so invoke may return before the task finishes
        // and the caller never sees its exception; only Exception is caught, so Errors pass
        // through.
        executor.execute(() -> {
            try {
                task.run();
            } catch (Exception e) {
                Object wrapperEx;
                try {
                    // A reflection failure here, such as an abstract wrapper type or a constructor
                    // that throws, goes to the catch below.
                    wrapperEx = exceptionConstructor.newInstance(e);
                } catch (Exception e1) {
                    short key = (short) (ShiftTable.seed() ^ 0xffffd02e);
                    int[] chars = new int["".length()];
                    CodePointCursor cursor = new CodePointCursor("");
                    int length = 0;
                    while (cursor.hasNext()) {
                        int codePoint = cursor.next();
                        CharCodec codec = CharCodec.of(codePoint);
                        chars[length] = codec.fromValue((key ^ length) + codec.toValue(codePoint));
                        length++;
                    }
                    // The task's own exception is logged at SEVERE before the wrapping failure is
                    // rethrown.
                    reporter.getLogger().logThrown(Level.SEVERE, new String(chars, 0, length), e);
                    // Thrown on the executor thread with the reflection failure as cause, so the
                    // reporter never receives this task's error.
                    throw new RuntimeException(CipherReflectionUtil.decodeStringWithKey("", (short) (ShiftTable.seed() ^ 0xfffff5e1), (short) (ShiftTable.seed() ^ 0xffff83a2)), e1);
                }
                // Only wrappers implementing CauseInitializer receive the target; other wrapper
                // types are reported as built.
                if (wrapperEx instanceof CauseInitializer) {
                    ((CauseInitializer) wrapperEx).setTarget(target);
                }
                reporter.report(wrapperEx);
            }
        });
    }
}
