/*
 * Mutable holder for three int slots, a long, a swap flag and a state id. Its static setters
 * return the value they write, so they can be used inside expressions. The copy constructor copies
 * all six fields, and normalizeSlots is the only method with logic.
 */
package app.core;

public class SlotState {
  public int slotA;
  public int slotB;
  public int slotC;
  public long wideValue;
  public int swapFlag;
  /**
   * Starts at −1 while every other field starts at 0.
   */
  public int stateId = -1;

  public SlotState() {
  }

  public SlotState(SlotState other) {
    this.slotA = other.getSlotA();
    this.slotB = other.getSlotB();
    this.slotC = other.getSlotC();
    this.wideValue = other.getWideValue();
    this.swapFlag = other.getSwapFlag();
    this.stateId = other.getStateId();
  }

  public int getSlotA() {
    return slotA;
  }

  public int getSlotB() {
    return slotB;
  }

  public int getSlotC() {
    return slotC;
  }

  public long getWideValue() {
    return wideValue;
  }

  public int getSwapFlag() {
    return swapFlag;
  }

  public int getStateId() {
    return stateId;
  }

  /**
   * Swaps slotA and slotB when swapFlag is odd, then clears swapFlag.
   */
  public final void normalizeSlots() {
    // Java's % keeps the sign, so a negative odd flag gives −1 and also swaps; e.g. 3 or −1 swaps,
    // 2 does not. The flag is always cleared, so a second call changes nothing.
    if (swapFlag % 2 != 0) {
      int temp = slotA;
      this.slotA = slotB;
      this.slotB = temp;
    }

    this.swapFlag = 0;
  }

  public static int setSlotA(SlotState state, int i) {
    state.slotA = i;
    return i;
  }

  public static int setSlotB(SlotState state, int i) {
    state.slotB = i;
    return i;
  }

  public static int setStateId(SlotState state, int i) {
    state.stateId = i;
    return i;
  }

  public static int setSlotC(SlotState state, int i) {
    state.slotC = i;
    return i;
  }

  public static long setWideValue(SlotState state, long value) {
    state.wideValue = value;
    return value;
  }

  public static int setSwapFlag(SlotState state, int i) {
    state.swapFlag = i;
    return i;
  }
}
