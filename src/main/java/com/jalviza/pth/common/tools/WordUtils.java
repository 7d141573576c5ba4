/*
 * Computes screen positions for pinyin-and-character pairs held in ShowPinYinCharacter items: a
 * wrapping sentence layout, 8- and 4-column grids, and a per-character split of already positioned
 * terms. Text is measured with Paint objects sized from dp values, and each layout method writes
 * into the items it is given and returns the same list. setStayX/setStayY take the pinyin position
 * and setStayWordX/setStayWordY the character position. The class also turns 1-99 into Chinese
 * numerals, builds random strings and a time-of-day head count, and copies item fields to and from
 * TermUploadItem.
 */
package com.jalviza.pth.common.tools;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;

import com.jalviza.pth.model.test.ShowPinYinCharacter;
import com.jalviza.pth.model.test.TermUploadItem;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;

public class WordUtils {

    /**
     * 计算 将拼音改为 二排排列
     */
    public static List<ShowPinYinCharacter> getHandleSentence(List<ShowPinYinCharacter> list, Context context,int testType,int pinYinSize,int wordSize) {
        int maxWidth = 0;//当前行已占用宽度
        int maxLines = 0;//当前行数
        int textY = 0;
        int textX = 0;
        int textPinYinX = 0;
        int textPinYinY = 0;
        // Usable width is the screen width minus testType on each side, e.g. 1080 px with testType
        // 30 leaves 1020 px; the context must be an Activity or the cast throws.
        int width =  Utils.getScreenWidth((Activity) context)-testType*2;
        Paint paintPinYin = new Paint();
        Paint paintWord =new Paint();
        paintPinYin.setAntiAlias(true);
        paintPinYin.setTextSize(Utils.dpToPx(context, pinYinSize));
        paintWord.setAntiAlias(true);
        paintWord.setTextSize(Utils.dpToPx(context, wordSize));
        // The first line starts indented by twice the measured width of one character.
        maxWidth+=getTextWidth(paintWord,"那")*2;//留出空位
        //拼音在中文前
        for (int i = 0; i < list.size(); i++) {
            ShowPinYinCharacter character = list.get(i);
            String py = character.getPinYin();
            String word = character.getWord();
            // A "$" entry is a line break: it gets no coordinates, bumps the line count and
            // restores the two-character indent.
            if (word.equals("$")){
                maxLines++;
                maxWidth=getTextWidth(paintWord,"那")*2;
                continue;
            }
            int pyLenth= getTextWidth(paintPinYin,py);//一个拼音长度
            int wordLength = getTextWidth(paintWord,word);//一个词的长度
            int pyHeight = getTextHeight(paintPinYin,py);
            int wordHeight = getTextHeight(paintWord,word);
            // Each line is one pinyin height plus one character height plus 10dp tall, so line k
            // puts its pinyin y at singleHeight*k + pyHeight.
            int singleHeight = pyHeight + wordHeight+Utils.dpToPx(context,10);

                // The wider of pinyin and character sets the slot width, and the narrower one is
                // centred in it by half the difference; e.g. a 60 px pinyin over a 40 px character
                // puts the character 10 px right of the slot start.
                if(pyLenth >= wordLength ){
                        //中文有偏移
                        if (maxWidth + pyLenth >= width) {
                            maxWidth = 0;
                            maxLines++;
                        }
                        textX = maxWidth;
                    character.setStayX(textX);
                    textY = singleHeight * maxLines + pyHeight;
                    character.setStayY(textY);
                    //文字偏移
                    textPinYinX =textX+(pyLenth-wordLength)/2;
                    textPinYinY =textY+pyHeight+Utils.dpToPx(context,8);
                    character.setStayWordX(textPinYinX);
                    character.setStayWordY(textPinYinY);

                    // The cursor advances by the slot width plus a 6dp gap, so consecutive entries
                    // never touch.
                    maxWidth += pyLenth+Utils.dpToPx(context,6);

                }else {
                    //拼音有偏移
                        if (maxWidth + wordLength >= width) {
                            maxWidth = 0;
                            maxLines++;
                        }

                    textX =maxWidth;
                    textY = singleHeight * maxLines + pyHeight;
                    textPinYinY = textY+pyHeight+Utils.dpToPx(context,8);
                    character.setStayWordX(textX);
                    character.setStayWordY(textPinYinY);
                    // In this branch the pinyin is the narrower text, so it is shifted right by
                    // half of wordLength - pyLenth while the character starts at the slot start.
                    character.setStayX(textX +(wordLength-pyLenth)/2);
                    character.setStayY(textY);

                    maxWidth += wordLength+Utils.dpToPx(context,6);

                }

        }
        return list;
    }


