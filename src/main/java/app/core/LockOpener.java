/*
 * Runnable that does nothing until run is called. It then builds three string arguments at runtime
 * and passes them, together with the stored HatchLock, to HatchLock.dispatchLockBroadcast. The
 * first argument comes from a code-point loop keyed by a KeyProviderI value and the second from
 * one keyed by KeyProviderB values. The third comes from Utils2.decodeTriple. Because the key
 * values are read on each run, the arguments are rebuilt every time it executes.
 */
package app.core;

import com.zebra.backsafe.android.Lock.HatchLock;

public class LockOpener
  implements Runnable
{
  public final HatchLock lock;
  
  public LockOpener(HatchLock lock)
  {
    this.lock = lock;
  }
  
  @Override
  public void run()
  {
    HatchLock target = lock;
    short firstSeed = (short)(KeyProviderI.getKey() ^ 0xFFFFBBCE);
    // decode the obfuscated arguments
    int[] firstCodes = new int["".length()];
    CodePointIterator firstIterator = new CodePointIterator("");
    int firstCount = 0;
    while (firstIterator.hasNext())
    {
      int c = firstIterator.next();
      CharCodec codec = CharCodec.forCodePoint(c);
      // The seed is added twice, plus the index, to each code point's value.
      firstCodes[firstCount] = codec.fromValue(firstSeed + firstSeed + firstCount + codec.toValue(c));
      firstCount++;
    }
    String firstArg = new String(firstCodes, 0, firstCount);
    short secondSeed = (short)(KeyProviderB.getKey() ^ 0xFFFF8CFD);
    short secondOffset = (short)(KeyProviderB.getKey() ^ 0xFFFFC6C7);
    int[] secondCodes = new int["".length()];
    CodePointIterator secondIterator = new CodePointIterator("");
    int secondCount = 0;
    while (secondIterator.hasNext())
    {
      int c = secondIterator.next();
      CharCodec codec = CharCodec.forCodePoint(c);
      // Here the seed plus the index is subtracted, and then the offset.
      secondCodes[secondCount] = codec.fromValue(codec.toValue(c) - (secondSeed + secondCount) - secondOffset);
      secondCount++;
    }
    HatchLock.dispatchLockBroadcast(target, firstArg, new String(secondCodes, 0, secondCount), Utils2.decodeTriple("", (short)(SecureRandomSource2.getFallbackInt() ^ 0x580A)));
  }
}
