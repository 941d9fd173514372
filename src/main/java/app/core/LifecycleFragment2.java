/*
 * Attaches one platform Fragment per Activity and forwards its lifecycle calls to ActivityHolder
 * objects registered under string ids. getOrAdd checks a weak per-activity cache first, then the
 * FragmentManager by tag, and adds a new fragment only when neither yields one. The state field
 * holds the last lifecycle step seen, from 1 for created up to 5 for destroyed. A
 * CallbackStateRunnable is posted for each holder registered after creation. Saved state is split
 * per holder, each getting its own Bundle under its id.
 */
package app.core;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.collection.ArrayMap;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.WeakHashMap;

public final class LifecycleFragment2 extends Fragment implements ActivityLauncher {
   /**
    * Weak keys and weak references let both the Activity and its fragment be collected; the map
    * serves as a fast path in front of the FragmentManager lookup.
    */
   public static WeakHashMap<Activity, WeakReference<LifecycleFragment2>> activityFragments = new WeakHashMap();
   public Bundle savedState;
   /**
    * ArrayMap is wrapped in a synchronized map, so single puts and gets are atomic.
    */
   public Map<String, ActivityHolder> callbacks = Collections.synchronizedMap(new ArrayMap<>());
   /**
    * 0 until onCreate runs; onCreate, onStart, onResume, onStop and onDestroy set 1 to 5, and a
    * restart after stop sets it back to 2.
    */
   public int state = 0;

   public static LifecycleFragment2 getOrAdd(Activity activity) {
      String tag = CharDecoder.unmask("", (short)(KeySource.value() ^ 0x4787), (short)(KeySource.value() ^ 0x4cc4));
      // A cached fragment that is still live for this exact activity is returned without touching
      // the FragmentManager.
      WeakReference<LifecycleFragment2> frWeak = (WeakReference)activityFragments.get(activity);
      if (frWeak != null) {
         LifecycleFragment2 fr = (LifecycleFragment2)frWeak.get();
         if (fr != null) {
            return fr;
         }
      }

      LifecycleFragment2 fr;
      try {
         // A fragment of another class under the same tag raises ClassCastException, rethrown as
         // IllegalStateException with the cause kept.
         fr = (LifecycleFragment2)activity.getFragmentManager().findFragmentByTag(tag);
      } catch (ClassCastException e) {
         short key = (short)(KeySource.value() ^ 0x3ac);
         int[] codes = new int["".length()];
         CodePointReader reader = new CodePointReader("");
         int length = 0;
         while (reader.hasNext()) {
            int point = reader.next();
            CharCodec codec = CharCodec.of(point);
            codes[length] = codec.encode(key + key + length + codec.decode(point));
            ++length;
         }

         throw new IllegalStateException(new String(codes, 0, length), e);
      }

      // A fragment being removed is not reused. commitAllowingStateLoss lets the add run even
      // after state was saved, and because the commit runs later, filling the cache right away
      // stops a second call from adding a duplicate.
      if (fr == null || fr.isRemoving()) {
         fr = new LifecycleFragment2();
         FragmentManager fm = activity.getFragmentManager();
         try {
            ExceptionNoise.randomException();
         } catch (Exception e) {
            // ignored
         }
         fm.beginTransaction().add(fr, tag).commitAllowingStateLoss();
      }

      activityFragments.put(activity, new WeakReference(fr));
      return fr;
   }

   @Override
   public final <T extends ActivityHolder> T getCallback(String id, Class<T> callbackType) {
      // A missing id gives null; a holder of another type makes Class.cast throw
      // ClassCastException.
      return callbackType.cast(this.callbacks.get(id));
   }

   @Override
   public final void putCallback(String id, ActivityHolder callback) {
      // Each id is registered once; a duplicate throws IllegalArgumentException naming the id and
      // leaves the first holder in place.
      if (!this.callbacks.containsKey(id)) {
         this.callbacks.put(id, callback);
         // Once onCreate has run, the holder has missed earlier calls, so a CallbackStateRunnable
         // carrying this fragment, the holder and its id is posted to the main looper.
         if (this.state > 0) {
            (new SafeHandler(Looper.getMainLooper())).post(new CallbackStateRunnable(this, callback, id));
         }

      } else {
         short seed = (short)(SeedSource.value() ^ 0xffffae86);
         short offset = (short)(SeedSource.value() ^ 0xffffba5b);
         int[] codes = new int["".length()];
         CodePointReader reader = new CodePointReader("");
         int length = 0;
         while (reader.hasNext()) {
            int point = reader.next();
            CharCodec codec = CharCodec.of(point);
            codes[length] = codec.encode(codec.decode(point) - (seed + length) - offset);
            ++length;
         }

         short key = (short)(XorSource.value() ^ 0x77d5);
         int[] suffixCodes = new int["".length()];
         CodePointReader suffixReader = new CodePointReader("");
         int suffixLength = 0;
         while (suffixReader.hasNext()) {
            int point = suffixReader.next();
            CharCodec codec = CharCodec.of(point);
            suffixCodes[suffixLength] = codec.encode(codec.decode(point) - (key + key + key + suffixLength));
            ++suffixLength;
         }

         throw new IllegalArgumentException(new StringBuilder(59 + String.valueOf(id).length()).append(new String(codes, 0, length)).append(id).append(new String(suffixCodes, 0, suffixLength)).toString());
      }
   }

