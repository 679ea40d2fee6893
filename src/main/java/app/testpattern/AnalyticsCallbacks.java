package app.testpattern;

/**
 * A row of a test's pattern, as TestPatternAdapter lists them: a section's name, its number of
 * questions, its marks and its time in minutes.
 */
public class AnalyticsCallbacks {
    public String name;
    public int questions;
    public int marks;
    public int time;
}
