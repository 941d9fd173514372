package app.core;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * View class for the Sign-In button.
 */
@SuppressWarnings({"ViewConstructor"})
public final class SignInButton extends FrameLayout implements View.OnClickListener {
  /** Callback for when the sign-in button is clicked. */
  public View.OnClickListener clickListener = null;

  public int colorScheme;

  /** Size constants. */
  public static final int SIZE_STANDARD = 1;
  public static final int SIZE_WIDE = 2;

  /** Color scheme constants. */
  public static final int SCHEME_LIGHT = 0;
  public static final int SCHEME_DARK = 2;
  public static final int SCHEME_AUTO = 1;

  /**
   * Size of the Button.
   *
   */
  @Retention(RetentionPolicy.SOURCE)
  public @interface ButtonSize {}

  public static final int SIZE_ICON = 0;
  /** Color scheme of the Button. */
  @Retention(RetentionPolicy.SOURCE)
  public @interface ColorScheme {}
  public int buttonSize;

  /** The view for the sign-in button. */
  public View buttonView;

  /**
   * Constructor. Creates the sign-in button with default values of {@link #SIZE_WIDE} and {@link
   * #SCHEME_LIGHT}.
   */
  
  public SignInButton(Context context) {
    this(context, null);
  }

  /** Constructor. Sets the size and color scheme specified in the attribute set. */
  
  public SignInButton(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  /** Constructor. Sets the size and color scheme specified in the attribute set. */
  
  public SignInButton(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    TypedArray a;
    Resources.Theme theme = context.getTheme();
    // Read the color scheme and size from the attribute set.
    a = theme.obtainStyledAttributes(attrs, StyleIds.SIGN_IN_BUTTON_ATTRS, 0, 0);
    try {
      colorScheme = a.getInt(StyleIds.SIGN_IN_BUTTON_COLOR_SCHEME, SCHEME_LIGHT);
      buttonSize = a.getInt(StyleIds.SIGN_IN_BUTTON_SIZE, SIZE_WIDE);
    } finally {
      a.recycle();
    }
    updateButton(colorScheme, buttonSize);
  }

  /** Set the size of the Button. */
  public final void setButtonSize(@ButtonSize int buttonSize) {
    updateButton(colorScheme, buttonSize);
  }

  /**
   * Set the color scheme for the button.
   */
  public final void setColorScheme(@ColorScheme int colorScheme) {
    updateButton(colorScheme, buttonSize);
  }

  @Deprecated
  public final void setScopes(ServiceName[] scopes) {
    updateButton(colorScheme, buttonSize);
  }

  /** Updates the internal Button's color scheme and size. */
  public final void updateButton(int colorScheme, int buttonSize) {
    this.colorScheme = colorScheme;
    this.buttonSize = buttonSize;
    Context context = getContext();

    if (buttonView != null) {
      removeView(buttonView);
    }
    try {
      buttonView = RemoteViewStub.createView(context, colorScheme, buttonSize);
    } catch (ScanException e) {
      short tagKey = (short) (OffsetSource.get() ^ 0xfffff456);
      int[] tagCodes = new int["".length()];
      CodePointReader tagReader = new CodePointReader("");
      int tagIndex = 0;
      while (tagReader.hasNext()) {
        int codePoint = tagReader.next();
        CharMapper mapper = CharMapper.forCodePoint(codePoint);
        tagCodes[tagIndex] = mapper.fromCode(tagKey + tagKey + tagKey + tagIndex + mapper.toCode(codePoint));
        tagIndex++;
      }
      String tag = new String(tagCodes, 0, tagIndex);
      short messageKey = (short) (NoiseSource.get() ^ 0xffff80b2);
      short messageOffset = (short) (NoiseSource.get() ^ 0xfffffa92);
      int[] messageCodes = new int["".length()];
      CodePointReader messageReader = new CodePointReader("");
      int messageIndex = 0;
      while (messageReader.hasNext()) {
        int codePoint = messageReader.next();
        CharMapper mapper = CharMapper.forCodePoint(codePoint);
        messageCodes[messageIndex] = mapper.fromCode(messageKey + messageIndex + mapper.toCode(codePoint) - messageOffset);
        messageIndex++;
      }
      Log.w(tag, new String(messageCodes, 0, messageIndex));

      // Set the default button to the compatible version
      StyledButton button = new StyledButton(context);
      button.applyStyle(context.getResources(), colorScheme, buttonSize);

      buttonView = button;
    }

    addView(buttonView);
    buttonView.setEnabled(isEnabled());
    buttonView.setOnClickListener(this);
  }

  /**
   * Configure the button with the given color scheme and size.
   */
  @Deprecated
  public final void configure(int colorScheme, int buttonSize, ServiceName[] scopes) {
    updateButton(colorScheme, buttonSize);
  }

  /** {@inheritDoc} */
  
  @Override
  public final void setOnClickListener(View.OnClickListener listener) {
    this.clickListener = listener;
    if (buttonView != null) {
      buttonView.setOnClickListener(this);
    }
  }

  /** Change the enable state of the button. {@inheritDoc} */
  
  @Override
  public final void setEnabled(boolean enabled) {
    super.setEnabled(enabled);
    buttonView.setEnabled(enabled);
  }

  @Override
  public final void onClick(View v) {
    if (clickListener != null && v == buttonView) {
      clickListener.onClick(this);
    }
  }
}
