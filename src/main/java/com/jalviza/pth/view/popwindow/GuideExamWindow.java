/*
 * PopupWindow form of the two-step exam tip. It fills the full width and the screen height over a
 * half-transparent black backdrop, is focusable, and can be dismissed by an outside touch. Taps on
 * the container move pos from the first tip image to page_newcomer_tips_2, and the next tap
 * dismisses. It posts no EventBus event.
 */
package com.jalviza.pth.view.popwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.jalviza.pth.R;
import com.jalviza.pth.common.tools.Utils;

public class GuideExamWindow extends PopupWindow {

    /**
     * Step counter shared by all taps on this popup; it goes from 0 to 1 and is never reset.
     */
    private int pos;
    private View view;
    private RelativeLayout rlContainer;
    private ImageView ivIcon;


    public GuideExamWindow(Context context) {
        super(context);
        init(context);
    }


    private void init(final Context context) {
        view = LayoutInflater.from(context).inflate(R.layout.guide_exam_pop, null);
        rlContainer = view.findViewById(R.id.rl_container);
        ivIcon = view.findViewById(R.id.iv_guide);
        setOutsideTouchable(true);

        this.setContentView(view);
        // Uses the measured screen height, so the context has to be an Activity or the cast
        // throws.
        this.setHeight(Utils.getScreenHeight((Activity) context));
        this.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setBackgroundDrawable(new ColorDrawable(0x7f000000));

        this.setClippingEnabled(false);
        // ADJUST_RESIZE asks the window to resize when a soft keyboard appears.
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        rlContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The first tap only changes the image and the popup stays open; any tap after
                // that dismisses.
                if (pos == 0) {
                    pos++;
                    ivIcon.setImageResource(R.mipmap.page_newcomer_tips_2);
                } else {
                    dismiss();
                }
            }
        });
    }


}
