/*
 * Draws words in a grid of twelve cells per row, with thin frame lines and each word centred in
 * its cell. init sizes the cells from the screen width, setData copies the list and sets the
 * view's height to fit the rows, and onDraw paints the lines and the text from those shared
 * fields, switching text paint by row parity.
 */
package com.jalviza.pth.view.test;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.jalviza.pth.common.tools.Utils;
import com.jalviza.pth.common.tools.WordUtils;

import java.util.ArrayList;
import java.util.List;

public class ShowWordView extends View {
    private Context context;
    private List<String> mData = new ArrayList<String>();
    private Paint paintWordSingle;
    private Paint paintWordDouble;
    private Paint paintFrame;
    private int lines;
    private int screenWidth;
    private int singleCellWidth;
    private int singleCellHeight;

    public ShowWordView(Context context) {
        super(context);
        init(context);
    }

    public ShowWordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Copies the list and sets the layout height to whole rows, so the view must already have
     * layout params. The row count is the ceiling of size/12: 25 words give 3 rows and 24 give 2.
     */
    public void setData(List<String> data) {
        mData.clear();
        mData.addAll(data);
        ViewGroup.LayoutParams params = getLayoutParams();
        if (mData.size() % 12 == 0) {
            lines = mData.size() / 12;
        } else {
            lines = mData.size() / 12 + 1;
        }
        params.height = singleCellHeight * lines;
        setLayoutParams(params);
    }

    /**
     * The context must be an Activity for the screen-width call. The cell width is the screen
     * width less 20dp of margin, split into twelve, and each cell is 2dp taller than it is wide.
     */
    private void init(Context context) {
        this.context = context;
        screenWidth = Utils.getScreenWidth((Activity) context);
        singleCellWidth = (screenWidth - Utils.dpToPx(context, 20)) / 12;
        singleCellHeight = singleCellWidth + Utils.dpToPx(context, 2);
        paintWordSingle = new Paint();
        paintWordSingle.setColor(Color.parseColor("#373C45"));
        paintWordSingle.setAntiAlias(true);
        paintWordSingle.setTextSize(Utils.dpToPx(context, 14));
        paintWordDouble = new Paint();
        paintWordDouble.setColor(Color.parseColor("#2E95FF"));
        paintWordDouble.setAntiAlias(true);
        paintWordDouble.setTextSize(Utils.dpToPx(context, 14));
        paintFrame = new Paint();
        paintFrame.setColor(Color.parseColor("#D5DCE6"));
        paintFrame.setAntiAlias(true);
        paintFrame.setStrokeWidth(1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawing lines+1 horizontal rules bounds every row, bottom edge included.
        for (int i = 0; i <= lines; i++) {
            canvas.drawLine(0, 0 + singleCellHeight * i, screenWidth, 0 + singleCellHeight * i, paintFrame);
        }
        for (int i = 0; i <= 12; i++) {
            canvas.drawLine(singleCellWidth * i, 0, singleCellWidth * i, singleCellHeight * lines, paintFrame);
        }
        for (int i = 0; i < mData.size(); i++) {
            // x holds the row and y the column; for i = 13, x is 1 and y is 1, so the word sits in
            // the second row and is drawn with the second paint.
            int x = i / 12;
            int y = i % 12;
            int xStay = singleCellWidth * y + (singleCellWidth - WordUtils.getTextWidth(paintWordSingle, mData.get(i))) / 2;
            // The baseline sits 9dp above the bottom edge of the cell.
            int yStay = singleCellHeight * x + singleCellHeight - Utils.dpToPx(context, 9);
            // Alternate row colors
            if (x % 2 == 0) {
                canvas.drawText(mData.get(i), xStay, yStay, paintWordSingle);
            } else {
                canvas.drawText(mData.get(i), xStay, yStay, paintWordDouble);
            }
        }
    }
}
