/*
 * Cycles a shuffled list of masked number strings through a TextSwitcher, each shown as a "just
 * opened membership" notice. A Timer fires MyTask at a fixed rate, and the task posts message 1 to
 * mHandler. The handler advances index cyclically and sets the text. The timer is cancelled on
 * detach and recreated on attach when a period has been set.
 */
package com.jalviza.pth.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.jalviza.pth.R;
import com.jalviza.pth.common.tools.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 轮播切换显示开通会员提示的TextSwitcher
 */

public class BUTextSwitchView extends TextSwitcher implements ViewSwitcher.ViewFactory {
	
	/**
	 * Starts at −1 so the first next() returns 0.
	 */
	private int index = -1;
    private Context context;
    private Timer timer;
    /**
     * Period in ms; 0 keeps onAttachedToWindow from scheduling.
     */
    private long stillTime;
    private List<String> resources = new ArrayList<>();

    public BUTextSwitchView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public BUTextSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    //初始化
    private void init() {
        List<String> numbers = new ArrayList<>();
	    for (int i1 = 1; i1 < 100; i1++) {
		    // Produces 99 entries, with the masked digits supplied by StringUtils helpers.
		    numbers.add("1" + StringUtils.getNumberBiggerThan(3) + StringUtils.getNumberRandom(1) + "*******" + StringUtils.getNumberRandom(2));
	    }
	    Collections.shuffle(numbers);
        resources.addAll(numbers);
	    // Created here so that a later setTextStillTime call schedules straight onto it.
	    if (timer == null) timer = new Timer();
        
	    setFactory(this);
        // Animations are attached 1 s after init, so text set before then switches without them.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setInAnimation(AnimationUtils.loadAnimation(context, R.anim.in_animation));
                setOutAnimation(AnimationUtils.loadAnimation(context, R.anim.out_animation));
            }
        }, 1000);
    }

    /**
     * 设定停留时间
     */
    public void setTextStillTime(final long time) {
	    // The period must be positive, since scheduleAtFixedRate throws otherwise.
	    stillTime = time;
	    if (timer == null) timer = new Timer();
	    else timer.scheduleAtFixedRate(new MyTask(), 1, time);
    }

    private class MyTask extends TimerTask {
        @Override
        public void run() {
	        // Runs on the Timer thread, so it only sends a message and leaves the view update to
	        // mHandler's thread.
	        mHandler.sendEmptyMessage(1);
        }
    }
    
	private Handler mHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			if (msg.what == 1) {
				index = next();
				updateText();
			}
			return false;
		}
	});

    /**
     * 获取下一个
     */
    private int next() {
        int position = index + 1;
        // Wraps around: index 98 with 99 entries gives 99, which becomes 0.
        if (position > resources.size() -1) position = position - resources.size();
        return position;
    }
    
    /**
     * 改变 text 文字
     */
    private void updateText() {
	    setText("用户" + resources.get(index) + " 刚刚开通了会员");
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (timer == null && stillTime > 0) {
            timer = new Timer();
            timer.scheduleAtFixedRate(new MyTask(), 1, stillTime);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // Drops queued ticks so that no text update runs after detach.
        mHandler.removeMessages(1);
    }

    @Override
    public View makeView() {
        // The switcher calls this for each of its two child views; the size of 12 is in sp.
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(getResources().getColor(R.color.white));
	    textView.setTextSize(12);
	    return textView;
    }
}