    /**
     * 计算 单字跟读分布
     */
    public static List<ShowPinYinCharacter> getHandleWord(List<ShowPinYinCharacter> list, Context context,int testType,int pinYinSize,int wordSize) {
        // Eight equal columns per row; rows are chosen by index alone, so text width never causes
        // a wrap here.
        int termLength =8;
        int textX = 0;
        int textY = 0;
        int allTest =list.size();
        int width = Utils.getScreenWidth((Activity) context)-testType*2;//父布局去掉正常空位两个
        Paint paintPinYin = new Paint();
        Paint paintWord =new Paint();
        paintPinYin.setAntiAlias(true);
        // pinYinSize and wordSize only size the paints used to measure text for centring.
        paintPinYin.setTextSize(Utils.dpToPx(context, pinYinSize));
        paintWord.setAntiAlias(true);
        paintWord.setTextSize(Utils.dpToPx(context, wordSize));
        // Integer division drops the remainder, e.g. 1000 px / 8 gives 125 px cells.
        int oneTestWidth =width/termLength;

        int rowSpace = Utils.dpToPx(context,55);//每行隔间

        int pyToWordSpace = Utils.dpToPx(context,21);//距顶部距离

        int wordToNextPinYinSpace = Utils.dpToPx(context,43);//中文至下一拼音间距

            for (int i = 0; i < allTest; i++) {
                ShowPinYinCharacter character = list.get(i);
                // Index i sits in row i/8 and column i%8, e.g. i 10 gives row 1, column 2 and
                // textX 250 with 125 px cells.
                int currentLineStep = i/termLength;//当前行步数
                int currentTerm = i%termLength;//当前行位置
                String py = character.getPinYin();
                String word = character.getWord();

                textX = currentTerm*oneTestWidth ;//x坐标是列坐标距离父布局的距离 -- 拼音居中 所有是列偏移+格子偏移
                // A 45 px pinyin in a 125 px cell starts 40 px in, at 290; text wider than the
                // cell gets a negative offset and starts left of its column.
                int stayPyX =textX +(oneTestWidth-getTextWidth(paintPinYin,py))/2;

                // Rows are 55dp apart; within a row the pinyin y is 21dp and the character y 43dp
                // below the row's top.
                textY = currentLineStep*rowSpace;
                int stayPyY = textY + pyToWordSpace;


                int stayWordX =  textX +(oneTestWidth-getTextWidth(paintWord,word))/2;//词居中 =格子+格子偏移

                int stayWordY =textY+wordToNextPinYinSpace;

                character.setStayX(stayPyX);
                character.setStayY(stayPyY);
                character.setStayWordX(stayWordX);
                character.setStayWordY(stayWordY);
            }

        return list;
    }



