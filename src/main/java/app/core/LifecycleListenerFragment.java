/*
 * Lifecycle-bound helper that collects TypedHandle listeners for an activity and keeps a
 * ClientRequestManager in step with them. attachListener looks for a helper already registered on
 * the activity's launcher and creates one only if none is found; the constructor registers each
 * new helper with the launcher. attachListener then adds the handle and asks the manager to update
 * its scope. Start and stop re-register with the manager while listeners exist, destroy clears the
 * scope, detach refreshes all trackers, and permission results are forwarded to the manager.
 */
package app.core;

import android.app.Activity;

import androidx.collection.ArraySet;

public class LifecycleListenerFragment extends PermissionHost {
    public final ClientRequestManager controller;
    /**
     * An ArraySet, so attaching the same handle twice keeps a single entry.
     */
    public final ArraySet<TypedHandle<?>> listeners;

    public LifecycleListenerFragment(ActivityLauncher lifecycleFragment, ClientRequestManager googleApiManager) {
        this(lifecycleFragment, googleApiManager, ApiAvailability.getInstance2());
    }

    public LifecycleListenerFragment(ActivityLauncher lifecycleFragment, ClientRequestManager googleApiManager, ApiAvailability googleApiAvailability) {
        super(lifecycleFragment, googleApiAvailability);
        this.listeners = new ArraySet<>();
        this.controller = googleApiManager;
        // launcher is the superclass state set by the super call above, read here through an
        // ActivityHolder cast.
        ActivityLauncher launcher = ((ActivityHolder) this).launcher;
        // Decode the packed registration tag
        short key = (short) (SecureRandomSource2.getFallbackInt() ^ 0x3ccf);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CodePointCodec codec = CodePointCodec.forCodePoint(codePoint);
            codes[index] = codec.fromValue(key + key + key + index + codec.toValue(codePoint));
            index++;
        }
        // Registering from the constructor means any later lookup on this launcher can find the
        // instance without the caller storing it.
        launcher.addCallback(new String(codes, 0, index), this);
    }

    public static void attachListener(Activity activity, ClientRequestManager googleApiManager, TypedHandle<?> status) {
        ActivityLauncher FragHelper = ActivityHolder.getLauncher(activity);
        LifecycleListenerFragment helperFragment = FragHelper.getCallbackOrNull(CryptoUtil2.decodeOffsetString("", (short) (RandomState.getSeed() ^ 0x4028), (short) (RandomState.getSeed() ^ 0x33cc)), LifecycleListenerFragment.class);
        if (helperFragment == null) {
            helperFragment = new LifecycleListenerFragment(FragHelper, googleApiManager);
        }
        // A null handle is rejected before it reaches the listener set.
        Preconditions3.checkNotNullWithMessage(status, TextTools.decode("", (short) (RandomSource.nextInt2() ^ 0x1e03)));
        helperFragment.listeners.add(status);
        // Runs for both a reused and a newly created helper, so the manager sees each added
        // handle.
        googleApiManager.updateScope(helperFragment);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.controller.clearScope(this);
    }

    @Override
    public final void onDetach() {
        this.controller.refreshAllTrackers();
    }

    private final void checkAndRegister() {
        // With no listeners the manager is not called at all.
        if (!this.listeners.isEmpty()) {
            this.controller.updateScope(this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        checkAndRegister();
    }

    @Override
    public void onStop() {
        super.onStop();
        checkAndRegister();
    }

    @Override
    public final void onPermissionResult(ConnectionResult connectionResult, int emergencyCallWarnings) {
        this.controller.reportError(connectionResult, emergencyCallWarnings);
    }

    public final ArraySet<TypedHandle<?>> getListeners() {
        return this.listeners;
    }
}
