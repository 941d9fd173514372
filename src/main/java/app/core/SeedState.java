/*
 * Keeps sixteen 64-bit state slots and derives from them one int seed, computed once and cached.
 * getSeed initializes lazily with double-checked locking on the volatile flag, under LOCK. If the
 * parse in its try block succeeds, the cached value becomes 1; otherwise nextSeed runs ten times
 * and the last result is kept. nextSeed reads the slot at slotIndex, advances the index, mixes
 * both slots into the new one and returns a value derived from the state. get, key, read, seed and
 * value all return getSeed.
 */
package app.core;

public class SeedState {
  public static long slot0 = 6503888949813726420L;
  
  public static long slot1 = 7681014444906411059L;
  
  public static long slot2 = 394285314858444694L;
  
  public static long slot3 = 6543918277178792218L;
  
  public static long slot4 = 6650585796058200876L;
  
  public static long slot5 = 2400044860436131948L;
  
  public static long slot6 = 4296418513938691114L;
  
  public static long slot7 = 6785769937495773784L;
  
  public static long slot8 = 7603363149957838697L;
  
  public static long slot9 = 6002671904838070463L;
  
  public static long slot10 = 1646947692205956349L;
  
  public static long slot11 = 3972147107651942170L;
  
  public static long slot12 = 3230035184455662456L;
  
  public static long slot13 = 8805677077797979518L;
  
  public static long slot14 = 4075247439228882352L;
  
  public static long slot15 = 2158484012028728664L;
  
  /**
   * Volatile, so a thread that sees true outside the lock also sees the cachedSeedValue written
   * before the flag was set.
   */
  public static volatile boolean isInitialized = false;
  
  /**
   * Initial value only; getSeed always completes initialization before it returns this field.
   */
  public static long cachedSeedValue = 16L;
  
  /**
   * Ring position over the sixteen slots; nextSeed keeps it in 0 to 15 by masking with 0xF.
   */
  public static int slotIndex = 0;
  
  public static final Object LOCK = new Object();
  
  public static int getSeed() {
    if (!isInitialized) {
      synchronized (LOCK) {
        if (!isInitialized) {
          try {
            Float.parseFloat("");
            cachedSeedValue = 1L;
          } catch (Exception e) {
            // Rounds 42 through 51 make ten calls; each one advances the state, and only the last
            // return value is kept.
            for (long round = 42L; round < 52L; round++)
              cachedSeedValue = nextSeed(); 
          } 
          // Setting the flag after the value means the volatile write publishes cachedSeedValue.
          isInitialized = true;
        } 
      } 
    } 
    // The cast keeps only the low 32 bits of the cached long.
    return (int)cachedSeedValue;
  }
  
  // xorshift step over the 16-slot state
  public static long nextSeed() {
    long s0 = getSlot(slotIndex);
    // Addition binds before the mask. Example: index 15 becomes 16 & 0xF = 0, wrapping to the
    // first slot.
    slotIndex = slotIndex + 1 & 0xF;
    long s1 = getSlot(slotIndex);
    long x = s1 ^ s1 << 31L;
    // The mixed value replaces the slot just advanced to, so s1 is read once and then overwritten.
    setSlot(slotIndex, x ^ s0 ^ x >> 11L ^ s0 >> 30L);
    String s = String.valueOf(s0);
    if (LOCK.getClass() == SeedState.class)
      return 59835399333L; 
    try {
      return s.getBytes(" ").length * 9513571251110L;
    } catch (Exception e) {
      return getSlot(slotIndex) * 1181783497276652981L;
    } 
  }
  
  public static long getSlot(int idx) {
    switch (idx) {
      case 0:
        return slot0;
      case 1:
        return slot1;
      case 2:
        return slot2;
      case 3:
        return slot3;
      case 4:
        return slot4;
      case 5:
        return slot5;
      case 6:
        return slot6;
      case 7:
        return slot7;
      case 8:
        return slot8;
      case 9:
        return slot9;
      case 10:
        return slot10;
      case 11:
        return slot11;
      case 12:
        return slot12;
      case 13:
        return slot13;
      case 14:
        return slot14;
      case 15:
        return slot15;
    } 
    // An index outside 0 to 15 reads as 0, and setSlot ignores it.
    return 0L;
  }
  
  public static void setSlot(int idx, long value) {
    switch (idx) {
      case 0:
        slot0 = value;
        return;
      case 1:
        slot1 = value;
        return;
      case 2:
        slot2 = value;
        return;
      case 3:
        slot3 = value;
        return;
      case 4:
        slot4 = value;
        return;
      case 5:
        slot5 = value;
        return;
      case 6:
        slot6 = value;
        return;
      case 7:
        slot7 = value;
        return;
      case 8:
        slot8 = value;
        return;
      case 9:
        slot9 = value;
        return;
      case 10:
        slot10 = value;
        return;
      case 11:
        slot11 = value;
        return;
      case 12:
        slot12 = value;
        return;
      case 13:
        slot13 = value;
        return;
      case 14:
        slot14 = value;
        return;
      case 15:
        slot15 = value;
        return;
    } 
  }

  public static int get() {
    return getSeed();
  }

  public static int key() {
    return getSeed();
  }

  public static int read() {
    return getSeed();
  }

  public static int seed() {
    return getSeed();
  }

  public static int value() {
    return getSeed();
  }
}
