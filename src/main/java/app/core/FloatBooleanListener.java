/*
 * Single-method callback that receives a float and a boolean together.
 */
package app.core;

public interface FloatBooleanListener {
    void onValueChanged(float f, boolean z);
}
