/*
 * Draws a four-column grid of pinyin and character pairs and reports which cell was tapped.
 * setData stores the items plus a separate count that fixes the row count, the layout height and
 * the tap bound. onDraw draws the frame lines, records their coordinates in XList and YList, and
 * paints each item at positions the item carries itself, coloured by its wrong flag. onTouchEvent
 * maps a lift-off point back through those recorded coordinates, so taps resolve against the grid
 * of the last draw.
 */
package com.jalviza.pth.view.test;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.jalviza.pth.common.base.OnItemClickListener;
import com.jalviza.pth.common.tools.Utils;
import com.jalviza.pth.model.test.ShowPinYinCharacter;

import java.util.ArrayList;
import java.util.List;

public class ShowXsPinYinTermView extends View {
    private OnItemClickListener onItemClickListener;
    private Context context;
    private List<ShowPinYinCharacter> mData = new ArrayList<>();
    private Paint paintPinYin;
    private Paint paintWord;
    private Paint paintFrame;
    private int mWidth;
    private int mHeight;
    private int singleCellHeight;
    private int singleCellWidth;
    private int remainderNumber;
    private int lines;
    private int size;
    /**
     * Y coordinates of the horizontal grid lines, rebuilt on each draw and read by onTouchEvent;
     * XList does the same for vertical lines.
     */
    private List<Integer> YList = new ArrayList<>();
    private List<Integer> XList = new ArrayList<>();


    public ShowXsPinYinTermView(Context context) {
        super(context);
        init(context);
    }

