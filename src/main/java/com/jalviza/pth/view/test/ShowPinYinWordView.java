/*
 * Shows characters in an eight-column grid of 55 dp rows and turns taps into item indexes. While
 * drawing the grid, onDraw records the x of each vertical line in XList and the y of each
 * horizontal line in YList. On finger lift, onTouchEvent searches those lists for the column and
 * row holding the touch and reports row*8+column to the listener if an item is there. Taps
 * therefore resolve against the last completed draw. setData sets rows and height as in the
 * four-column grid, and onMeasure needs an Activity context for the screen width.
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

public class ShowPinYinWordView extends View {

    private Paint paintPinYin;
    private Paint paintWord;
    private Paint paintFrame;
    private List<ShowPinYinCharacter> mData = new ArrayList<>();
    private int singleCellWidth;
    private int singleCellHeight;
    private int pinSize;
    private int wordSize;
    private boolean isShowPinYin = true;
    private int lines;
    private Context context;
    private int mWidth;
    private int mHeight;
    /**
     * Y of each horizontal grid line from the last draw, ascending; each adjacent pair bounds one
     * row for hit testing.
     */
    private List<Integer> YList=new ArrayList<>();
    /**
     * X of the nine vertical grid lines from the last draw; each adjacent pair bounds one column.
     */
    private List<Integer> XList=new ArrayList<>();
    private int remainderNumber;
    /**
     * Receives the tapped item's index; may be null, in which case taps are ignored.
     */
    private OnItemClickListener onItemClickListener;

    public ShowPinYinWordView(Context context) {
        super(context);
        init(context);
    }

    public ShowPinYinWordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The default width is the screen width and the default height 174 dp. mWidth later fixes
        // the cell width in onDraw.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //当宽度或者高度为wrap_contndent时再赋值，当宽度或者高度为match_parent时不管
        mWidth = measureDimension(Utils.getScreenWidth((Activity)context), widthMeasureSpec);
        mHeight = measureDimension(Utils.dpToPx(context,174), heightMeasureSpec);
        setMeasuredDimension(mWidth,mHeight);
    }

    public void setData(List<ShowPinYinCharacter> mData){
        this.mData.clear();
        this.mData.addAll(mData);
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        // Eight items per row: 20 entries give 3 rows with 4 in the last, and 16 give 2 full rows.
        if(mData.size()%8==0){
            lines = mData.size()/8;
            remainderNumber = 0;
        }else{
            lines = mData.size()/8+1;
            remainderNumber = mData.size()%8;
        }
        layoutParams.height = singleCellHeight*lines;
        mHeight = singleCellHeight*lines;

        setLayoutParams(layoutParams);
    }

    public void setSize(int pinyinSize,int wordSize) {
        this.wordSize = wordSize;
        this.pinSize = pinyinSize;

        paintPinYin.setTextSize(Utils.dp2px(context,pinyinSize));
        paintWord.setTextSize(Utils.dp2px(context,wordSize));

    }

    private void init(Context context){
        this.context = context;

        singleCellHeight = Utils.dpToPx(context,55);

        paintPinYin = new Paint();
        paintPinYin.setColor(Color.parseColor("#7C8CA6"));
        paintPinYin.setAntiAlias(true);
        pinSize = 12;
        paintPinYin.setTextSize(Utils.dp2px(context,pinSize));

        paintWord = new Paint();
        paintWord.setColor(Color.parseColor("#373C45"));
        paintWord.setAntiAlias(true);
        wordSize = 16;
        paintWord.setTextSize(Utils.dp2px(context,wordSize));

        paintFrame = new Paint();
        paintFrame.setColor(Color.parseColor("#D5DCE6"));
        paintFrame.setAntiAlias(true);
        // Grid lines are half a dp thick, converted to pixels.
        paintFrame.setStrokeWidth(Utils.dp2px(context,0.5f));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true on ACTION_DOWN claims the gesture, so the later ACTION_UP reaches this
        // view.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                return true;

            case MotionEvent.ACTION_MOVE:
                return true;
            case MotionEvent.ACTION_UP:
                float x = event.getX();
                float y = event.getY();

//获取View的坐标
                //一般用View的左上角为原点
                int lintX = 0;
                int lineY = 0;
                // Bounds are inclusive, so a touch exactly on a line goes to the left cell. A
                // touch past the last line leaves the column at 0.
                for (int i = 0; i < XList.size() - 1; i++) {
                    Integer mIntegerStart=XList.get(i);
                    Integer mIntegerEnd=XList.get(i+1);
                    if (x >= mIntegerStart && x <= mIntegerEnd) {
                        lintX = i;
                        break;
                    }
                }
                // Same search for the row, over adjacent y pairs; a touch exactly on a line goes
                // to the upper row.
                for (int j = 0; j < YList.size()-1; j++) {
                    Integer mIntegerStart=YList.get(j);
                    Integer mIntegerEnd=YList.get(j+1);
                    if (y >= mIntegerStart && y <= mIntegerEnd) {
                        lineY = j;
                        break;
                    }
                }
                // With 135 px cells and 165 px rows, a tap at (300, 200) is column 2, row 1,
                // giving position 10. It is reported only if fewer items exist, so blank trailing
                // cells are ignored.
                int position=lineY*8+lintX;
                if(position < mData.size()){
                    if(onItemClickListener!=null){
                        onItemClickListener.click(position);
                    }

                }
                return true;

            case MotionEvent.ACTION_CANCEL:

                return true;
            default:

                return true;
        }
    }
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
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Cell width is an eighth of the measured width, using integer division.
        singleCellWidth = mWidth/8;

        // Both lists are rebuilt on each draw so hit testing follows the current width and row
        // count.
        XList.clear();
        YList.clear();

        //外边框
        //画线
        if(remainderNumber==0){

            for(int i=0;i<=lines;i++){
                //1>水平线
                canvas.drawLine(0, 0 + singleCellHeight * i, mWidth, 0 + singleCellHeight * i, paintFrame);
                YList.add(0 + singleCellHeight * i);
            }
            //画线
            for(int i=0;i<=8;i++){
                //2>垂直线
                canvas.drawLine(0 + singleCellWidth * i, 0, 0 + singleCellWidth * i, 0 + singleCellHeight * (lines), paintFrame);
                XList.add(0 + singleCellWidth * i);
            }
        }else{
            // Here YList stops at the top of the last row; the bottom edge is appended after the
            // partial-row lines, so YList holds lines+1 entries in both branches.
            for(int i=0;i<lines;i++){
                //1>水平线
                canvas.drawLine(0, 0 + singleCellHeight * i, mWidth, 0 + singleCellHeight * i, paintFrame);
                YList.add(0 + singleCellHeight * i);
            }
            for(int i=0;i<=8;i++){
                //2>垂直线
                canvas.drawLine(0 + singleCellWidth * i, 0, 0 + singleCellWidth * i, 0 + singleCellHeight * (lines-1), paintFrame);
                XList.add(0 + singleCellWidth * i);
            }

            // The partial row's bottom and side lines are not added to XList, so its columns are
            // tested with the full-row bounds.
            canvas.drawLine(0, 0 + singleCellHeight * lines, 0 + singleCellWidth * remainderNumber, 0 + singleCellHeight * lines, paintFrame);
            for(int i=0;i<=remainderNumber;i++){
                //4>最后一行垂直线
                canvas.drawLine(0 + singleCellWidth * i, 0 + singleCellHeight * (lines-1), 0 + singleCellWidth * i, 0 + singleCellHeight * (lines), paintFrame);

            }
            YList.add(0 + singleCellHeight * lines);
        }

        // Text uses each character's stored coordinates. The shared paints are reset in the else
        // branch after coloured entries.
        for(int i=0;i<mData.size();i++){
            ShowPinYinCharacter character = mData.get(i);
            String pinYin = character.getPinYin();
            String word = character.getWord();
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


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
