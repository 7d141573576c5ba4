/*
 * Butter Knife binding for XsExamActivity: the constructor finds each required view under the
 * given root, casts it and assigns it to the activity's fields. It also routes taps on the next
 * and exit-test containers to the activity's onClick through debouncing listeners. The activity
 * and those two clicked views are kept so that unbind can null every field and detach both
 * listeners, and unbind works only once.
 */
package com.jalviza.pth.ui.exam.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalviza.pth.R;
import com.jalviza.pth.view.VoicePromptPlayView;
import com.jalviza.pth.view.VolumeView;
import com.jalviza.pth.view.test.RecordTimeView;

public class XsExamActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. Unbind nulls it, which marks the binding as cleared.
   */
  private XsExamActivity target;

  /**
   * Kept only so unbind can detach the listener placed on the ll_next view.
   */
  private View llNextView;

  /**
   * No activity field holds the ll_exit_test view, so unbind needs this reference to clear its
   * listener.
   */
  private View llExitTestView;

  /**
   * Looks views up from the window's decor view, so the content view must be set first or the
   * required lookups throw.
   */
  public XsExamActivity_ViewBinding(XsExamActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A required lookup throws when the id is missing under source or the view's type does not
   * match, and the quoted text names the field in the error.
   */
  public XsExamActivity_ViewBinding(final XsExamActivity target, View source) {
    this.target = target;

    View view;
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
    target.rvWord = Utils.findRequiredViewAsType(source, R.id.rv_word, "field 'rvWord'", RecyclerView.class);
    target.tvArticle = Utils.findRequiredViewAsType(source, R.id.tv_article, "field 'tvArticle'", TextView.class);
    target.ivLoad = Utils.findRequiredViewAsType(source, R.id.iv_load, "field 'ivLoad'", ImageView.class);
    target.tvUsedTime = Utils.findRequiredViewAsType(source, R.id.tv_used_time, "field 'tvUsedTime'", TextView.class);
    target.recordTimeView = Utils.findRequiredViewAsType(source, R.id.record_time_view, "field 'recordTimeView'", RecordTimeView.class);
    target.tvExamNumber = Utils.findRequiredViewAsType(source, R.id.tv_exam_number, "field 'tvExamNumber'", TextView.class);
    target.tvExamName = Utils.findRequiredViewAsType(source, R.id.tv_exam_name, "field 'tvExamName'", TextView.class);
    target.volumeView = Utils.findRequiredViewAsType(source, R.id.volume_view, "field 'volumeView'", VolumeView.class);
    target.llControlExam = Utils.findRequiredViewAsType(source, R.id.ll_control_exam, "field 'llControlExam'", LinearLayout.class);
    target.llLeft = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    // ll_next is both a field and a click target, so it is found once, cast for the field and kept
    // uncast for the listener.
    view = Utils.findRequiredView(source, R.id.ll_next, "field 'llNext' and method 'onClick'");
    target.llNext = Utils.castView(view, R.id.ll_next, "field 'llNext'", LinearLayout.class);
    llNextView = view;
    // Rapid repeat taps are filtered out before the clicked view reaches the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.llProgress = Utils.findRequiredViewAsType(source, R.id.ll_progress, "field 'llProgress'", LinearLayout.class);
    target.llExamBottom = Utils.findRequiredViewAsType(source, R.id.ll_exam_bottom, "field 'llExamBottom'", LinearLayout.class);
    target.tvAudition = Utils.findRequiredViewAsType(source, R.id.tv_audition, "field 'tvAudition'", TextView.class);
    target.ivVoice = Utils.findRequiredViewAsType(source, R.id.iv_voice, "field 'ivVoice'", ImageView.class);
    target.voicePromptView = Utils.findRequiredViewAsType(source, R.id.voice_prompt_view, "field 'voicePromptView'", VoicePromptPlayView.class);
    target.llPlayVoice = Utils.findRequiredViewAsType(source, R.id.ll_play_voice, "field 'llPlayVoice'", LinearLayout.class);
    // Exit-test gets only a click listener and no field.
    view = Utils.findRequiredView(source, R.id.ll_exit_test, "method 'onClick'");
    llExitTestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    XsExamActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the view fields lets the view tree be collected even if the activity object lives
    // longer.
    target.llMain = null;
    target.rvWord = null;
    target.tvArticle = null;
    target.ivLoad = null;
    target.tvUsedTime = null;
    target.recordTimeView = null;
    target.tvExamNumber = null;
    target.tvExamName = null;
    target.volumeView = null;
    target.llControlExam = null;
    target.llLeft = null;
    target.llNext = null;
    target.llProgress = null;
    target.llExamBottom = null;
    target.tvAudition = null;
    target.ivVoice = null;
    target.voicePromptView = null;
    target.llPlayVoice = null;

    // Detaching the listeners breaks the path from the views to the anonymous listeners, which
    // capture the activity.
    llNextView.setOnClickListener(null);
    llNextView = null;
    llExitTestView.setOnClickListener(null);
    llExitTestView = null;
  }
}
