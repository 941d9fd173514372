package app.core;

/**
 * 接收 {@link DataPacket} 结果的回调。
 */
public interface Callback7 {

    /**
     * 将结果传递给调用者。
     *
     * @param result 结果数据包
     */
    void onResult(DataPacket result);

}
