/*
 * Binds AuditionActivity's views and click handlers by id, in the form Butter Knife's generated
 * bindings take. The constructor looks up each required view under the source view and stores it
 * in the activity's field. It also routes clicks on the four clickable ids to the activity's
 * onClick. unbind reverses both steps, and the four click views are kept here only so unbind can
 * detach their listeners.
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
import com.jalviza.pth.view.VolumeView;
import com.jalviza.pth.view.test.RecordTimeView;

public class AuditionActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second call to unbind is detected.
   */
  private AuditionActivity target;

  private View playVoiceView;
  private View exitExamView;
  private View topView;
  private View submitView;

  /**
   * Uses the window's decor view as the root, so the activity's content has to be set before this
   * binding is made.
   */
  public AuditionActivity_ViewBinding(AuditionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AuditionActivity_ViewBinding(final AuditionActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is missing or the view has the wrong type, and names the
    // field in the message.
    target.tvExamNumber = Utils.findRequiredViewAsType(source, R.id.tv_exam_number, "field 'tvExamNumber'", TextView.class);
    target.tvExamName = Utils.findRequiredViewAsType(source, R.id.tv_exam_name, "field 'tvExamName'", TextView.class);
    target.volumeView = Utils.findRequiredViewAsType(source, R.id.volume_view, "field 'volumeView'", VolumeView.class);
    target.llControlExam = Utils.findRequiredViewAsType(source, R.id.ll_control_exam, "field 'llControlExam'", LinearLayout.class);
    target.llLeft = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    target.llExamTop = Utils.findRequiredViewAsType(source, R.id.ll_exam_top, "field 'llExamTop'", LinearLayout.class);
    target.tvUsedTime = Utils.findRequiredViewAsType(source, R.id.tv_used_time, "field 'tvUsedTime'", TextView.class);
    target.llProgress = Utils.findRequiredViewAsType(source, R.id.ll_progress, "field 'llProgress'", LinearLayout.class);
    target.llExamBottom = Utils.findRequiredViewAsType(source, R.id.ll_exam_bottom, "field 'llExamBottom'", LinearLayout.class);
    target.tvAudition = Utils.findRequiredViewAsType(source, R.id.tv_audition, "field 'tvAudition'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.voicePromptView = Utils.findRequiredViewAsType(source, R.id.voice_prompt_view, "field 'voicePromptView'", VoicePromptPlayView.class);
    target.ivVoice = Utils.findRequiredViewAsType(source, R.id.iv_voice, "field 'ivVoice'", ImageView.class);
    // ll_play_voice is both a bound field and a click target, so it is found once and then cast to
    // its field type.
    view = Utils.findRequiredView(source, R.id.ll_play_voice, "field 'llPlayVoice' and method 'onClick'");
    target.llPlayVoice = Utils.castView(view, R.id.ll_play_voice, "field 'llPlayVoice'", LinearLayout.class);
    playVoiceView = view;
    // The debouncing listener drops a click that arrives before the previous click has been
    // handled; the same routing is repeated for each click id below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recordTimeView = Utils.findRequiredViewAsType(source, R.id.record_time_view, "field 'recordTimeView'", RecordTimeView.class);
    view = Utils.findRequiredView(source, R.id.ll_exit_exam, "method 'onClick'");
    exitExamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv_top is routed to onClick, which has no case for it.
    view = Utils.findRequiredView(source, R.id.iv_top, "method 'onClick'");
    topView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_submit, "method 'onClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AuditionActivity target = this.target;
    // A second call fails at once instead of working on bindings that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the activity drop its references to the views.
    target.tvExamNumber = null;
    target.tvExamName = null;
    target.volumeView = null;
    target.llControlExam = null;
    target.llLeft = null;
    target.llExamTop = null;
    target.tvUsedTime = null;
    target.llProgress = null;
    target.llExamBottom = null;
    target.tvAudition = null;
    target.tvContent = null;
    target.voicePromptView = null;
    target.ivVoice = null;
    target.llPlayVoice = null;
    target.recordTimeView = null;

    // Listeners are detached so the views no longer call back into the activity.
    playVoiceView.setOnClickListener(null);
    playVoiceView = null;
    exitExamView.setOnClickListener(null);
    exitExamView = null;
    topView.setOnClickListener(null);
    topView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
