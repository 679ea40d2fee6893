package com.dornerio.tbapp.base_question;

import android.os.CountDownTimer;

import java.util.Locale;

/**
 * A countdown that can be paused: pause stops the ticks and keeps the time left, and start goes
 * on from there. onFinish is handed the time shown at the end, as mm:ss.
 */
public abstract class CountDownTimer2 {

    private final long interval;
    private long millisLeft;
    private CountDownTimer timer;

    public CountDownTimer2(long millisInFuture, long countDownInterval) {
        this.millisLeft = millisInFuture;
        this.interval = countDownInterval;
    }

    public final synchronized CountDownTimer2 start() {
        cancel();
        timer = new CountDownTimer(millisLeft, interval) {
            @Override
            public void onTick(long millisUntilFinished) {
                millisLeft = millisUntilFinished;
                CountDownTimer2.this.onTick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                millisLeft = 0;
                CountDownTimer2.this.onFinish(format(0));
            }
        };
        timer.start();
        return this;
    }

    public final synchronized void pause() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public final synchronized void cancel() {
        pause();
    }

    private static String format(long millis) {
        long seconds = millis / 1000;
        return String.format(Locale.ENGLISH, "%02d:%02d", seconds / 60, seconds % 60);
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish(String time);
}
