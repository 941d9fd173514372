/*
 * Adapts a RecyclerView to the MenuView interface. Every constructor chains to the three-argument
 * one, which installs a vertical, non-reversed LinearLayoutManager. The menu passed to initialize
 * is ignored, and getWindowAnimations reports no animation.
 */
package app.core;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that implements the MenuView interface.
 */
public class MenuRecyclerView extends RecyclerView implements MenuView {
  public MenuRecyclerView(Context context) {
    this(context, null);
  }

  public MenuRecyclerView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public MenuRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // Set in the constructor so every instance lists items top to bottom without the caller
    // supplying a layout manager.
    setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
  }

  @Override
  public void initialize(MenuBuilder menu) {
    // Intentionally empty
  }

  @Override
  public int getWindowAnimations() {
    // Zero means no window animation resource.
    return 0;
  }
}
