/*
 * Full-screen onboarding overlay shown as a PopupWindow: it inflates the guide_pop2 layout over a
 * half-transparent black backdrop and loads the hand image with Glide. A tap anywhere in the
 * container dismisses it and posts ShowGuideEvent(2) on the default EventBus. The Context must be
 * an Activity, because the height comes from Utils.getScreenHeight through a cast.
 */
package com.jalviza.pth.view.popwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.jalviza.pth.R;
import com.jalviza.pth.common.tools.Utils;

import org.greenrobot.eventbus.EventBus;

public class Guide2PopWindow extends PopupWindow {

    private View  view;
    private RelativeLayout rlContainer;
    private ImageView ivHand;


    public Guide2PopWindow(Context context) {
        super(context);
        init(context);
    }


    private void init(final Context context) {
        view = LayoutInflater.from(context).inflate(R.layout.guide_pop2, null);
        rlContainer = view.findViewById(R.id.rl_container);
        ivHand = view.findViewById(R.id.iv_hand);
        // Combined with the focusable flag and background drawable set below, a touch outside the
        // content view dismisses the popup.
        setOutsideTouchable(true);

        this.setContentView(view);
        // The height is the measured screen height rather than MATCH_PARENT; a non-Activity
        // context makes this cast throw ClassCastException.
        this.setHeight(Utils.getScreenHeight((Activity) context));
        this.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        // 0x7f000000 is black with alpha 0x7f, that is 127 of 255, so about half opacity.
        this.setBackgroundDrawable(new ColorDrawable(0x7f000000));

        // With clipping off, the popup is allowed to extend past the screen bounds.
        this.setClippingEnabled(false);
        Glide.with(context).load(R.mipmap.newcomer_img_hand).into(ivHand);
        rlContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                EventBus.getDefault().post(new ShowGuideEvent(2));
            }
        });
    }


}
