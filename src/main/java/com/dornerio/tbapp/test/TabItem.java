package com.dornerio.tbapp.test;

/**
 * A section tab: its title and, when hasCount, how many of its total questions are answered.
 */
public class TabItem {
    public String title;
    public boolean hasCount;
    public int answered;
    public int total;

    public TabItem(String title, boolean hasCount, int answered, int total) {
        this.title = title;
        this.hasCount = hasCount;
        this.answered = answered;
        this.total = total;
    }
}
