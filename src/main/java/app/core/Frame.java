/*
 * Stores two rolls for a game number, rejecting any roll outside 0 to MAX_PINS, and derives from
 * them a pin count and strike, spare and mark flags.
 */
package app.core;

import app.core.XwW;

/**
 * Holds two values, each between 0 and {@link #MAX_PINS}.
 */
public final class Frame extends ValueHolder3 {

  public static final int MAX_PINS = 10;

  public final int firstRoll;
  public final int secondRoll;

  public Frame(int gameNum, int firstRoll, int secondRoll) throws XwW {
    super(gameNum);
    if (firstRoll > MAX_PINS || firstRoll < 0 ||
        secondRoll > MAX_PINS || secondRoll < 0) {
      throw XwW.create();
    }
    this.firstRoll = firstRoll;
    this.secondRoll = secondRoll;
  }

  public int getFirstRoll() {
    return firstRoll;
  }

  public int getSecondRoll() {
    return secondRoll;
  }

  public int getPinCount() {
    // Packs the rolls as decimal digits: rolls 3 and 4 give 34, and rolls 10 and 10 give 110.
    return firstRoll * 10 + secondRoll;
  }
  
  public boolean isStrike() {
    return firstRoll == MAX_PINS;
  }
  
  public boolean isSpare() {
    return secondRoll == MAX_PINS;
  }
  
  public boolean isMark() {
    return firstRoll == MAX_PINS || secondRoll == MAX_PINS;
  }

}
