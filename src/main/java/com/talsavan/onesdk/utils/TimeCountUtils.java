package com.talsavan.onesdk.utils;

import android.os.CountDownTimer;

@SuppressWarnings("unused")
public class TimeCountUtils {
    /**
     * 倒计时监听
     */
    private IJdCountDownStateListener mListener;
    private TimeCount mTimeCount;
    private static TimeCountUtils instance;

    /**
     * 获取实例
     * @return 实例
     */
    public static synchronized TimeCountUtils getInstance() {
        if (instance == null) {
            instance = new TimeCountUtils();
        }
        return instance;
    }

    /**
     * 设置倒计时
     * @param countdownTime  秒
     * @param listener IJdCountDownStateListener
     * @return TimeCountUtils
     */
    public TimeCountUtils countDown(long countdownTime,
                                    IJdCountDownStateListener listener) {
        // The previous timer is cancelled first: TimeCount reads mListener from this instance, so a
        // still-running old timer would report to the new listener.
        cancel();
        mListener = listener;
        // Seconds to milliseconds with one tick per second, e.g. 60 gives 60000 ms.
        mTimeCount = new TimeCount(1000L * countdownTime, 1000L);
        return instance;
    }

    /**
     * 开始倒计时
     */
    public void start() {
        if (mTimeCount != null) {
            mTimeCount.start();
        }
    }

    /**
     * 结束倒计时
     */
    public void stop() {
        if (mTimeCount != null) {
            // Finishes right away: onFinish cancels the timer, then notifies the listener.
            mTimeCount.onFinish();
        }
    }

    /**
     * 取消倒计时
     */
    public void cancel() {
        if (mTimeCount != null) {
            mTimeCount.cancel();
            mTimeCount.isStart = false;
        }
    }


    /**
     * 当前是否计时
     *
     * @return boolean
     */
    public boolean isStart() {
        if (mTimeCount != null) {
            return mTimeCount.isStart();
        }
        return false;
    }


    /**
     * 倒计时
     * */
    private class TimeCount extends CountDownTimer {
        private boolean isStart = false;

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (mListener != null) {
                // Milliseconds are truncated to whole seconds, e.g. 2500 gives 2.
                mListener.onTick(millisUntilFinished / 1000);
                // isStart becomes true only on a tick with a listener set. cancel() resets it.
                isStart = true;
            }
        }

        @Override
        public void onFinish() {
            // Cancelling here stops further ticks when onFinish is called by hand through stop().
            cancel();
            if (mListener != null) {
                mListener.onFinish();
                isStart = false;
            }
        }

        public boolean isStart() {
            return isStart;
        }
    }

    /**
     * JDCountDownStateListener监听 对外访问
     */
    public interface IJdCountDownStateListener {
        /**
         * 每次 执行
         * @param secondsUntilFinished 秒
         */
        void onTick(long secondsUntilFinished);

        /**
         * 结束
         */
        void onFinish();
    }
}
