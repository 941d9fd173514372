package app.core;

/**
 * The configuration values that a file may pin for a process, by content provider and name. {@link ContextProvider}
 * only names the type of its optional supplier of them; nothing reads them here.
 */
public final class UriParamsMap {
}
