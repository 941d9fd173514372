package app.core;

/** What a recorded request parameter does when it is replayed onto a {@link ScanEventListener}. */
public enum ParameterAction {
    ADD_HEADER {
        @Override
        public void intercept(ScanEventListener listener, String name, String value) {
            listener.onError(name, value);
        }
    },
    ADD_PATH_PARAM {
        @Override
        public void intercept(ScanEventListener listener, String name, String value) {
            listener.onConnected(name, value);
        }
    },
    ADD_ENCODED_PATH_PARAM {
        @Override
        public void intercept(ScanEventListener listener, String name, String value) {
            listener.onProgress(name, value);
        }
    },
    ADD_QUERY_PARAM {
        @Override
        public void intercept(ScanEventListener listener, String name, String value) {
            listener.onDisconnected(name, value);
        }
    },
    ADD_ENCODED_QUERY_PARAM {
        @Override
        public void intercept(ScanEventListener listener, String name, String value) {
            listener.onSuccess(name, value);
        }
    };

    public abstract void intercept(ScanEventListener listener, String name, String value);
}
