/*
 * Counts elapsed seconds in one shared instance and shows them as mm:ss in an optional TextView. A
 * java.util.Timer fires every second on its own thread and only posts message 1 to mHandler, which
 * increments mCountTime and rebuilds mStrTime on the Handler's thread before updating the view.
 * stopTimer keeps the count, so a later startTimer continues from it; release clears the count and
 * the shared instance.
 */
package com.belrelix.dollarfix.df51.other.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 计时工具类，按 分:秒 显示已计时长
 */
public class TimeCountUtils {

    private Context mContext;
    private Timer mTimer;
    private TimerTask mTask;
    private static TimeCountUtils instance;
    private int mCountTime = 0;
    /**
     * Text before the first tick; because the timer fires at once, the first tick after
     * construction replaces it with the same 00:01.
     */
    private String mStrTime = "00:01";
    private TextView mTvTime;

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                mCountTime++;
                int second = mCountTime % 60;
                int minute = mCountTime / 60;
                // Example: 125 ticks give minute 2 and second 5, shown as 02:05; minutes never
                // wrap at 60, so 6000 ticks show 100:00.
                String minStr = String.valueOf(minute >= 10 ? minute : ("0" + minute));
                String secStr = String.valueOf(second >= 10 ? second : ("0" + second));
                mStrTime = minStr + ":" + secStr;
                if (mTvTime != null) {
                    mTvTime.setText(mStrTime);
                }
            }
        }
    };

    private TimeCountUtils(Context context) {
        mCountTime = 0;
        // Only the application context is kept, so the shared instance does not keep an Activity
        // alive.
        mContext = context.getApplicationContext();
    }

    public static TimeCountUtils getInstance(Context context) {
        if (null == instance) {
            synchronized (TimeCountUtils.class) {
                if (instance == null) {
                    instance = new TimeCountUtils(context);
                }
            }
        }
        return instance;
    }

    public String getTime() {
        return mStrTime;
    }

    public void startTimer(TextView tv) {
        mTvTime = tv;
        // A second call while running only swaps the TextView, so ticks are not doubled.
        if (mTimer == null && mTask == null) {
            mTimer = new Timer();
            mTask = new TimerTask() {
                @Override
                public void run() {
                    Message msg = mHandler.obtainMessage(1);
                    mHandler.sendMessage(msg);
                }
            };
            mTimer.schedule(mTask, 0, 1000);
        }
    }

    public void stopTimer() {
        if (mTimer != null) {
            // A cancelled Timer cannot be scheduled again, so both fields are cleared for
            // startTimer to create new ones.
            mTimer.cancel();
            mTimer = null;
        }
        if (mTask != null) {
            mTask.cancel();
            mTask = null;
        }
    }

    public void release() {
        stopTimer();
        instance = null;
        mCountTime = 0;
    }
}
