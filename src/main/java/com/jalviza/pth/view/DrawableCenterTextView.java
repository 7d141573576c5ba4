/*
 * Shifts the canvas right so that a left compound drawable and its text sit centred as one block,
 * then runs normal TextView drawing on the shifted canvas.
 */
package com.jalviza.pth.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** 图片在左边，文字居中的TextView
 *
 */

public class DrawableCenterTextView extends AppCompatTextView {
	public DrawableCenterTextView(Context context) {super(context);}
	public DrawableCenterTextView(Context context, AttributeSet attrs) {super(context, attrs);}
	
	@Override
	protected void onDraw(Canvas canvas) {
		Drawable[] drawables = getCompoundDrawables();
		if (drawables != null) {
			Drawable drawableLeft = drawables[0];
			if (drawableLeft != null) {
				float textWidth = getPaint().measureText(getText().toString());
				int drawableWidth = drawableLeft.getIntrinsicWidth();
				float bodyWidth = textWidth + drawableWidth + getCompoundDrawablePadding(); //文字、图片与间距的总宽度
				// Example: width 300, text 100, icon 24 and padding 8 give a body of 132 and an
				// offset of 84.
				float offsetLeft = (getWidth() - bodyWidth) / 2;  //向右偏移，使内容整体居中
				canvas.translate(offsetLeft, 0);
			}
		}
		super.onDraw(canvas);
	}
}
