/*
 * Lays out characters in a four-column grid of 55 dp rows. onDraw first draws the cell borders,
 * then each character's pinyin and word at coordinates stored in its ShowPinYinCharacter. setData
 * works out the row count and how many cells the last row uses, then sets the height to rows times
 * cell height. onDraw takes the cell width from the measured width, so a partly filled last row is
 * boxed only up to its last used cell. onMeasure casts the context to Activity to read the screen
 * width, so the view needs an Activity context.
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
import com.jalviza.pth.model.test.ShowPinYinCharacter;

import java.util.ArrayList;
import java.util.List;

public class ShowPinYinTermView extends View {

    private Paint paintPinYin;
    private Paint paintWord;
    private Paint paintFrame;
    private List<ShowPinYinCharacter> mData = new ArrayList<>();
    private int singleCellWidth;
    private int singleCellHeight;
    private int mWidth;
    private int mHeight;
    /**
     * Row count, including a partly filled last row.
     */
    private int lines;
    private int pinSize;
    private int wordSize;
    private boolean isShowPinYin = true;
    private Context context;
    /**
     * Cells used in the last row, or 0 when every row is full.
     */
    private int remainderNumber;

    public ShowPinYinTermView(Context context) {
        super(context);
        init(context);
    }

    public ShowPinYinTermView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * EXACTLY takes the parent's size, AT_MOST caps the default at it, and UNSPECIFIED keeps the
     * default.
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
        // The default width is the screen width and the default height 174 dp. mWidth is kept
        // because onDraw derives the cell width from it.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //当宽度或者高度为wrap_contndent时再赋值，当宽度或者高度为match_parent时不管
        mWidth = measureDimension(Utils.getScreenWidth((Activity)context), widthMeasureSpec);
        mHeight = measureDimension(Utils.dpToPx(context,174), heightMeasureSpec);
        setMeasuredDimension(mWidth,mHeight);
    }

    private void init(Context context){
        this.context = context;

        singleCellHeight = Utils.dpToPx(context,55);

        paintPinYin = new Paint();
        paintPinYin.setColor(Color.parseColor("#7C8CA6"));
        paintPinYin.setAntiAlias(true);
        pinSize = 11;
        paintPinYin.setTextSize(Utils.dpToPx(context,pinSize));

        wordSize = 16;
        paintWord = new Paint();
        paintWord.setColor(Color.parseColor("#373C45"));
        paintWord.setAntiAlias(true);
        paintWord.setTextSize(Utils.dpToPx(context,wordSize));

        paintFrame = new Paint();
        paintFrame.setColor(Color.parseColor("#D5DCE6"));
        paintFrame.setAntiAlias(true);
        paintFrame.setStrokeWidth(1);
    }

    public void setData(List<ShowPinYinCharacter> mData){
        this.mData.clear();
        this.mData.addAll(mData);
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        // 10 entries give 3 rows with 2 cells in the last; 8 entries give 2 full rows and
        // remainderNumber 0.
        if(mData.size()%4==0){
            lines = mData.size()/4;
            remainderNumber = 0;
        }else{
            lines = mData.size()/4+1;
            remainderNumber = mData.size()%4;
        }

        layoutParams.height = singleCellHeight*lines;
        mHeight = singleCellHeight*lines;
        setLayoutParams(layoutParams);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Integer division: a 1081 px width gives 270 px cells, and the leftover pixel lies past
        // the right border.
        singleCellWidth = mWidth/4;

        // With full rows there are lines+1 horizontal lines, and five vertical lines spanning
        // every row.
        if(remainderNumber==0){
            //外边框
            //画线
            for(int i=0;i<=lines;i++){
                //1>水平线
                canvas.drawLine(0, 0 + singleCellHeight * i, mWidth, 0 + singleCellHeight * i, paintFrame);
            }
            //画线
            for(int i=0;i<=4;i++){
                //2>垂直线
                canvas.drawLine(0 + singleCellWidth * i, 0, 0 + singleCellWidth * i, 0 + singleCellHeight * (lines), paintFrame);
            }
        }else{
            //外边框
            //画线
            for(int i=0;i<lines;i++){
                //1>水平线
                canvas.drawLine(0, 0 + singleCellHeight * i, mWidth, 0 + singleCellHeight * i, paintFrame);
            }
            // In the partial case the horizontal lines above stop at the top of the last row, and
            // these five verticals stop there too. The last row is then closed separately.
            for(int i=0;i<=4;i++){
                //2>垂直线
                canvas.drawLine(0 + singleCellWidth * i, 0, 0 + singleCellWidth * i, 0 + singleCellHeight * (lines-1), paintFrame);
            }

            // Bottom edge of the partial row, only as wide as its used cells. For 10 entries it
            // spans two cells, and the loop below adds three verticals around them.
            canvas.drawLine(0, 0 + singleCellHeight * lines, 0 + singleCellWidth * remainderNumber, 0 + singleCellHeight * lines, paintFrame);

            for(int i=0;i<=remainderNumber;i++){
                //4>最后一行垂直线
                canvas.drawLine(0 + singleCellWidth * i, 0 + singleCellHeight * (lines-1), 0 + singleCellWidth * i, 0 + singleCellHeight * (lines), paintFrame);

            }
        }

        // Text positions come from each character's stored coordinates, not from the grid cells.
        for(int i=0;i<mData.size();i++){
            ShowPinYinCharacter character = mData.get(i);
            String pinYin = character.getPinYin();
            String word = character.getWord();
            // The paints are shared across characters, so the else branch restores the init
            // colours after a red or orange entry.
            if(character.getIsWrong()==1){
                paintPinYin.setColor(Color.parseColor("#FC586A"));
                paintWord.setColor(Color.parseColor("#FC586A"));
            }else if(character.getIsWrong()==2){
                paintPinYin.setColor(Color.parseColor("#FF9E2E"));
                paintWord.setColor(Color.parseColor("#FF9E2E"));
            }else{
                paintPinYin.setColor(Color.parseColor("#7C8CA6"));
                paintWord.setColor(Color.parseColor("#373C45"));
            }

            if(isShowPinYin){
                canvas.drawText(pinYin,character.getStayX(),character.getStayY(),paintPinYin);
            }
            canvas.drawText(word,character.getStayWordX(),character.getStayWordY(),paintWord);
        }
    }

    public void setShowPinYin(boolean isShowPinYin){
        this.isShowPinYin = isShowPinYin;
        invalidate();
    }

    /**
     * Sizes are in dp and take effect on the next draw.
     */
    public void setSize(int pinyinSize,int wordSize){
        this.wordSize = wordSize;
        this.pinSize = pinyinSize;

        paintPinYin.setTextSize(Utils.dp2px(context,pinyinSize));
        paintWord.setTextSize(Utils.dp2px(context,wordSize));
    }

}
