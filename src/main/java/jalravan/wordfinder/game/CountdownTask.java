/*
 * Runs a level timer on a background thread that counts 100 ms ticks down from the given seconds.
 * Progress updates redraw the round bar and the mm : ss text on the UI thread. When the count
 * reaches zero the handler gets message 1; when cancel is called it gets message 2 instead.
 * setPaused stops the ticks without ending the loop, and addBonusTime can refill the count while
 * it runs.
 */
package jalravan.wordfinder.game;

import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Handler;
import android.widget.TextView;

import jalravan.framework.views.RoundProgressBar;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public final class CountdownTask extends AsyncTask {
    private RoundProgressBar progressBar;
    private Handler handler;
    private NumberFormat timeFormat;
    // One tick lasts 100 ms
    private int totalTicks;
    // Read and changed by the background loop and by addBonusTime on the UI thread.
    private volatile int remainingTicks;
    private TextView timeView;
    private int normalColor;
    private boolean blinkOn;
    private volatile boolean cancelled;
    private volatile boolean paused;

    public CountdownTask(RoundProgressBar progressBar, TextView timeView, int totalSeconds, Handler handler) {
        this.progressBar = progressBar;
        this.timeView = timeView;
        this.handler = handler;
        // Example: 90 seconds gives 900 ticks, which is also the bar's maximum and its starting
        // progress.
        this.totalTicks = totalSeconds * 10;
        this.remainingTicks = totalTicks;
        this.progressBar.setMax(this.totalTicks);
        this.progressBar.setProgress(this.totalTicks);
        this.timeFormat = new DecimalFormat("00");
        this.normalColor = timeView.getCurrentTextColor();
    }

    private Void runCountdown() {
        // cancelled is checked after each sleep, so a cancel takes effect within about one tick.
        // While paused, the loop keeps sleeping without counting.
        while (this.remainingTicks > 0 && !this.cancelled) {
            try {
                Thread.sleep(100L);
            } catch (InterruptedException ignored) {}
            if (!this.paused) {
                // The published value is the count before the decrement, so the last update shows
                // 1, never 0. The lock keeps a bonus added meanwhile from being overwritten.
                Integer[] values;
                synchronized (this) {
                    values = new Integer[]{this.remainingTicks};
                    this.remainingTicks = this.remainingTicks - 1;
                }
                publishProgress(values);
            }
        }
        if (!this.cancelled) {
            this.handler.sendMessage(this.handler.obtainMessage(1));
        } else {
            this.handler.sendMessage(this.handler.obtainMessage(2));
        }
        return null;
    }

    public final void cancel() {
        this.cancelled = true;
    }

    public final void setPaused(boolean paused) {
        this.paused = paused;
    }

    public final synchronized void addBonusTime() {
        // Adds 300 ticks, or 30 seconds, capped at the start value: with 900 in total and 700
        // left, the result is 900. The colour is reset because the blink may have left the text
        // red.
        if (remainingTicks + 300 > totalTicks) {
            this.remainingTicks = totalTicks;
        } else {
            this.remainingTicks = remainingTicks + 300;
        }
        this.timeView.setTextColor(normalColor);
    }

    public final int getElapsedSeconds() {
        // Example: 900 in total and 655 left gives 24 seconds, rounded down.
        return (totalTicks - remainingTicks) / 10;
    }

    protected final Object doInBackground(Object... parameters) {
        return runCountdown();
    }

    protected final void onProgressUpdate(Object... parameters) {
        Integer[] values = (Integer[]) parameters;
        this.progressBar.setProgress(values[0]);
        // Example: 655 ticks show as "01 : 05".
        this.timeView.setText(this.timeFormat.format(values[0] / 600) + " : " + this.timeFormat.format(
                values[0] / 10 % 60));
        // Blink the time in red during the last ten seconds
        if (values[0] < 100 && values[0] % 3 == 0) {
            timeView.setTextColor(this.blinkOn ? Color.RED : this.normalColor);
            this.blinkOn = !this.blinkOn;
        }
    }
}
