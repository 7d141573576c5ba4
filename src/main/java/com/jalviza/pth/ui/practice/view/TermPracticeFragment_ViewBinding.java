/*
 * Binds TermPracticeFragment's RecyclerView and sends clicks on rl_word, through a debouncing
 * listener, to the fragment's no-argument onClick. unbind clears the field and the listener and
 * throws if run a second time.
 */
package com.jalviza.pth.ui.practice.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalviza.pth.R;

public class TermPracticeFragment_ViewBinding implements Unbinder {
  private TermPracticeFragment target;

  /**
   * Kept so unbind can remove the click listener, which captures the fragment, from a view the
   * fragment holds no field for.
   */
  private View rlWordView;

  /**
   * Only this two-argument form exists, so the fragment must supply its own root view as the
   * source.
   */
  public TermPracticeFragment_ViewBinding(final TermPracticeFragment target, View source) {
    this.target = target;

    View view;
    target.rvPractice = Utils.findRequiredViewAsType(source, R.id.rv_practice, "field 'rvPractice'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_word, "method 'onClick'");
    rlWordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the no-argument onClick, so the fragment does not learn which view was clicked;
        // rl_word is the only source wired here.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    TermPracticeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPractice = null;

    rlWordView.setOnClickListener(null);
    rlWordView = null;
  }
}
