/*
 * Binds the views of a TopicActivity layout to that activity's fields and sends clicks from eight
 * views to its onClick, and unbind undoes both. The constructor finds each view in the source
 * hierarchy by resource id and casts it to the field's type. For each clickable view it also keeps
 * a reference in one of the view7f... fields, so that unbind can later clear that view's listener.
 * Every listener forwards the clicked view to target.onClick, so the activity has to tell clicks
 * apart by the view's id. unbind may run only once; a second call throws.
 */
package com.jalviza.pth.ui.practice.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.library.AutoFlowLayout;
import com.jalviza.pth.R;
import com.jalviza.pth.view.TopLayout;
import com.jalviza.pth.view.record.WaveMp3Recorder;

public class TopicActivity_ViewBinding implements Unbinder {
    /**
     * This is the activity whose fields get filled. unbind sets it to null, and that null is how a
     * repeated unbind is detected.
     */
    private TopicActivity target;

    /**
     * These references exist only so that unbind can remove the click listeners. cv_replay,
     * tv_change, cv_change1 and cv_change2 have no matching field on the target, so these
     * references are the only way to reach those views here.
     */
    private View view7f090152;
    private View view7f090128;
    private View view7f09015c;
    private View view7f090506;
    private View view7f090093;
    private View view7f0903a5;
    private View view7f090090;
    private View view7f090091;

    /**
     * Uses the window's decor view as the search root. The activity's content view must already be
     * set when this runs, or the required lookups throw.
     */
    public TopicActivity_ViewBinding(TopicActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final so that the anonymous listeners can capture it. They call the captured
     * activity directly, not the field that unbind later clears.
     */
    public TopicActivity_ViewBinding(final TopicActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if source holds no view with this id or the view is not of
        // the given class. The quoted description names the field in that exception's message.
        target.topTopic = Utils.findRequiredViewAsType(source, R.id.top_topic, "field 'topTopic'", TopLayout.class);
        target.tvAdviceTitle = Utils.findRequiredViewAsType(source, R.id.tv_advice_title, "field 'tvAdviceTitle'", TextView.class);
        target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
        target.tvAdvice = Utils.findRequiredViewAsType(source, R.id.tv_advice, "field 'tvAdvice'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.sbPractice = Utils.findRequiredViewAsType(source, R.id.sb_practice, "field 'sbPractice'", SeekBar.class);
        target.tvTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_total_time, "field 'tvTotalTime'", TextView.class);
        target.rlTime = Utils.findRequiredViewAsType(source, R.id.rl_time, "field 'rlTime'", RelativeLayout.class);
        // A view that is both a field and a click target is looked up once and then cast. The same
        // instance receives the field, the listener and the view7f090152 reference.
        view = Utils.findRequiredView(source, R.id.iv_pause, "field 'ivPause' and method 'onClick'");
        target.ivPause = Utils.castView(view, R.id.iv_pause, "field 'ivPause'", ImageView.class);
        view7f090152 = view;
        // The debouncing listener drops a second tap that arrives before the first one has been
        // handled, so a rapid double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rlContainer2 = Utils.findRequiredViewAsType(source, R.id.rl_container2, "field 'rlContainer2'", RelativeLayout.class);
        target.llContainer1 = Utils.findRequiredViewAsType(source, R.id.ll_container1, "field 'llContainer1'", LinearLayout.class);
        target.rlBottom1 = Utils.findRequiredViewAsType(source, R.id.rl_bottom1, "field 'rlBottom1'", RelativeLayout.class);
        target.llBottom2 = Utils.findRequiredViewAsType(source, R.id.ll_bottom2, "field 'llBottom2'", LinearLayout.class);
        target.flKeywords = Utils.findRequiredViewAsType(source, R.id.fl_keywords, "field 'flKeywords'", AutoFlowLayout.class);
        target.rlNotice = Utils.findRequiredViewAsType(source, R.id.rl_notice, "field 'rlNotice'", RelativeLayout.class);
        target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_eyes, "field 'ivEyes' and method 'onClick'");
        target.ivEyes = Utils.castView(view, R.id.iv_eyes, "field 'ivEyes'", ImageView.class);
        view7f090128 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_record, "field 'ivRecord' and method 'onClick'");
        target.ivRecord = Utils.castView(view, R.id.iv_record, "field 'ivRecord'", ImageView.class);
        view7f09015c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.llRecord = Utils.findRequiredViewAsType(source, R.id.ll_record, "field 'llRecord'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.wv_record, "field 'wvRecord' and method 'onClick'");
        target.wvRecord = Utils.castView(view, R.id.wv_record, "field 'wvRecord'", WaveMp3Recorder.class);
        view7f090506 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'tvCountDown'", TextView.class);
        // ivReplay is only a field. The clickable replay control is the separate cv_replay view
        // bound below, which has no field.
        target.ivReplay = Utils.findRequiredViewAsType(source, R.id.iv_replay, "field 'ivReplay'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.cv_replay, "method 'onClick'");
        view7f090093 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // tv_change, cv_change1 and cv_change2 all go to the same onClick as the other views, so
        // the activity must use their ids to tell these three apart.
        view = Utils.findRequiredView(source, R.id.tv_change, "method 'onClick'");
        view7f0903a5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cv_change1, "method 'onClick'");
        view7f090090 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cv_change2, "method 'onClick'");
        view7f090091 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        TopicActivity mTarget = target;
        if (mTarget == null) {throw new IllegalStateException("Bindings already cleared.");}
        target = null;

        mTarget.topTopic = null;
        mTarget.tvAdviceTitle = null;
        mTarget.tvTag = null;
        mTarget.tvAdvice = null;
        mTarget.tvContent = null;
        mTarget.tvTime = null;
        mTarget.sbPractice = null;
        mTarget.tvTotalTime = null;
        mTarget.rlTime = null;
        mTarget.ivPause = null;
        mTarget.rlContainer2 = null;
        mTarget.llContainer1 = null;
        mTarget.rlBottom1 = null;
        mTarget.llBottom2 = null;
        mTarget.flKeywords = null;
        mTarget.rlNotice = null;
        mTarget.rlTop = null;
        mTarget.ivEyes = null;
        mTarget.ivRecord = null;
        mTarget.llRecord = null;
        mTarget.wvRecord = null;
        mTarget.tvCountDown = null;
        mTarget.ivReplay = null;

        // The listeners are removed through the kept references, because click-only views such as
        // cv_replay cannot be reached through any field on the activity.
        view7f090152.setOnClickListener(null);
        view7f090152 = null;
        view7f090128.setOnClickListener(null);
        view7f090128 = null;
        view7f09015c.setOnClickListener(null);
        view7f09015c = null;
        view7f090506.setOnClickListener(null);
        view7f090506 = null;
        view7f090093.setOnClickListener(null);
        view7f090093 = null;
        view7f0903a5.setOnClickListener(null);
        view7f0903a5 = null;
        view7f090090.setOnClickListener(null);
        view7f090090 = null;
        view7f090091.setOnClickListener(null);
        view7f090091 = null;
    }
}
