/*
 * Row model for one progress bar: a name, a percentage, and a colour that ProgressHolder loads as
 * a drawable resource for the bar.
 */
package analysis.sections;

public class ProgressItem extends PracticeItem {

    String name;
    int percent, color;

    public ProgressItem(ZensaVexAdapter.Section section, ZensaVexAdapter.ViewType viewType, int index) {
        super(section, viewType, index);
    }

    public void setValues(String name, int percent, int color) {
        this.name = name;
        this.percent = percent;
        this.color = color;
    }
}
