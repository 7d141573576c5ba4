/*
 * Bottom dialog for picking a practice paper from a wheel list. onCreate fills the PaperWheelView
 * with the given entities, preselects the index stored in BaseSettingSp, and keeps selectPos in
 * step with wheel scrolls, row taps and random picks. Only the confirm button writes selectPos
 * back to BaseSettingSp and posts a ChoosePaperEvent, while the background and the close icon
 * dismiss without saving. show() then docks the window to the bottom at full width.
 */
package com.jalviza.pth.view.popwindow;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalviza.pth.R;
import com.jalviza.pth.common.base.BaseSettingSp;
import com.jalviza.pth.model.practice.PracticeShowEntity;
import com.jalviza.pth.ui.main.message.ChoosePaperEvent;
import com.jalviza.pth.view.PaperWheelView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能描述: 选择套卷弹框
 */

public class ChoosePaperDialog extends Dialog {
    private PaperWheelView paperWheelView; //滚轮
    private RelativeLayout rlTop;  //背景
    private TextView tvChange;  //换一批
    private TextView tvConfirm; //确定
    private ImageView ivClose;  //关闭
    private Context context;
    private Random random;

    private List<PracticeShowEntity> mPracticeList;
    /**
     * Paper index with the wheel offset already removed; it reaches BaseSettingSp only on confirm.
     */
    private int selectPos;

    public ChoosePaperDialog(Context context, List<PracticeShowEntity> practiceList) {
        super(context, R.style.FullDialog);
        mPracticeList = practiceList;
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A transparent window background leaves only the layout's own drawing visible around the
        // content.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.pp_choose_paper);
        ButterKnife.bind(this);

        random = new Random();

        paperWheelView = findViewById(R.id.paper_wheel_view);
        rlTop = findViewById(R.id.pop_layout);
        tvChange = findViewById(R.id.tv_change);
        tvConfirm = findViewById(R.id.tv_confirm);
        ivClose = findViewById(R.id.iv_close);

        // Tapping the outer layout closes the dialog and drops any unsaved change to selectPos.
        rlTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The choice is saved before the event is posted, so the stored value is already
                // updated when the event goes out.
                BaseSettingSp.getInstance().setCurrentChosePaper(selectPos);
                EventBus.getDefault().post(new ChoosePaperEvent());
                dismiss();
            }
        });

        //允许用户更换今日套卷。
        tvChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(context, "homepage_paper_change");
                // Picks an index from 0 to 29 whatever the list size; this local shadows the
                // field, so the next line copies it over explicitly.
                int selectPos = random.nextInt(30);
                ChoosePaperDialog.this.selectPos = selectPos;
                paperWheelView.setSelection(selectPos);
            }
        });

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The offset of 2 set here is the amount both wheel listeners below take off the wheel
        // indices.
        paperWheelView.setOffset(2);
        paperWheelView.setItems(mPracticeList);
        int currentChosePaper = BaseSettingSp.getInstance().getCurrentChosePaper();
        // setSelection is given the plain paper index here and in the change handler, while the
        // listeners receive wheel indices that still include the offset.
        paperWheelView.setSelection(currentChosePaper);
        selectPos = currentChosePaper;

        paperWheelView.setOnWheelViewListener(new PaperWheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, PracticeShowEntity item) {
                super.onSelected(selectedIndex, item);
                //因为有2个占位 ，所以需要-2
                selectPos = selectedIndex - 2;
            }
        });
        paperWheelView.setOnWheelClickListener(new PaperWheelView.OnWheelClickListener() {
            @Override
            public void onClick(int index) {
                super.onClick(index);
                // Row taps get the same correction as scrolling; e.g. wheel index 5 stores paper
                // 3.
                selectPos = index - 2;
            }
        });
    }

    @Override
    public void show() {
        super.show();
        // Runs on every show: the dialog sits on the bottom edge at full width with its height
        // wrapping the layout, and the decor view's padding is cleared so the content reaches the
        // screen edges.
        WindowManager.LayoutParams attr = getWindow().getAttributes();
        attr.gravity = Gravity.BOTTOM;
        attr.width = WindowManager.LayoutParams.MATCH_PARENT;
        attr.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(attr);

    }
}
