/*
 * First onboarding overlay shown as a PopupWindow. It inflates guide_pop at full width and screen
 * height over a half-transparent black backdrop. A tap on the container dismisses it and posts
 * ShowGuideEvent(1) on the default EventBus, the same pattern Guide2PopWindow follows with 2.
 */
package com.jalviza.pth.view.popwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.jalviza.pth.R;
import com.jalviza.pth.common.tools.Utils;

import org.greenrobot.eventbus.EventBus;

public class GuidePopWindow extends PopupWindow {

    private View  view;
    private RelativeLayout rlContainer;


    public GuidePopWindow(Context context) {
        super(context);
        init(context);
    }


    private void init(final Context context) {
        view = LayoutInflater.from(context).inflate(R.layout.guide_pop, null);
        rlContainer = view.findViewById(R.id.rl_container);
        // Combined with the focusable flag and background drawable set below, a touch outside the
        // content view dismisses the popup.
        setOutsideTouchable(true);

        this.setContentView(view);
        // The height comes from the screen size through an Activity cast, so a non-Activity
        // context throws ClassCastException.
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
                dismiss();
                EventBus.getDefault().post(new ShowGuideEvent(1));
            }
        });
    }


}
