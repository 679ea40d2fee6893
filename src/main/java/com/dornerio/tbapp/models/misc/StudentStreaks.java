package com.dornerio.tbapp.models.misc;

import java.util.List;

/**
 * The student's practice streaks: the coins they earned and the daily streaks finished so far.
 */
public class StudentStreaks {
    public Streak practise;

    public int getTotalCoins() {
        return practise == null ? 0 : practise.coins;
    }

    public static class Streak {
        public int coins;
        public List<FinishedDailyStreak> conversions;
    }

    public static class FinishedDailyStreak {
        public int count;
    }
}
