/*
 * Stores each listener call as a RecordedParameter and replays them in arrival order onto another
 * ScanEventListener through applyTo.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

/**
 * {@link EventListener4} & {@link ScanEventListener} implementation that buffers invocations so they can be played-back to
 * another listener.
 */
public final class ParameterRecorder implements ScanEventListener, EventListener4 {

    /**
     * Grows with every callback and is never cleared, so applyTo can replay the same recording
     * more than once.
     */
    public final List<RecordedParameter> parameters = new ArrayList<>();

    @Override
    public void onError(String name, String value) {
        // Each callback stores a fixed action. onError records ADD_HEADER, and the other four
        // callbacks map to the path and query parameter actions.
        parameters.add(new RecordedParameter(ParameterAction.ADD_HEADER, name, value));
    }

    @Override
    public void onConnected(String name, String value) {
        parameters.add(new RecordedParameter(ParameterAction.ADD_PATH_PARAM, name, value));
    }

    @Override
    public void onProgress(String name, String value) {
        parameters.add(new RecordedParameter(ParameterAction.ADD_ENCODED_PATH_PARAM, name, value));
    }

    @Override
    public void onDisconnected(String name, String value) {
        parameters.add(new RecordedParameter(ParameterAction.ADD_QUERY_PARAM, name, value));
    }

    @Override
    public void onSuccess(String name, String value) {
        parameters.add(new RecordedParameter(ParameterAction.ADD_ENCODED_QUERY_PARAM, name, value));
    }

    public void applyTo(ScanEventListener listener) {
        for (RecordedParameter parameter : parameters) {
            // The stored action's intercept receives the target listener with the recorded name
            // and value.
            parameter.action.intercept(listener, parameter.name, parameter.value);
        }
    }
}
