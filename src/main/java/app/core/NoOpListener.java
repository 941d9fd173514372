/*
 * ProgressStatusListener in which every callback, including the six-argument onProgress, has an
 * empty body. A subclass can override only the events it cares about and inherit silent handling
 * for the rest. The listener keeps no state, so one instance can be handed to any number of ids.
 */
package app.core;

public class NoOpListener implements ProgressStatusListener {
    @Override
    public void onStart(String id) {
    }

    @Override
    public void onProgress(String id, int i, float v, float v2, int l, int i2) {

    }

    @Override
    public void onEvent(String id, int count, int type, String data) {

    }

    @Override
    public void onStop(String id) {

    }

    @Override
    public void onPause(String id) {

    }

    @Override
    public void onResume(String id) {

    }

    @Override
    public void onCreate(String id) {

    }

    @Override
    public void onDestroy(String id) {

    }

    @Override
    public void onError(String id) {

    }

    @Override
    public void onFinish(String id) {

    }

    @Override
    public void onLoad(String id) {

    }

    @Override
    public void onRender(String id) {

    }
}
