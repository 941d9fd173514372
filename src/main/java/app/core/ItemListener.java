/*
 * Deprecated callback told when a RemoteSettings item is added, changed or removed.
 */
package app.core;

@Deprecated
public interface ItemListener<T extends RemoteSettings> {
    void onAdded(T t);

    void onChanged(T t);

    void onRemoved(T t);
}
