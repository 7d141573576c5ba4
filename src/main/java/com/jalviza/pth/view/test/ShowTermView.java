/*
 * Shows plain string terms in a five-column grid of 35 dp rows, centring each term in its cell and
 * alternating the text colour by row. Cell width is fixed in init from the screen width minus 20
 * dp, which casts the context to Activity. setData sets the row count and view height, and onDraw
 * draws borders and text from them.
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

public class ShowTermView extends View {
    private Context context;
    private Paint paintWordSingle;
    private Paint paintWordDouble;
    private Paint paintFrame;
    private List<String> mData = new ArrayList<>();
    private int singleCellWidth;
    private int singleCellHeight;
    private int screenWidth;
    private int lines;

    public ShowTermView(Context context) {
        super(context);
        init(context);
    }

    public ShowTermView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void setData(List<String> mData){
        this.mData.clear();
        this.mData.addAll(mData);
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        // Five per row, rounded up: 12 terms give 3 rows and 10 give 2.
        if(mData.size()%5==0){
            lines = mData.size()/5;
        }else{
            lines = mData.size()/5+1;
        }
        layoutParams.height = singleCellHeight*lines;
        setLayoutParams(layoutParams);
    }

    private void init(Context context){
        this.context = context;

        screenWidth = Utils.getScreenWidth((Activity) context);
        singleCellWidth = (screenWidth-Utils.dpToPx(context,20))/5;
        singleCellHeight = Utils.dpToPx(context,35);

        paintWordSingle = new Paint();
        paintWordSingle.setColor(Color.parseColor("#373C45"));
        paintWordSingle.setAntiAlias(true);
        paintWordSingle.setTextSize(Utils.dpToPx(context,14));

        paintWordDouble = new Paint();
        paintWordDouble.setColor(Color.parseColor("#2E95FF"));
        paintWordDouble.setAntiAlias(true);
        paintWordDouble.setTextSize(Utils.dpToPx(context,14));

        paintFrame = new Paint();
        paintFrame.setColor(Color.parseColor("#D5DCE6"));
        paintFrame.setAntiAlias(true);
        paintFrame.setStrokeWidth(1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //外边框
        //画线
        for(int i=0;i<=lines;i++){
            //1>水平线
            canvas.drawLine(0, 0 + singleCellHeight * i, screenWidth, 0 + singleCellHeight * i, paintFrame);
        }
        //画线
        for(int i=0;i<=5;i++){
            //2>垂直线
            canvas.drawLine(0 + singleCellWidth * i, 0, 0 + singleCellWidth * i, 0 + singleCellHeight * (lines), paintFrame);
        }

        // The centring offset uses the width measured with paintWordSingle; both paints share a 14
        // dp size, so it fits either. A 200 px cell with 56 px text gives offset 72.
        for(int i=0;i<mData.size();i++){
            int row = i/5;
            int column = i%5;
            int offset = (singleCellWidth-WordUtils.getTextWidth(paintWordSingle,mData.get(i)))/2;
            int x = singleCellWidth*column + offset;
            // The baseline sits 12 dp above the bottom of the cell.
            int y = singleCellHeight*row + singleCellHeight - Utils.dpToPx(context,12);

            // Rows 0, 2, 4 and so on use the first paint; odd rows use the second.
            if(row%2==0){
                canvas.drawText(mData.get(i),x,y,paintWordSingle);
            }else{
                canvas.drawText(mData.get(i),x,y,paintWordDouble);
            }

        }
    }
}
