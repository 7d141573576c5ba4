/*
 * Notice dialog with a fixed title and four numbered tips on how to record a reading so it can be
 * scored; confirm only closes it. The title and text are set in code after the layout is inflated.
 */
package com.jalviza.pth.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jalviza.pth.R;

/**
 * Explains why a reading may not be scored and how to record so that it is. Opened from
 * BasicDialog's notice link over that dialog.
 */
public class ExamNoticeDialog extends AlertDialog {

    public ExamNoticeDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A transparent window lets the layout's own rounded background show.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_exam_notice);

        ((TextView) findViewById(R.id.tv_title)).setText("测评注意事项");
        ((TextView) findViewById(R.id.tv_content)).setText(
                "1. 请在安静的环境中测试，避免背景噪音；\n"
                        + "2. 手机距离嘴部约20厘米，音量适中，不要过小或过大；\n"
                        + "3. 按顺序完整朗读全部内容，不要漏读、跳读；\n"
                        + "4. 朗读时吐字清晰、语速平稳，避免长时间停顿。");
        // Confirm only dismisses; nothing is reported to the code that opened the dialog.
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
