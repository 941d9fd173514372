package app.core;

/**
 * 在控件激活状态改变的监听器。
 */
public interface ActiveChangeListener {
    /**
     * 当控件的激活状态改变时调用这个方法。
     */
    void onActiveChanged();
}
