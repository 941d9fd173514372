/*
 * Supplies the app's own widget subclasses whenever AppCompat inflation builds a Button, CheckBox,
 * RadioButton, TextView or AutoCompleteTextView, so layouts that use the plain tags get these
 * classes. Each override passes the context and XML attributes straight to the subclass
 * constructor. Other widget tags fall through to AppCompatViewInflater's defaults.
 */
package app.core;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.app.AppCompatViewInflater;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * Inflates the app's own subclasses of the AppCompat widgets.
 */
public class CustomViewInflater extends AppCompatViewInflater {

  @Override
  public AppCompatButton createButton(Context context, AttributeSet attrs) {
    return new ThemedButton(context, attrs);
  }

  @Override
  public AppCompatCheckBox createCheckBox(Context context, AttributeSet attrs) {
    return new TintedCheckBox(context, attrs);
  }

  @Override
  public AppCompatRadioButton createRadioButton(Context context, AttributeSet attrs) {
    return new ThemedRadioButton(context, attrs);
  }

  @Override
  public AppCompatTextView createTextView(Context context, AttributeSet attrs) {
    return new ThemedTextView(context, attrs);
  }

  @Override
  public AppCompatAutoCompleteTextView createAutoCompleteTextView(Context context, AttributeSet attrs) {
    return new DropDownAutoComplete(context, attrs);
  }

}
