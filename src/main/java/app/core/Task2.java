package app.core;

/** A piece of work for {@link ExceptionWrapperInvoker#invoke} that may throw. */
public interface Task2 {
    void run() throws Exception;
}
