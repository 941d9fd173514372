package app.core;

/**
 * 开始与状态变化的回调。
 */
public interface Completion {

    /**
     * 开始时调用。
     */
    void onStart();

    /**
     * 状态变化时调用。
     *
     * @param downloadException 当前状态
     */
    void onSessionChanged(DownloadException downloadException);

}
