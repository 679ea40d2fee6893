/*
 * Tracks how long the user spends in the "Solution & Analysis" analysis and solutions sections,
 * and sends an analytics event each time either total passes another 3-minute mark. A
 * CountDownTimer ticks every 2 seconds over a 30-minute run and restarts itself when it finishes,
 * so ticks continue indefinitely. setCurrentSection chooses which total each tick advances, and
 * reportTimeSpent builds and sends the event.
 */
package com.dornerio.tbapp.analytics;

import android.os.CountDownTimer;

import events.AnalyticsEvent;

import java.util.concurrent.TimeUnit;

public class AnalysisTimeTracker {

    private final long durationMillis = TimeUnit.MINUTES.toMillis(30);
    private final int reportIntervalMinutes = 3;
    private final long intervalMillis = TimeUnit.MINUTES.toMillis(reportIntervalMinutes);
    private CountDownTimer timer;
    private String currentSection = "";
    private int cycleCount = 1; // first iteration starts with 1
    private int analysisSeconds = 0;
    private int solutionSeconds = 0;
    private boolean enabled;
    int reportedMinutes = 0;

    public AnalysisTimeTracker(boolean enabled) {
        this.enabled = enabled;

        timer = new CountDownTimer(durationMillis, 2000) {
            // True when the time moved from below the next interval boundary to at or past it
            private boolean crossedInterval(int previousSeconds, int sectionSeconds) {
                // Integer division finds the 3-minute block the old total falls in: with
                // intervalMillis at 180000, previousSeconds 170 gives index 0 and boundary 180, so
                // a new total of 182 counts as a crossing. A tick reports at most once, even if a
                // jump skips several boundaries.
                int intervalIndex = (int) (previousSeconds * 1000 / intervalMillis);
                int nextIntervalTimeInSeconds = (int) (intervalMillis * (intervalIndex + 1) / 1000);
                return previousSeconds < nextIntervalTimeInSeconds && sectionSeconds >= nextIntervalTimeInSeconds;
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // Seconds since the first start, across restarts: in cycle 2 with 10 minutes left,
                // (1800000*2 - 600000)/1000 = 3000.
                long elapsedSeconds = (durationMillis * cycleCount - millisUntilFinished) / 1000;

                int previousSeconds = 0;
                int sectionSeconds = 0;

                if (currentSection.equals("Solution & Analysis - Analysis")) {
                    previousSeconds = analysisSeconds;
                    // Each total is elapsed time minus the other total, so time spent in any other
                    // section goes to whichever of the two ticks next.
                    analysisSeconds = (int) elapsedSeconds - solutionSeconds;
                    sectionSeconds = analysisSeconds;
                } else if (currentSection.equals("Solution & Analysis - Solutions")) {
                    previousSeconds = solutionSeconds;
                    solutionSeconds = (int) elapsedSeconds - analysisSeconds;
                    sectionSeconds = solutionSeconds;
                }

                if (crossedInterval(previousSeconds, sectionSeconds)) {
                    reportTimeSpent(sectionSeconds);
                }
            }

            @Override
            public void onFinish() {
                cycleCount++;
                start();
            }
        };

        // A disabled tracker never starts its timer, so no ticks arrive.
        if (enabled) {
            timer.start();
        }
    }

    /** The section now on screen ("Solution & Analysis - Analysis" or "- Solutions"); ticks count toward it. */
    public void setCurrentSection(String currentSection) {
        this.currentSection = currentSection;
    }

    public void reportTimeSpent(int seconds){
        // Rounds down to a multiple of 3 minutes: 400 seconds is 6 minutes, which stays 6, while
        // 250 seconds is 4 minutes, which becomes 3.
        int minutes = (int) TimeUnit.SECONDS.toMinutes(seconds) / 3 * 3;

        AnalyticsEvent analyticsEvent = new AnalyticsEvent(currentSection, "", "Time spent", String.valueOf(minutes));
        Analytics.trackEvent(analyticsEvent, AnalyticsCallbacks.appContext);
    }

}
