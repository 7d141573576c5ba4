/*
 * Inflates view_no_data into itself and switches between a network-error message, an empty-data
 * message and a loading animation by showing or hiding the message block and the loader icon and
 * text. The empty-data icon and text, and the loading text, are read from styled attributes once
 * in initView.
 */
package com.jalviza.pth.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jalviza.pth.R;
import com.jalviza.pth.common.tools.Utils;

public class UiStateView extends RelativeLayout {

    TextView tvContent;
    ImageView ivIcon;
    private ImageView ivLoad;
    private TextView tvLoad;
    private String text;
    private int iconId;
    private String loadText;
    private LinearLayout llNoDataAndError;
    private Context context;

    public UiStateView(Context context) {
        super(context);
        initView(context, null);
    }

    public UiStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public UiStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        this.context = context;
        // Attributes are read by index: 2 is the empty-data text, 0 its icon and 1 the loading
        // text; with no attributes, as in the one-argument constructor, they are null, 0 and null.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.UiStateView);
        text = typedArray.getString(2);
        iconId = typedArray.getResourceId(0, 0);
        loadText = typedArray.getString(1);
        typedArray.recycle();

        View view = LayoutInflater.from(context).inflate(R.layout.view_no_data, this, true);
        tvContent = view.findViewById(R.id.tv_content);
        ivIcon = view.findViewById(R.id.iv_icon);
        ivLoad = view.findViewById(R.id.iv_load);
        tvLoad = view.findViewById(R.id.tv_load);
        llNoDataAndError = view.findViewById(R.id.ll_no_data);

        // If the loading text is blank, the layout's own text is kept.
        if (!Utils.isBlank(loadText)) {
            tvLoad.setText(loadText);
        }
    }

    public void setNetError() {
        llNoDataAndError.setVisibility(View.VISIBLE);
        ivLoad.setVisibility(GONE);
        tvLoad.setVisibility(GONE);
        // Uses a fixed icon and message, whereas setNoData takes both from the attributes.
        ivIcon.setImageResource(R.mipmap.common_img_net);
        tvContent.setText("网络不给力，请稍后再试");
    }

    public void setNoData() {
        llNoDataAndError.setVisibility(View.VISIBLE);
        ivIcon.setImageResource(iconId);
        tvContent.setText(text);
        ivLoad.setVisibility(GONE);
        tvLoad.setVisibility(GONE);
    }

    public void startLoadAnim() {
        tvLoad.setVisibility(View.VISIBLE);
        ivLoad.setVisibility(View.VISIBLE);
        // Glide loads the animation into ivLoad on every call, and the message block is hidden so
        // that only the loader shows.
        Glide.with(context).load(R.mipmap.pth_load).into(ivLoad);
        llNoDataAndError.setVisibility(View.GONE);
    }
}
