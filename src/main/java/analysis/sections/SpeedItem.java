/*
 * Row model holding one speed value, which SpeedHolder shows as the number joined to a suffix
 * string.
 */
package analysis.sections;

public class SpeedItem extends PracticeItem {

    public int speed;

    public SpeedItem(ZensaVexAdapter.Section section, ZensaVexAdapter.ViewType viewType, int index) {
        super(section, viewType, index);
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }
}