    public ShowXsPinYinTermView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * EXACTLY takes the spec size, AT_MOST caps the default at the spec size, and UNSPECIFIED
     * keeps the default; for example, a default of 1080 under AT_MOST 900 gives 900.
     */
    public int measureDimension(int defaultSize, int measureSpec) {
        int result = defaultSize;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else if (specMode == MeasureSpec.AT_MOST) {
            result = Math.min(defaultSize, specSize);
        }
        return result;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The width defaults to the screen width and the height to 174dp, and both then yield to
        // the parent's spec.
        mWidth = measureDimension(Utils.getScreenWidth((Activity) context), widthMeasureSpec);
        mHeight = measureDimension(Utils.dpToPx(context, 174), heightMeasureSpec);
        setMeasuredDimension(mWidth, mHeight);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                // Map the touch point to the grid cell it falls in
                float ex = event.getX();
                float ey = event.getY();
                int xIndex = 0;
                int yIndex = 0;
                // The loop stops at the first matching pair, so a point exactly on a shared line
                // goes to the lower cell. With width 1080, XList is 0, 270, 540, 810, 1080 and x =
                // 300 gives index 1. If no pair matches, the index stays 0.
                for (int i = 0; i < XList.size() - 1; i++) {
                    if (ex >= XList.get(i) && ex <= XList.get(i + 1)) {
                        xIndex = i;
                        break;
                    }
                }
                for (int i = 0; i < YList.size() - 1; i++) {
                    if (ey >= YList.get(i) && ey <= YList.get(i + 1)) {
                        yIndex = i;
                        break;
                    }
                }
                // Rows hold four cells, so row 1, column 1 is item 5; indexes at or past size are
                // ignored.
                int itemNumber = yIndex * 4 + xIndex;
                if (itemNumber < size) {
                    if (onItemClickListener != null) {
                        onItemClickListener.click(itemNumber);
                    }
                }
                break;
        }
        // Returning true for every action keeps the view receiving the gesture after ACTION_DOWN,
        // which is what lets ACTION_UP arrive.
        return true;
    }

    private void init(Context context) {
        this.context = context;
        singleCellHeight = Utils.dpToPx(context, 55);
        paintPinYin = new Paint();
        paintPinYin.setColor(Color.parseColor("#7C8CA6"));
        paintPinYin.setAntiAlias(true);
        paintPinYin.setTextSize(Utils.dpToPx(context, 12));
        paintWord = new Paint();
        paintWord.setColor(Color.parseColor("#373C45"));
        paintWord.setAntiAlias(true);
        paintWord.setTextSize(Utils.dpToPx(context, 16));
        paintFrame = new Paint();
        paintFrame.setColor(Color.parseColor("#D5DCE6"));
        paintFrame.setAntiAlias(true);
        paintFrame.setStrokeWidth(1);
    }

    /**
     * size, not data.size(), sets the rows and the tap bound, and layout params must already
     * exist. For size 10, lines is 3 and remainderNumber is 2; for size 8, lines is 2 and
     * remainderNumber is 0. mHeight is set here too, though the next onMeasure recomputes it.
     */
    public void setData(List<ShowPinYinCharacter> data, int size) {
        this.size = size;
        mData.clear();
        mData.addAll(data);
        ViewGroup.LayoutParams params = getLayoutParams();
        int remainder = size % 4;
        if (remainder == 0) {
            lines = size / 4;
            remainderNumber = 0;
        } else {
            lines = size / 4 + 1;
            remainderNumber = remainder;
        }
        params.height = singleCellHeight * lines;
        mHeight = singleCellHeight * lines;
        setLayoutParams(params);
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        // The cell width comes from the measured width, so the grid follows whatever onMeasure
        // settled on.
        singleCellWidth = mWidth / 4;
        XList.clear();
        YList.clear();
        if (remainderNumber == 0) {
            for (int i = 0; i <= lines; i++) {
                canvas.drawLine(0, 0 + singleCellHeight * i, mWidth, 0 + singleCellHeight * i, paintFrame);
                YList.add(singleCellHeight * i);
            }
            for (int i = 0; i <= 4; i++) {
                canvas.drawLine(singleCellWidth * i, 0, singleCellWidth * i, singleCellHeight * lines, paintFrame);
                XList.add(singleCellWidth * i);
            }
        } else {
            // Only the top edges of the rows are drawn full width here; the bottom edge of the
            // last row is drawn shorter below.
            for (int i = 0; i < lines; i++) {
                canvas.drawLine(0, 0 + singleCellHeight * i, mWidth, 0 + singleCellHeight * i, paintFrame);
                YList.add(singleCellHeight * i);
            }
            for (int i = 0; i <= 4; i++) {
                canvas.drawLine(singleCellWidth * i, 0, singleCellWidth * i, singleCellHeight * (lines - 1), paintFrame);
                XList.add(singleCellWidth * i);
            }
            // Partial last row: only draw as many cells as remain
            canvas.drawLine(0, singleCellHeight * lines, singleCellWidth * remainderNumber, singleCellHeight * lines, paintFrame);
            for (int i = 0; i <= remainderNumber; i++) {
                canvas.drawLine(singleCellWidth * i, singleCellHeight * (lines - 1), singleCellWidth * i, singleCellHeight * lines, paintFrame);
            }
            // Adding the bottom edge keeps YList at lines+1 entries in both branches, so touches
            // in the partial row still resolve.
            YList.add(singleCellHeight * lines);
        }
        for (int i = 0; i < mData.size(); i++) {
            String pinYin = mData.get(i).getPinYin();
            String word = mData.get(i).getWord();
            // The paints are shared, so every item resets both colours: flags 1 and 2 each pick
            // their own colour, and any other value restores the defaults from init.
            if (mData.get(i).getIsWrong() == 1) {
                paintPinYin.setColor(Color.parseColor("#FC586A"));
                paintWord.setColor(Color.parseColor("#FC586A"));
            } else if (mData.get(i).getIsWrong() == 2) {
                paintPinYin.setColor(Color.parseColor("#FF9E2E"));
                paintWord.setColor(Color.parseColor("#FF9E2E"));
            } else {
                paintPinYin.setColor(Color.parseColor("#7C8CA6"));
                paintWord.setColor(Color.parseColor("#373C45"));
            }
            int xStay = mData.get(i).getStayX();
            int yStay = mData.get(i).getStayY();
            int xStayWord = mData.get(i).getStayWordX();
            int yStayWord = mData.get(i).getStayWordY();
            canvas.drawText(pinYin, xStay, yStay, paintPinYin);
            canvas.drawText(word, xStayWord, yStayWord, paintWord);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
