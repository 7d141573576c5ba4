/*
 * Connects ExamPreparationActivity's six view fields and its click handling to the layout. Each
 * required view is looked up in source and cast into the activity, and the four clickable ids get
 * a DebouncingOnClickListener that forwards to target.onClick. The clickable views are kept so
 * unbind can remove their listeners. unbind can run only once and nulls the target and every bound
 * field.
 */
package com.jalviza.pth.ui.exam.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalviza.pth.R;
import com.jalviza.pth.view.VoicePromptPlayView;

public class ExamPreparationActivity_ViewBinding implements Unbinder {
  private ExamPreparationActivity target;

  private View view2131296532;
  private View view2131297240;
  private View view2131296728;
  private View view2131297304;

  /**
   * Searches from the activity's decor view, so binding needs the content view already set.
   */
  public ExamPreparationActivity_ViewBinding(ExamPreparationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExamPreparationActivity_ViewBinding(final ExamPreparationActivity target, View source) {
    this.target = target;

    View view;
    // tv_exit_exam, tv_next and ll_play_voice are both fields and click sources, so each is found
    // once, cast, stored and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_exit_exam, "field 'tvExitExam' and method 'onClick'");
    target.tvExitExam = Utils.castView(view, R.id.tv_exit_exam, "field 'tvExitExam'", TextView.class);
    view2131297240 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onClick'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    view2131297304 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Fields without clicks use findRequiredViewAsType, which throws, naming the quoted field, if
    // the view is missing or has another type.
    target.voicePromptView = Utils.findRequiredViewAsType(source, R.id.voice_prompt_view, "field 'voicePromptView'", VoicePromptPlayView.class);
    target.ivVoice = Utils.findRequiredViewAsType(source, R.id.iv_voice, "field 'ivVoice'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_play_voice, "field 'llPlayVoice' and method 'onClick'");
    target.llPlayVoice = Utils.castView(view, R.id.ll_play_voice, "field 'llPlayVoice'", LinearLayout.class);
    view2131296728 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    // iv_close only has a click handler, so no activity field is assigned.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    view2131296532 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ExamPreparationActivity target = this.target;
    // Guards against a second unbind, when the stored views are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvExitExam = null;
    target.tvNext = null;
    target.voicePromptView = null;
    target.ivVoice = null;
    target.llPlayVoice = null;
    target.tvNotice = null;

    // Removing the listeners drops the views' references to the activity, and the nulled tvNotice
    // makes the delayed hide skip its work.
    view2131297240.setOnClickListener(null);
    view2131297240 = null;
    view2131297304.setOnClickListener(null);
    view2131297304 = null;
    view2131296728.setOnClickListener(null);
    view2131296728 = null;
    view2131296532.setOnClickListener(null);
    view2131296532 = null;
  }
}
