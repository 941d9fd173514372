/*
 * Chooses, from a scan record's sparse array of detected faces, the key whose face has the highest
 * probability, for the ResultObserver base class built with the given mapper and sink.
 */
package app.core;

import android.util.SparseArray;

public class BestKeySelector extends ResultObserver<DetectedFace> {
  public BestKeySelector(KeyMapper<DetectedFace> encoder, ResultSink<DetectedFace> receiver) {
    super(encoder, receiver);
  }

  @Override
  public int selectKey(ScanRecord5<DetectedFace> container) {
    SparseArray<DetectedFace> array = container.getItems();
    // An empty array has no candidate, so it is rejected rather than returning a default key.
    if (array.size() == 0) {
      throw new IllegalArgumentException(CipherReflectionUtil.decode("", (short) (RandomState.seed() ^ 27151), (short) (RandomState.seed() ^ 23548)));
    }

    int bestKey = array.keyAt(0);
    float largestProb = array.valueAt(0).getProbability();

    for (int i = 1; i < array.size(); i++) {
      int key = array.keyAt(i);
      float probabilityOfSmilingClass = array.valueAt(i).getProbability();
      // Strict comparison keeps the earliest key on ties; for example probabilities 0.4, 0.7, 0.7
      // at keys 3, 5, 9 give key 5.
      if (probabilityOfSmilingClass > largestProb) {
        largestProb = probabilityOfSmilingClass;
        bestKey = key;
      }
    }

    return bestKey;
  }

  /**
   * Forwards the given int unchanged to the selector's setMaxRetries.
   */
  public static void applyFocus(BestKeySelector selector, int key) {
    selector.setMaxRetries(key);
  }
}