    /**
     * 计算 终极跟读分布
     */
    public static List<ShowPinYinCharacter> getHandleTerm(List<ShowPinYinCharacter> list, Context context,int testType,int pinYinSize,int wordSize) {
        // Same cell layout as getHandleWord but with four columns, so each cell is a quarter of
        // the usable width.
        int termLength =4;
        int textX = 0;
        int textY = 0;
        int allTest =list.size();
        int width = Utils.getScreenWidth((Activity) context)-testType*2;//父布局去掉正常空位两个
        Paint paintPinYin = new Paint();
        Paint paintWord =new Paint();
        paintPinYin.setAntiAlias(true);
        paintPinYin.setTextSize(Utils.dpToPx(context, pinYinSize));
        paintWord.setAntiAlias(true);
        paintWord.setTextSize(Utils.dpToPx(context, wordSize));
        int oneTestWidth =width/termLength;

        int rowSpace = Utils.dpToPx(context,55);//每行隔间

        int pyToWordSpace = Utils.dpToPx(context,21);//距顶部距离

        int wordToNextPinYinSpace = Utils.dpToPx(context,43);//中文至下一拼音间距

            for (int i = 0; i < allTest; i++) {

                ShowPinYinCharacter character = list.get(i);
                // With four columns, index 5 lands in row 1, column 1.
                int currentLineStep = i/termLength;//当前行步数
                int currentTerm = i%termLength;//当前行位置
                String py = character.getPinYin();
                String word = character.getWord();

                textX = currentTerm*oneTestWidth ;//x坐标是列坐标距离父布局的距离 -- 拼音居中 所有是列偏移+格子偏移
                int stayPyX =textX +(oneTestWidth-getTextWidth(paintPinYin,py))/2;

                textY = currentLineStep*rowSpace;
                int stayPyY = textY + pyToWordSpace;


                int stayWordX =  textX +(oneTestWidth-getTextWidth(paintWord,word))/2;//词居中 =格子+格子偏移

                int stayWordY =textY+wordToNextPinYinSpace;

                character.setStayX(stayPyX);
                character.setStayY(stayPyY);
                character.setStayWordX(stayWordX);
                character.setStayWordY(stayWordY);


            }
        return list;
    }

    /**
     * 计算 寻色笔记跟读分布
     */
    public static List<ShowPinYinCharacter> getXsHandleTerm(List<ShowPinYinCharacter> list,List<ShowPinYinCharacter> tests, Context context) {
        Paint paintPinYin = new Paint();
        Paint paintWord =new Paint();
        paintPinYin.setAntiAlias(true);
        paintPinYin.setTextSize(Utils.dpToPx(context, 12));
        paintWord.setAntiAlias(true);
        paintWord.setTextSize(Utils.dpToPx(context, 16));

        // index walks list one character at a time across all terms, so list must hold, in the
        // same order, at least as many items as the total length of all term words, or list.get
        // throws.
        int index = 0;
        for (int i = 0; i < tests.size(); i++) {
            ShowPinYinCharacter character =tests.get(i);
            String word =character.getWord();
            int stayWordX = 0;
            int stayPyX = 0;
            // Each character of a term's word consumes one list item; word.length() counts UTF-16
            // units.
            for (int j = 0; j < word.length(); j++) {
                // Every character of a term takes the term's y values, so a term stays on one line
                // here.
                list.get(index).setStayWordY(character.getStayWordY());
                list.get(index).setStayY(character.getStayY());
                // The first character takes the term's own positions. Each later one is shifted
                // right by the summed widths of the characters before it in the term: character
                // widths at 16dp, and pinyin widths at 12dp plus 3dp each. E.g. a two-character
                // term at character x 100 puts its second character at 100 plus the first
                // character's width.
                if (j == 0){
                    list.get(index).setStayWordX(character.getStayWordX());
                    list.get(index).setStayX(character.getStayX());
                    stayWordX = getTextWidth(paintWord, list.get(index).getWord());
                    stayPyX = getTextWidth(paintPinYin,list.get(index).getPinYin()) +Utils.dp2px(context,3);

                    index++;
                } else {
                    list.get(index).setStayWordX(stayWordX + character.getStayWordX());
                    list.get(index).setStayX(stayPyX + character.getStayX());
                    stayWordX += getTextWidth(paintWord,list.get(index).getWord());
                    stayPyX += getTextWidth(paintPinYin,list.get(index).getPinYin()) +Utils.dp2px(context,3);

                    index++;

                }
            }
        }

        return list;
    }

