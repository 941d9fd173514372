/*
 * Holds three date strings that Gson maps to and from the JSON keys last_sanitised, due and
 * overdue, with plain getters and setters. @Expose keeps the fields when Gson is set to include
 * only exposed fields.
 */
package app.core;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReminderDates {

  @SerializedName("last_sanitised")
  @Expose
  public String lastSanitised;
  @SerializedName("due")
  @Expose
  public String due;
  @SerializedName("overdue")
  @Expose
  public String overdue;

  public String getLastSanitised() {
    return lastSanitised;
  }

  public void setLastSanitised(String lastSanitised) {
    this.lastSanitised = lastSanitised;
  }

  public String getDue() {
    return due;
  }

  public void setDue(String due) {
    this.due = due;
  }

  public String getOverdue() {
    return overdue;
  }

  public void setOverdue(String overdue) {
    this.overdue = overdue;
  }

  @Override
  public String toString() {
    // Each field follows a label produced by a helper call, and string concatenation turns a null
    // field into the text null.
    return ReflectionUtil.decodeString("", (short) (RandomState.getSeed() ^ 0x3f9d))+lastSanitised+""+TextTools.decodeMixed("", (short) (KeyProviderB.getKey() ^ 0xffff8ec1), (short) (KeyProviderB.getKey() ^ 0xffffebae))+due+""+Utils2.decodeTriple("", (short) (RandomSource.nextInt2() ^ 0x5996))+overdue+"";
  }
}
