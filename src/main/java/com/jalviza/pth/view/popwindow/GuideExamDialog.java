/*
 * Two-step onboarding tip shown as a full-screen dialog. onCreate gives the window a transparent
 * background, anchors it at the top, and sizes it to full width and the screen height. The
 * container's click handler uses pos as a step counter: the first tap swaps in the second tip
 * image, and the next tap dismisses. The Context must be an Activity because of the screen-height
 * cast.
 */
package com.jalviza.pth.view.popwindow;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jalviza.pth.R;
import com.jalviza.pth.common.tools.Utils;

/**
 * 功能:    新手引导对话框 提示页
 */
public class GuideExamDialog extends AlertDialog {
    /**
     * Step counter that starts at 0 for each new instance and only ever moves to 1.
     */
    int pos;
    private Context context;
    private RelativeLayout rlContainer;
    private ImageView ivGuide;


    public GuideExamDialog(Context context) {
        super(context, R.style.FullDialog);
        this.context = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.guide_exam_pop_dialog);
        getWindow().setGravity(Gravity.TOP);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // An explicit screen height makes the dialog cover the whole screen instead of wrapping
        // its content; a non-Activity context throws ClassCastException here.
        int screenHeight = Utils.getScreenHeight((Activity) context);
        lp.height = screenHeight;
        getWindow().setAttributes(lp);
        rlContainer = findViewById(R.id.rl_container);
        ivGuide = findViewById(R.id.iv_guide);
        rlContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // pos is never reset, so on a given instance only the first tap ever swaps the
                // image, and every later tap dismisses.
                if (pos == 0) {
                    pos++;
                    ivGuide.setImageResource(R.mipmap.page_newcomer_tips_2);
                } else {
                    dismiss();
                }

            }
        });
    }
}
