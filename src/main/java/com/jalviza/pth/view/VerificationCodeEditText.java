/*
 * Turns an EditText into a six-box numeric code input. init limits the text to six digits, hides
 * the cursor and background, and registers a watcher that calls onInput on every change and then
 * onComplete with the text once its length reaches six. onSelectionChanged keeps the caret at the
 * end, so digits are only added or removed at the end. onDraw replaces the normal text rendering
 * with a row of boxes, one character per box, and outlines the next empty box in blue while the
 * view has focus.
 */
package com.jalviza.pth.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Input for a 6-digit SMS code, drawn as six boxes with one digit each. Every change is reported
 * through onInput(); once all six digits are in, onComplete(code) follows.
 */
public class VerificationCodeEditText extends EditText {
    /**
     * Number of boxes and maximum text length; the length filter, the watcher and onDraw all
     * depend on it.
     */
    private static final int CODE_LENGTH = 6;

    private OnInputListener onInputListener;
    private Paint boxPaint;
    private Paint textPaint;
    private RectF box = new RectF();
    private float density;

    public VerificationCodeEditText(Context context) {
        super(context);
        init();
    }

    public VerificationCodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VerificationCodeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // density turns dp into px: 1dp box stroke, 22dp text, 8dp gap and 4dp corner radius.
        density = getResources().getDisplayMetrics().density;
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // Characters beyond the sixth are rejected, so the text length stays within 0 to 6 and
        // pasted longer text is cut.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        setCursorVisible(false);
        setLongClickable(false);
        setBackground(null);

        boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(density);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.parseColor("#373C45"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(22 * density);

        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // With no listener set, changes are not reported at all.
                if (onInputListener == null) {
                    return;
                }
                onInputListener.onInput();
                // onComplete comes after onInput each time the text becomes six characters long,
                // so deleting and retyping the last digit reports the code again.
                if (s.length() == CODE_LENGTH) {
                    onInputListener.onComplete(s.toString());
                }
            }
        });
    }

    public void setOnInputListener(OnInputListener onInputListener) {
        this.onInputListener = onInputListener;
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // Typing always continues at the end.
        CharSequence text = getText();
        // Moves a caret the user placed mid-text back to the end; the call re-enters this method,
        // but the condition is then false, so it does not loop.
        if (text != null && (selStart != text.length() || selEnd != text.length())) {
            setSelection(text.length());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The digits are drawn in the boxes, not by EditText itself.
        float gap = 8 * density;
        // Box side is the smaller of the per-box width share and the height minus 1dp. Example at
        // density 2: width 360 gives (360 - 5*16) / 6 = 46.7, and height 100 gives 98, so the side
        // is 46.7px.
        float size = Math.min((getWidth() - gap * (CODE_LENGTH - 1)) / CODE_LENGTH, getHeight() - density);
        // A view too small for six boxes draws nothing.
        if (size <= 0) {
            return;
        }
        float totalWidth = size * CODE_LENGTH + gap * (CODE_LENGTH - 1);
        // Centres the row; getScrollX is added because the canvas is translated by the scroll
        // offset, so without it the boxes would move when EditText scrolls its text.
        float left = (getWidth() - totalWidth) / 2 + getScrollX();
        float top = (getHeight() - size) / 2;
        CharSequence text = getText() == null ? "" : getText();
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        for (int i = 0; i < CODE_LENGTH; i++) {
            float x = left + i * (size + gap);
            box.set(x, top, x + size, top + size);
            // The box at index text.length() is the next one to fill; with six digits entered none
            // is highlighted, and none is when unfocused.
            boxPaint.setColor(i == text.length() && isFocused()
                    ? Color.parseColor("#2E95FF") : Color.parseColor("#D5DCE6"));
            canvas.drawRoundRect(box, 4 * density, 4 * density, boxPaint);
            if (i < text.length()) {
                // Subtracting half of ascent plus descent from the box centre puts the glyph's
                // vertical middle on the box centre.
                canvas.drawText(String.valueOf(text.charAt(i)), box.centerX(),
                        box.centerY() - (fm.ascent + fm.descent) / 2, textPaint);
            }
        }
    }

    /**
     * Both callbacks come from the text watcher, onInput first, then onComplete once the code has
     * six characters.
     */
    public interface OnInputListener {
        void onComplete(String content);

        void onInput();
    }
}