   @Override
   public final boolean isCreated() {
      // Also true after onStop (4) and onDestroy (5), since only the number is compared with 0.
      return this.state > 0;
   }

   @Override
   public final boolean isStarted() {
      // True from onStart on, including after onStop (4) and onDestroy (5).
      return this.state >= 2;
   }

   @Override
   public final Activity getHostActivity() {
      return this.getActivity();
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.state = 1;
      // Kept so savedStateOf can return it later.
      this.savedState = savedInstanceState;
      Iterator it = this.callbacks.entrySet().iterator();

      // Each holder gets only the sub-bundle stored under its own id by onSaveInstanceState, or
      // null on a fresh start.
      while(it.hasNext()) {
         Entry<String, ActivityHolder> entry = (Entry)it.next();
         ((ActivityHolder)entry.getValue()).onCreate(savedInstanceState != null ? savedInstanceState.getBundle((String)entry.getKey()) : null);
      }

   }

   @Override
   public final void onStart() {
      super.onStart();
      this.state = 2;
      Iterator it = this.callbacks.values().iterator();

      while(it.hasNext()) {
         ActivityHolder callback = (ActivityHolder)it.next();
         callback.onStart();
      }

   }

   @Override
   public final void onResume() {
      super.onResume();
      this.state = 3;
      Iterator it = this.callbacks.values().iterator();

      while(it.hasNext()) {
         ActivityHolder callback = (ActivityHolder)it.next();
         callback.onResume();
      }

   }

   @Override
   public final void onActivityResult(int requestCode, int resultCode, Intent data) {
      // Every holder receives every result, so each holder must check requestCode itself.
      super.onActivityResult(requestCode, resultCode, data);
      Iterator it = this.callbacks.values().iterator();

      while(it.hasNext()) {
         ActivityHolder callback = (ActivityHolder)it.next();
         callback.onActivityResult(requestCode, resultCode, data);
      }

   }

   @Override
   public final void onSaveInstanceState(Bundle outState) {
      super.onSaveInstanceState(outState);
      // Each holder writes into a fresh Bundle stored under its id, the same key onCreate reads
      // back.
      if (outState != null) {
         Iterator it = this.callbacks.entrySet().iterator();

         while(it.hasNext()) {
            Entry<String, ActivityHolder> entry = (Entry)it.next();
            Bundle cb = new Bundle();
            ((ActivityHolder)entry.getValue()).onSaveInstanceState(cb);
            outState.putBundle((String)entry.getKey(), cb);
         }

      }
   }

   @Override
   public final void onStop() {
      super.onStop();
      this.state = 4;
      Iterator it = this.callbacks.values().iterator();

      while(it.hasNext()) {
         ActivityHolder callback = (ActivityHolder)it.next();
         callback.onStop();
      }

   }

   @Override
   public final void onDestroy() {
      super.onDestroy();
      this.state = 5;
      Iterator it = this.callbacks.values().iterator();

      while(it.hasNext()) {
         ActivityHolder callback = (ActivityHolder)it.next();
         callback.onDestroy();
      }

   }

   @Override
   public final void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
      // Each holder's dump output follows the fragment's own and uses the same prefix.
      super.dump(prefix, fd, writer, args);
      Iterator it = this.callbacks.values().iterator();

      while(it.hasNext()) {
         ActivityHolder callback = (ActivityHolder)it.next();
         callback.dump(prefix, fd, writer, args);
      }

   }

   /**
    * Static accessors read a fragment's state and saved bundle from outside the instance.
    */
   public static int stateOf(LifecycleFragment2 fragment) {
      return fragment.state;
   }

   public static Bundle savedStateOf(LifecycleFragment2 fragment) {
      return fragment.savedState;
   }
}
