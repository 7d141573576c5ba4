/*
 * Draws a sentence as a run of characters, each with optional pinyin above it, at coordinates
 * already stored in every ShowPinYinCharacter. setData copies the list and sizes the view's height
 * from the last entry, so coordinates must be computed first and layout params must already exist.
 * During drawing, each entry's isWrong code picks the colours of both text lines. setShowPinYin
 * toggles the pinyin line and redraws.
 */
package com.jalviza.pth.view.test;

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

public class ShowPinYinSentenceView extends View {

    private Paint paintPinYin;
    private Paint paintWord;
    private List<ShowPinYinCharacter> mData = new ArrayList<>();
    private int pinSize;
    private int wordSize;
    private boolean isShowPinYin = true;
    private Context context;
    /**
     * Left margin of 20 dp, added to every stored x coordinate when drawing.
     */
    private int leftWidth;


    public ShowPinYinSentenceView(Context context) {
        super(context);
        init(context);
    }

    public ShowPinYinSentenceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void setData(List<ShowPinYinCharacter> mData){
        this.mData.clear();
        this.mData.addAll(mData);
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        // Height comes only from the last entry's word baseline plus 4 dp, so the list is expected
        // to end with its lowest line; a baseline at 200 px gives 200 plus 4 dp in pixels.
        layoutParams.height = mData.get(mData.size()-1).getStayWordY()+ Utils.dpToPx(context,4);
        setLayoutParams(layoutParams);
    }

    private void init(Context context){
        this.context = context;

        leftWidth = Utils.dpToPx(context,20);

        paintPinYin = new Paint();
        paintPinYin.setColor(Color.parseColor("#7C8CA6"));
        paintPinYin.setAntiAlias(true);
        pinSize = 12;
        paintPinYin.setTextSize(Utils.dpToPx(context,pinSize));

        paintWord = new Paint();
        paintWord.setColor(Color.parseColor("#373C45"));
        paintWord.setAntiAlias(true);
        wordSize = 16;
        paintWord.setTextSize(Utils.dpToPx(context,wordSize));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        for(int i=0;i<mData.size();i++){
            ShowPinYinCharacter character = mData.get(i);
            String pinYin = character.getPinYin();
            String word = character.getWord();
            // Codes 1 and 2 each give both lines one shared colour, 3 restores the default pinyin
            // and word colours, and any other code uses one light colour for both. The two paints
            // are shared by all characters, so every branch sets both colours.
            if(character.getIsWrong()==1){
                paintPinYin.setColor(Color.parseColor("#FC586A"));
                paintWord.setColor(Color.parseColor("#FC586A"));
            }else if(character.getIsWrong()==2){
                paintPinYin.setColor(Color.parseColor("#FF9E2E"));
                paintWord.setColor(Color.parseColor("#FF9E2E"));
            }else if(character.getIsWrong()==3){
                paintPinYin.setColor(Color.parseColor("#7C8CA6"));
                paintWord.setColor(Color.parseColor("#373C45"));

            }else{
                paintPinYin.setColor(Color.parseColor("#CBD3E0"));
                paintWord.setColor(Color.parseColor("#CBD3E0"));

            }
                // An entry whose word is "$" keeps its coordinates but draws nothing.
                if(!character.getWord().equals("$")){
                    if(isShowPinYin){
                        canvas.drawText(pinYin,character.getStayX()+leftWidth,character.getStayY(),paintPinYin);
                    }
                    canvas.drawText(word,character.getStayWordX()+leftWidth,character.getStayWordY(),paintWord);
                }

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
