/*
 * First-run guide shown as a full-screen dialog whose layout holds two guide panels. onCreate
 * gives the window a transparent background, anchors it at the top, and sets full width and the
 * screen height. It then wires the container: the first tap hides the first panel and reveals the
 * second, and the next tap dismisses. The Context must be an Activity for the screen-height cast.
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
 * 功能:    新手引导对话框
 */
public class GuidePopDialog extends AlertDialog {
    /**
     * Step counter: 0 while the first panel shows, 1 once the second panel is visible; it is never
     * reset.
     */
    int pos;
    private Context context;
    private RelativeLayout rlGuide1;
    private RelativeLayout rlGuide2;
    private RelativeLayout rlContainer;
    private ImageView ivTop1;
    private ImageView ivTop2;

    public GuidePopDialog(Context context) {
        super(context, R.style.FullDialog);
        this.context = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.guide_pop_dialog);
        getWindow().setGravity(Gravity.TOP);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Sizing from the real screen height lets the guide cover the full screen; the cast throws
        // for a non-Activity context.
        int screenHeight = Utils.getScreenHeight((Activity) context);
        lp.height = screenHeight;
        getWindow().setAttributes(lp);


        rlContainer = findViewById(R.id.rl_container);
        rlGuide1 = findViewById(R.id.rl_guide1);
        rlGuide2 = findViewById(R.id.rl_guide2);
        ivTop1 = findViewById(R.id.iv_top);
        ivTop2 = findViewById(R.id.iv_top2);
        rlContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (pos == 0) {
                    // Panels switch by visibility inside the one inflated layout rather than by
                    // swapping images, so both panels must exist in guide_pop_dialog.
                    rlGuide1.setVisibility(View.GONE);
                    rlGuide2.setVisibility(View.VISIBLE);
                    pos++;
                }else {
                    dismiss();
                }
            }
        });
    }
}
