package app.cards;

/**
 * A course card's figures: the course (id, name), how much of it is done of the total, and the
 * text of the count (a string with {ub} for the done count and {lb} for the total).
 */
public class CourseCardData {
    public String id;
    public String name;
    public int countTextRes;
    public int doneCount;
    public int totalCount;
}
