/*
 * Connects SinglePracticeEssayShowActivity's annotated fields and its rl_word click handler to
 * views in the window, and detaches them again in unbind.
 */
package com.jalviza.pth.ui.practice.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalviza.pth.R;
import com.jalviza.pth.view.TopLayout;

public class SinglePracticeEssayShowActivity_ViewBinding implements Unbinder {
  private SinglePracticeEssayShowActivity target;

  private View rlWordView;

  @UiThread
  public SinglePracticeEssayShowActivity_ViewBinding(SinglePracticeEssayShowActivity target) {
    // The window's decor view is the search root, so any id in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SinglePracticeEssayShowActivity_ViewBinding(final SinglePracticeEssayShowActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has a different type, so the
    // layout must provide rv_practice as a RecyclerView.
    target.rvPractice = Utils.findRequiredViewAsType(source, R.id.rv_practice, "field 'rvPractice'", RecyclerView.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", TopLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_word, "method 'onClick'");
    // Kept only so that unbind can remove the listener.
    rlWordView = view;
    // The debouncing listener drops clicks that arrive before the previous one is handled, so a
    // double tap starts a single practice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SinglePracticeEssayShowActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPractice = null;
    target.topLayout = null;

    rlWordView.setOnClickListener(null);
    rlWordView = null;
  }
}
