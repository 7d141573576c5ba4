/*
 * Connects ExamInputNumberActivity's view fields and click handling to its layout. The constructor
 * looks up each required view in source, casts it into the matching target field, and gives each
 * of the five clickable ids a DebouncingOnClickListener that forwards to target.onClick.
 * References to the clickable views are kept so unbind can detach their listeners. unbind can run
 * only once, after which target and all bound fields are null.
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

public class ExamInputNumberActivity_ViewBinding implements Unbinder {
  private ExamInputNumberActivity target;

  private View view2131296728;
  private View view2131296461;
  private View view2131296532;
  private View view2131297229;
  private View view2131297239;

  /**
   * Uses the activity's decor view as the search root, so the layout must already be set.
   */
  public ExamInputNumberActivity_ViewBinding(ExamInputNumberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExamInputNumberActivity_ViewBinding(final ExamInputNumberActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.voicePromptView = Utils.findRequiredViewAsType(source, R.id.voice_prompt_view, "field 'voicePromptView'", VoicePromptPlayView.class);
    target.ivVoice = Utils.findRequiredViewAsType(source, R.id.iv_voice, "field 'ivVoice'", ImageView.class);
    // ll_play_voice is both a field and a click source, so it is found once, cast, stored and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.ll_play_voice, "field 'llPlayVoice' and method 'onClick'");
    target.llPlayVoice = Utils.castView(view, R.id.ll_play_voice, "field 'llPlayVoice'", LinearLayout.class);
    view2131296728 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_zkz, "field 'etZkz' and method 'onClick'");
    target.etZkz = Utils.castView(view, R.id.et_zkz, "field 'etZkz'", TextView.class);
    view2131296461 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv_close, tv_enter and tv_exit have no field in the activity, so only the listener and the
    // stored reference are set up.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    view2131296532 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_enter, "method 'onClick'");
    view2131297229 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exit, "method 'onClick'");
    view2131297239 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ExamInputNumberActivity target = this.target;
    // A second call fails here rather than calling into the already-null view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.voicePromptView = null;
    target.ivVoice = null;
    target.llPlayVoice = null;
    target.etZkz = null;

    // Listeners are removed so the views no longer hold a reference back to the activity.
    view2131296728.setOnClickListener(null);
    view2131296728 = null;
    view2131296461.setOnClickListener(null);
    view2131296461 = null;
    view2131296532.setOnClickListener(null);
    view2131296532 = null;
    view2131297229.setOnClickListener(null);
    view2131297229 = null;
    view2131297239.setOnClickListener(null);
    view2131297239 = null;
  }
}
