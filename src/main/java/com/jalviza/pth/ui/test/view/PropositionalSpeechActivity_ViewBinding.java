/*
 * Binds the views of PropositionalSpeechActivity to its fields, sends taps on the recorder to its
 * onClick, and undoes both in unbind. Lookups go through ButterKnife's Utils, which throws if a
 * required id is missing or has the wrong type.
 */
package com.jalviza.pth.ui.test.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalviza.pth.R;
import com.jalviza.pth.view.TopLayout;
import com.jalviza.pth.view.record.WaveMp3Recorder;

public class PropositionalSpeechActivity_ViewBinding implements Unbinder {
    private PropositionalSpeechActivity target;

    /**
     * Kept so unbind can remove the click listener from the recorder view.
     */
    private View wvRecordView;

    public PropositionalSpeechActivity_ViewBinding(PropositionalSpeechActivity target) {
        // When no source view is given, lookups search the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public PropositionalSpeechActivity_ViewBinding(final PropositionalSpeechActivity target,
                                                   View source) {
        this.target = target;

        View view;
        // The same view serves as both the wvRecord field and the click target, so it is found
        // once and then cast.
        view = Utils.findRequiredView(source, R.id.wv_record, "field 'wvRecord' and method 'onClick'");
        target.wvRecord = Utils.castView(view, R.id.wv_record, "field 'wvRecord'", WaveMp3Recorder.class);
        wvRecordView = view;
        // DebouncingOnClickListener drops a tap that arrives right after a previous one, so a
        // double tap does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", TopLayout.class);
        target.tvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'tvCountDown'", TextView.class);
        target.tvSpeech1 = Utils.findRequiredViewAsType(source, R.id.tv_speech1, "field 'tvSpeech1'", TextView.class);
        target.tvSpeech2 = Utils.findRequiredViewAsType(source, R.id.tv_speech2, "field 'tvSpeech2'", TextView.class);
    }

    @Override
    public void unbind() {
        PropositionalSpeechActivity target = this.target;
        // A second unbind is rejected. Clearing target first marks this binding as used.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.wvRecord = null;
        target.topLayout = null;
        target.tvCountDown = null;
        target.tvSpeech1 = null;
        target.tvSpeech2 = null;

        wvRecordView.setOnClickListener(null);
        wvRecordView = null;
    }
}
