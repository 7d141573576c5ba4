/*
 * A title bar that inflates its own layout into itself and configures it from TopLayout styled
 * attributes. The attributes are icon, right title, divider flag, title colour and title. The left
 * icon and the right title text route taps to a single OnBaseClickListener, as click and
 * rightClick respectively. Setters change the title text, right-title text, title colour and
 * close-icon visibility after construction. initView must run before any setter, because it looks
 * up the child views they use.
 */
package com.jalviza.pth.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalviza.pth.R;
import com.jalviza.pth.common.base.OnBaseClickListener;
import com.jalviza.pth.common.tools.Utils;

public class TopLayout extends RelativeLayout {

    private int iconId;
    private boolean isShowLine;
    private int colorTitle;
    private String title;
    private String rightTitle;

    private ImageView ivIcon;
    private TextView tvTitle;
    private TextView tvRightTitle;
    private View viewDivider;
    private OnBaseClickListener onBaseClickListener;

    public TopLayout(Context context) {
        super(context);
        // With null attrs, obtainStyledAttributes yields no values, so every field takes the
        // default passed to its getter.
        initView(context, null);
    }

    public TopLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.layout_top, this, true);
        // Values are read by index within the styleable array, so these indices must match the
        // order of attributes in the TopLayout styleable declaration.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TopLayout);
        title = a.getString(4);
        iconId = a.getResourceId(0, R.mipmap.navbar_close);
        isShowLine = a.getBoolean(2, false);
        rightTitle = a.getString(1);
        colorTitle = a.getColor(3, Color.parseColor("#373C45"));
        // Every value is read before recycle, since the TypedArray must not be used after it is
        // returned.
        a.recycle();

        ivIcon = view.findViewById(R.id.iv_close);
        tvTitle = view.findViewById(R.id.tv_title);
        viewDivider = view.findViewById(R.id.view_divider);
        tvRightTitle = view.findViewById(R.id.tv_right_title);

        // A blank title keeps whatever text the inflated layout already holds.
        if (!Utils.isBlank(title)) {
            tvTitle.setText(title);
        }

        if (!Utils.isBlank(rightTitle)) {
            tvRightTitle.setVisibility(VISIBLE);
            tvRightTitle.setText(rightTitle);
        } else {
            tvRightTitle.setVisibility(GONE);
        }

        // A colour of 0 is treated as unset and leaves the layout's own text colour. The same
        // check appears in setColorTitle.
        if (0 != colorTitle) {
            tvTitle.setTextColor(colorTitle);
        }
        ivIcon.setImageResource(iconId);
        viewDivider.setVisibility(isShowLine ? VISIBLE : GONE);

        // The listener is looked up at tap time, so it may be set or replaced at any point after
        // construction. Taps do nothing while it is null.
        ivIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onBaseClickListener) {
                    onBaseClickListener.click();
                }
            }
        });

        tvRightTitle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onBaseClickListener) {
                    onBaseClickListener.rightClick();
                }
            }
        });
    }

    public void setCloseVisibility(boolean isShow) {
        ivIcon.setVisibility(isShow ? VISIBLE : GONE);
    }

    public void setTitle(String title) {
        this.title = title;
        tvTitle.setText(title);
    }

    /**
     * Only the text changes. Visibility stays as initView left it, so a bar created without a
     * right title keeps that view hidden.
     */
    public void setRightTitle(String rightTitle) {
        this.rightTitle = rightTitle;
        tvRightTitle.setText(rightTitle);
    }

    public void setColorTitle(int colorTitle) {
        this.colorTitle = colorTitle;
        if (0 != colorTitle) {
            tvTitle.setTextColor(colorTitle);
        }
    }

    public void setOnBaseClickListener(OnBaseClickListener onBaseClickListener) {
        this.onBaseClickListener = onBaseClickListener;
    }
}
