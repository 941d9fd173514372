/*
 * Headless fragment attached to a FragmentActivity that forwards its lifecycle to named
 * ActivityHolder components. getOrAttach finds or adds one instance per activity and caches it
 * weakly. addComponent registers holders, and each Fragment callback records a numeric state and
 * then calls the matching method on every holder. Saved state is kept per holder under that
 * holder's key, written in onSaveInstanceState and handed back in onCreate.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public final class LifecycleFragment extends Fragment implements ActivityLauncher {
    /**
     * Keys and values are both weak, so the cache keeps neither the activity nor the fragment
     * alive.
     */
    public static WeakHashMap<FragmentActivity, WeakReference<LifecycleFragment>> fragmentsByActivity = new WeakHashMap<>();
    public Bundle savedBundle;
    /**
     * Insertion-ordered map keyed by component name. It is synchronized because holders can be
     * added from outside the lifecycle callbacks.
     */
    public Map<String, ActivityHolder> components = Collections.synchronizedMap(new ArrayMap());
    /**
     * Lifecycle stage: 0 before create, then 1 created, 2 started, 3 resumed, 4 stopped and 5
     * destroyed.
     */
    public int state = 0;

    public static LifecycleFragment getOrAttach(FragmentActivity fragmentActivity) {
        LifecycleFragment lifecycleFragment;
        String decodeTriple = Utils2.decodeTriple("", (short) (KeySource.key() ^ 0xffffa7aa));
        WeakReference<LifecycleFragment> weakReference = fragmentsByActivity.get(fragmentActivity);
        // Cache hit: returns the instance while both the entry and its referent still exist.
        if (weakReference != null && (lifecycleFragment = weakReference.get()) != null) {
            return lifecycleFragment;
        }
        try {
            lifecycleFragment = (LifecycleFragment) fragmentActivity.getSupportFragmentManager().findFragmentByTag(decodeTriple);
        } catch (ClassCastException e) {
            throw new IllegalStateException(CryptoUtil2.decodeXorString("", (short) (RandomState.getSeed() ^ 1900)), e);
        }
        // A fragment that is being removed is not reused, so a new one is added under the same
        // tag.
        if (lifecycleFragment == null || lifecycleFragment.isRemoving()) {
            lifecycleFragment = new LifecycleFragment();
            FragmentManager supportFragmentManager = fragmentActivity.getSupportFragmentManager();
            try {
                PayloadLoader.refreshEntries();
            } catch (Exception unused) {
            }
            // Allowing state loss lets the fragment be added even after the activity has saved its
            // state.
            supportFragmentManager.beginTransaction().add(lifecycleFragment, decodeTriple).commitAllowingStateLoss();
        }
        fragmentsByActivity.put(fragmentActivity, new WeakReference<>(lifecycleFragment));
        return lifecycleFragment;
    }

    @Override // app.core.ActivityLauncher
    public final <T extends ActivityHolder> T getComponent(String str, Class<T> cls) {
        return cls.cast(this.components.get(str));
    }

    @Override // app.core.ActivityLauncher
    public final void addComponent(String str, ActivityHolder activityHolder) {
        // Keys are unique. A new holder is stored, and if onCreate has already run, a
        // CallbackRunner for it is posted to the main thread.
        if (!this.components.containsKey(str)) {
            this.components.put(str, activityHolder);
            if (this.state > 0) {
                new SafeHandler(Looper.getMainLooper()).post(new CallbackRunner(this, activityHolder, str));
                return;
            }
            return;
        }
        // Duplicate key: builds an IllegalArgumentException whose message contains the key.
        int length = String.valueOf(str).length();
        short key = (short) (KeyProviderB.key() ^ 0xffffdf38);
        short key2 = (short) (KeyProviderB.key() ^ 0xffff8d6f);
        int[] iArr = new int["".length()];
        CodePointIterator codePointIterator = new CodePointIterator("");
        int i = 0;
        while (codePointIterator.hasNext()) {
            int nextCodePoint = codePointIterator.nextCodePoint();
            CharCodec forCodePoint = CharCodec.forCodePoint(nextCodePoint);
            int decodeUnit = forCodePoint.decodeUnit(nextCodePoint);
            iArr[i] = forCodePoint.encodeUnit(decodeUnit - (key + i) + key2);
            i++;
        }
        StringBuilder append = new StringBuilder(59 + length).append(new String(iArr, 0, i)).append(str);
        short seed = (short) (RandomState.getSeed() ^ 0x799f);
        short seed2 = (short) (RandomState.getSeed() ^ 0x44f);
        int[] iArr2 = new int["".length()];
        CodePointIterator codePointIterator2 = new CodePointIterator("");
        int i6 = 0;
        while (codePointIterator2.hasNext()) {
            int nextCodePoint2 = codePointIterator2.nextCodePoint();
            CharCodec forCodePoint2 = CharCodec.forCodePoint(nextCodePoint2);
            int decodeUnit2 = forCodePoint2.decodeUnit(nextCodePoint2);
            iArr2[i6] = forCodePoint2.encodeUnit(seed + i6 + decodeUnit2 + seed2);
            i6++;
        }
        throw new IllegalArgumentException(append.append(new String(iArr2, 0, i6)).toString());
    }

    @Override // app.core.ActivityLauncher
    public final boolean isCreated() {
        return this.state > 0;
    }

    @Override // app.core.ActivityLauncher
    public final boolean isStarted() {
        return this.state >= 2;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.state = 1;
        this.savedBundle = bundle;
        for (Map.Entry<String, ActivityHolder> entry : this.components.entrySet()) {
            // Each holder receives the sub-bundle saved under its own key, or null on a fresh
            // start.
            entry.getValue().create(bundle != null ? bundle.getBundle(entry.getKey()) : null);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onStart() {
        super.onStart();
        this.state = 2;
        Iterator<ActivityHolder> it = this.components.values().iterator();
        while (it.hasNext()) {
            it.next().start();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onResume() {
        super.onResume();
        this.state = 3;
        Iterator<ActivityHolder> it = this.components.values().iterator();
        while (it.hasNext()) {
            it.next().resume();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        Iterator<ActivityHolder> it = this.components.values().iterator();
        while (it.hasNext()) {
            it.next().activityResult(i, i2, intent);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        if (bundle == null) {
            return;
        }
        // Saves every holder into its own bundle under its key, which is the layout onCreate reads
        // back.
        for (Map.Entry<String, ActivityHolder> entry : this.components.entrySet()) {
            Bundle bundle2 = new Bundle();
            entry.getValue().save(bundle2);
            bundle.putBundle(entry.getKey(), bundle2);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onStop() {
        super.onStop();
        this.state = 4;
        Iterator<ActivityHolder> it = this.components.values().iterator();
        while (it.hasNext()) {
            it.next().stop();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDestroy() {
        super.onDestroy();
        this.state = 5;
        Iterator<ActivityHolder> it = this.components.values().iterator();
        while (it.hasNext()) {
            it.next().destroy();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void dump(String str, FileDescriptor fileDescriptor, PrintWriter printWriter, String[] strArr) {
        super.dump(str, fileDescriptor, printWriter, strArr);
        Iterator<ActivityHolder> it = this.components.values().iterator();
        while (it.hasNext()) {
            it.next().dump(str, fileDescriptor, printWriter, strArr);
        }
    }

    @Override // app.core.ActivityLauncher
    public final Activity getHostActivity() {
        return getActivity();
    }

    /**
     * Static read access to a fragment's state and saved bundle.
     */
    public static int getState(LifecycleFragment lifecycleFragment) {
        return lifecycleFragment.state;
    }

    public static Bundle getSavedBundle(LifecycleFragment lifecycleFragment) {
        return lifecycleFragment.savedBundle;
    }
}
