package app.widgets;

/**
 * A guide line target: its size (orientation) and one position, as an index from the start, a
 * fixed distance from the end, or a weight (fraction). Setting one position clears the other two.
 */
public class LayoutTarget extends RequestTarget {

    private int size;
    private int index = -1;
    private int fixedHeight = -1;
    private float weight = -1f;

    public void setSize(int size) {
        this.size = size;
    }

    public void setIndex(int index) {
        this.index = index;
        this.fixedHeight = -1;
        this.weight = -1f;
    }

    public void setFixedHeight(int fixedHeight) {
        this.index = -1;
        this.fixedHeight = fixedHeight;
        this.weight = -1f;
    }

    public void setWeight(float weight) {
        this.index = -1;
        this.fixedHeight = -1;
        this.weight = weight;
    }
}
