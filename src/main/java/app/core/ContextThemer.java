package app.core;

import android.content.Context;

import java.util.Map;

/** Overrides color resources of a context: in the context itself, or in a themed wrapper of it. */
public interface ContextThemer {
    boolean applyResources(Context context, Map<Integer, Integer> ids);

    Context wrapContext(Context context, Map<Integer, Integer> ids);
}