    /**
     * Sums each character's advance width rounded up, so the result can exceed the unrounded total
     * by up to one pixel per character, e.g. two 10.2 px widths give 22; null or empty strings
     * give 0.
     */
    public static int getTextWidth(Paint paint, String str) {
        int iRet = 0;
        if (str != null && str.length() > 0) {
            int len = str.length();
            float[] widths = new float[len];
            paint.getTextWidths(str, widths);
            for (int j = 0; j < len; j++) {
                iRet += (int) Math.ceil(widths[j]);
            }
        }
        return iRet;
    }

    /**
     * Height comes from the paint's font metrics alone: descent minus the negative ascent, so it
     * depends on text size and not on content.
     */
    public static int getTextHeight(Paint mPaint, String content) {
        // 通过FontMetrics手动测量每行的高度
        return Math.abs((int)(mPaint.getFontMetrics().descent-mPaint.getFontMetrics().ascent));
    }
    public static String getNumber(int before) {
        String after = "";
        // 1-10 map straight through cast, and 11-19 become 十 plus the unit digit, e.g. 14 gives
        // 十四.
        if (before >= 1 && before <= 10) {
            after = cast(before);
        } else if (before >= 11 && before <= 19) {
            after = "十"+cast(before % 10);
        } else if (before >= 20 && before <= 99) {
            // Tens and unit digits are converted separately; cast(0) returns an empty string, so
            // 30 gives 三十 and 35 gives 三十五.
            int a = before / 10 % 10;
            int b = before % 10;
            after = cast(a) + "十" + cast(b);
        } else {
            // 0, negatives and values above 99 come back as plain decimal digits.
            after += before;
        }
        return after;
    }
    public static int getPersonTestTogether(){
        int persons = 0;
        Calendar calendar=Calendar.getInstance();
        int mHour =calendar.get(Calendar.HOUR_OF_DAY);
        int mMinute =calendar.get(Calendar.MINUTE);
        Random random = new Random();
        int nightLeast = random.nextInt(9)+2;//2-10
        int dayLeast = random.nextInt(11)+5;//5-15

        //  8:00分之前
        if ((mHour >= 1 && mHour < 8) || (mHour == 8 && mMinute == 0)) {
            persons = 2*nightLeast;
        } else if ((mHour >= 8 && mHour < 18) || (mHour == 18 && mMinute == 0)) {
            persons = 3*nightLeast;
        } else{
            persons = 3*dayLeast;
        }

        return persons;
    }
    /**
     * Only 1-10 produce a numeral; 0 and any other value return the empty string, which getNumber
     * relies on for round tens.
     */
    public static String cast(int num) {
        String result = "";
        switch (num) {
            case 1:
                result = "一";
                break;
            case 2:
                result = "二";
                break;
            case 3:
                result = "三";
                break;
            case 4:
                result = "四";
                break;
            case 5:
                result = "五";
                break;
            case 6:
                result = "六";
                break;
            case 7:
                result = "七";
                break;
            case 8:
                result = "八";
                break;
            case 9:
                result = "九";
                break;
            case 10:
                result = "十";
                break;
            default:
                break;
        }
        return result;
    }
    /**
     * 获取指定长度的数字与小写字母随机字符串
     */
    public static String getStringNumberRandom(int length) {
        String val = "";
        Random random = new Random();
        for (int i = 0; i < length; i++) {
            // Each position is a lowercase letter or a digit with equal chance.
            String charOrNum = random.nextInt(2) % 2 == 0 ? "char" : "num";
            if ("char".equalsIgnoreCase(charOrNum)) {    // 字符串
                val += (char) (97 + random.nextInt(26));
            } else if ("num".equalsIgnoreCase(charOrNum)) { // 数字
                val += String.valueOf(random.nextInt(10));
            }
        }
        return val;
    }

