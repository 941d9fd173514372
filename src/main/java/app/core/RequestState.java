package app.core;

public final class RequestState {

    public ResultSink buffer;

    public int count;

    public RequestState() {
        count = 0;
    }

    public static ResultSink getBuffer(RequestState worker) {
        return worker.buffer;
    }

    public static ResultSink setBuffer(RequestState worker, ResultSink buffer) {
        worker.buffer = buffer;
        return buffer;
    }

    public static int incrementCount(RequestState worker) {
        return worker.count++;
    }

    public static int getCount(RequestState worker) {
        return worker.count;
    }

    public static int resetCount(RequestState worker, int count) {
        worker.count = 0;
        return 0;
    }
}
