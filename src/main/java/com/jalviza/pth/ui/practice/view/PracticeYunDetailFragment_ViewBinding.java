/*
 * Wires the detail fragment's views into its fields and routes taps on four of them to its
 * onClick. The constructor looks up each id under source, casts the view to the field's type and
 * assigns it on the target. The record, play, correct-pronunciation and comparison views also get
 * a debouncing listener, and each of those views is kept so unbind can detach its listener. unbind
 * must run at most once, after construction, and leaves every bound field null.
 */
package com.jalviza.pth.ui.practice.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalviza.pth.R;

import www.linwg.org.lib.LCardView;

public class PracticeYunDetailFragment_ViewBinding implements Unbinder {

    /**
     * Set by the constructor and nulled by unbind; a null here is how a repeated unbind is
     * detected.
     */
    private PracticeYunDetailFragment target;

    /**
     * Only views that carry a click listener are kept, so that unbind can remove those listeners.
     */
    private View ivRecordClickView;
    private View playVideoClickView;
    private View cvCorrectPronClickView;
    private View cvVsPronClickView;

    public PracticeYunDetailFragment_ViewBinding(final PracticeYunDetailFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if source has no view with this id, or if the view has
        // another type; the quoted text names the field in that error, so one missing id stops the
        // whole binding.
        target.rvTop = Utils.findRequiredViewAsType(source, R.id.rv_top, "field 'rvTop'", RecyclerView.class);
        target.tvShowWord = Utils.findRequiredViewAsType(source, R.id.tv_show_word, "field 'tvShowWord'", TextView.class);
        target.rlShowWord = Utils.findRequiredViewAsType(source, R.id.rl_show_word, "field 'rlShowWord'", RelativeLayout.class);
        target.ivShowWord = Utils.findRequiredViewAsType(source, R.id.iv_show_word, "field 'ivShowWord'", ImageView.class);
        target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
        View view;
        // A view that is both a field and a click target is looked up once, cast for the field and
        // reused for the listener.
        view = Utils.findRequiredView(source, R.id.iv_record, "field 'ivRecord' and method 'onClick'");
        target.ivRecord = Utils.castView(view, R.id.iv_record, "field 'ivRecord'", ImageView.class);
        ivRecordClickView = view;
        // The anonymous listener holds target, which is why unbind must detach it; a tap arriving
        // right after another debounced tap is dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", VideoView.class);
        view = Utils.findRequiredView(source, R.id.play_video, "field 'playVideo' and method 'onClick'");
        target.playVideo = Utils.castView(view, R.id.play_video, "field 'playVideo'", ImageView.class);
        playVideoClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // ivCorrectPron gets no listener; the taps are forwarded by cvCorrectPron, bound next.
        target.ivCorrectPron = Utils.findRequiredViewAsType(source, R.id.iv_correct_pron, "field 'ivCorrectPron'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.cv_correct_pron, "field 'cvCorrectPron' and method 'onClick'");
        target.cvCorrectPron = Utils.castView(view, R.id.cv_correct_pron, "field 'cvCorrectPron'", LCardView.class);
        cvCorrectPronClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cv_vs_pron, "field 'cvVsPron' and method 'onClick'");
        target.cvVsPron = Utils.castView(view, R.id.cv_vs_pron, "field 'cvVsPron'", LCardView.class);
        cvVsPronClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ivVsPronU = Utils.findRequiredViewAsType(source, R.id.iv_vs_pron_u, "field 'ivVsPronU'", ImageView.class);
    }

    @Override
    public void unbind() {
        PracticeYunDetailFragment target = this.target;
        // Clearing target before anything else makes a second call throw here instead of touching
        // already-null click views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvTop = null;
        target.tvShowWord = null;
        target.rlShowWord = null;
        target.ivShowWord = null;
        target.tvDes = null;
        target.ivRecord = null;
        target.videoView = null;
        target.playVideo = null;
        target.ivCorrectPron = null;
        target.cvCorrectPron = null;
        target.cvVsPron = null;
        target.ivVsPronU = null;

        // Removing each listener ends its hold on the fragment, so a view that outlives the
        // binding no longer reaches it.
        ivRecordClickView.setOnClickListener(null);
        ivRecordClickView = null;
        playVideoClickView.setOnClickListener(null);
        playVideoClickView = null;
        cvCorrectPronClickView.setOnClickListener(null);
        cvCorrectPronClickView = null;
        cvVsPronClickView.setOnClickListener(null);
        cvVsPronClickView = null;
    }
}