    public static String getTsPinYin(String py){
        // Leaves a string ending in a digit 0-4 as it is and appends "0" otherwise, e.g. "ma"
        // gives "ma0" and "ma3" stays; a null py throws.
        if (py.endsWith("0")||py.endsWith("1")||py.endsWith("2")||py.endsWith("3")||py.endsWith("4")){
            return py;
        }else {
            return  py+"0";
        }
    }

    public static String getStringRandom(int length) {
        String val = "";
        Random random = new Random();
        for (int i = 0; i < length; i++) {
                // Lowercase letters only, each drawn from the 26 letters after code point 97.
                val += (char)(97 + random.nextInt(26));
        }
        return val;
    }

    /**
     * 获取指定长度的随机数字字符串
     */
    public static String getNumberRandom(int length) {
        String val = "";
        Random random = new Random();
        for (int i = 0; i < length; i++) {
                // Digits 0-9 at every position, so the result may start with 0.
                val += String.valueOf(random.nextInt(10));
        }
        return val;
    }

    /**
     * 上传 状态转换
     */
    public static List<TermUploadItem> changeUploadData(List<ShowPinYinCharacter> data){
        List<TermUploadItem> changeResult = new ArrayList<>();
        // Each ShowPinYinCharacter field is copied under a one-letter TermUploadItem setter, and
        // reverseChangeUploadData reads the same letters back. The two mappings must change
        // together to keep a round trip intact; layout positions are not copied.
        for (int i = 0; i < data.size(); i++) {
            ShowPinYinCharacter item = data.get(i);
            TermUploadItem upLoadItem = new TermUploadItem();
            upLoadItem.setW(item.getWord());
            upLoadItem.setP(item.getPinYin());
            upLoadItem.setA(item.getIsWrong());
            upLoadItem.setB(item.getScore());
            upLoadItem.setF(item.getToneScore());
            upLoadItem.setG(item.getPhoneScore());
            upLoadItem.setC(item.getShengScore());
            upLoadItem.setD(item.getYunScore());
            upLoadItem.setZ(item.getSheng());
            upLoadItem.setX(item.getYun());
            upLoadItem.setE(item.getStart());
            upLoadItem.setY(item.getEnd());
            upLoadItem.setT(item.getTone());
            upLoadItem.setS(item.getPinYinTs());
            changeResult.add(upLoadItem);
        }
        return changeResult;
    }

    /**
     * 反向上传 状态转换
     */
    public static List<ShowPinYinCharacter> reverseChangeUploadData(List<TermUploadItem> data){
        // Builds fresh items; only the fields mapped in changeUploadData come back, and the stay
        // positions stay unset by this method.
        List<ShowPinYinCharacter> changeResult = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            TermUploadItem item = data.get(i);
            ShowPinYinCharacter showPinYinCharacter = new ShowPinYinCharacter();
            showPinYinCharacter.setWord(item.getW());
            showPinYinCharacter.setPinYin(item.getP());
            showPinYinCharacter.setIsWrong(item.getA());
            showPinYinCharacter.setScore(item.getB());
            showPinYinCharacter.setToneScore(item.getF());
            showPinYinCharacter.setPhoneScore(item.getG());
            showPinYinCharacter.setShengScore(item.getC());
            showPinYinCharacter.setYunScore(item.getD());
            showPinYinCharacter.setSheng(item.getZ());
            showPinYinCharacter.setYun(item.getX());
            showPinYinCharacter.setStart(item.getE());
            showPinYinCharacter.setEnd(item.getY());
            showPinYinCharacter.setTone(item.getT());
            showPinYinCharacter.setPinYinTs(item.getS());
            changeResult.add(showPinYinCharacter);
        }
        return changeResult;
    }
}
