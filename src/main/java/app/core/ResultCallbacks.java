/*
 * Callback set for handing back a result as text, a value, an object, a list, bounds, a Bundle or
 * a named command, plus a completion signal.
 */
package app.core;

import android.os.Bundle;

import java.util.List;

public interface ResultCallbacks {
  void onText(CharSequence text);
  void onValue(Object value);
  void onObject(Object instance);
  void onList(List<?> list);

  void onBounds(int bounds, int contentStart, int contentEnd, int tailStart, int tailEnd);

  void onComplete();
  void onBundle(Bundle bundle);
  void onCommand(String command, Bundle bundle);
}
