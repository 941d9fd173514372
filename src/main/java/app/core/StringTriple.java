/*
 * Holds three strings and passes Delimiters.TEL to BaseRecord. The display text appends only the
 * first and third strings through appendTo, so the second string never appears in this class's
 * display output.
 */
package app.core;

public final class StringTriple extends BaseRecord {
  public final String first;
  public final String second;
  public final String third;

  public StringTriple(String first, String second, String third) {
    super(Delimiters.TEL);
    this.first = first;
    this.second = second;
    this.third = third;
  }

  public String getFirst() {
    return first;
  }

  public String getSecond() {
    return second;
  }

  public String getThird() {
    return third;
  }

  @Override
  public String getDisplayText() {
    StringBuilder strBuilder = new StringBuilder(20);
    appendTo(first, strBuilder);
    appendTo(third, strBuilder);
    return strBuilder.toString();
  }
}
