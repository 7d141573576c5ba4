/*
 * Binds the character-list activity's RecyclerView and TopLayout fields and routes clicks on
 * rl_word to the activity's no-argument onClick(), which receives no view. unbind() clears both
 * fields, removes the rl_word listener, and throws if the binding was already cleared.
 */
package com.jalviza.pth.ui.practice.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalviza.pth.R;
import com.jalviza.pth.view.TopLayout;

public class SinglePracticeCharacterShowActivity_ViewBinding implements Unbinder {
  private SinglePracticeCharacterShowActivity target;

  private View rlWordClickView;

  public SinglePracticeCharacterShowActivity_ViewBinding(
      SinglePracticeCharacterShowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SinglePracticeCharacterShowActivity_ViewBinding(
      final SinglePracticeCharacterShowActivity target, View source) {
    this.target = target;

    View view;
    target.rvPractice = Utils.findRequiredViewAsType(source, R.id.rv_practice, "field 'rvPractice'", RecyclerView.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", TopLayout.class);
    // rl_word is bound only for its click, so the binding keeps it rather than the activity;
    // unbind() needs this reference to remove the listener.
    view = Utils.findRequiredView(source, R.id.rl_word, "method 'onClick'");
    rlWordClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    SinglePracticeCharacterShowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPractice = null;
    target.topLayout = null;

    rlWordClickView.setOnClickListener(null);
    rlWordClickView = null;
  }
}
