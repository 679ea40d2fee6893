/*
 * Holds the data for one breakdown row: coloured, labelled segments plus a total label and value,
 * which PracticeBreakdownHolder turns into legend rows and donut slices. A segment built with the
 * two-argument constructor keeps a value of zero and a null count, so it gets a legend row but no
 * donut slice.
 */
package analysis.sections;

import android.view.View;

public class BreakdownItem extends PracticeItem {

    BreakdownSegment[] segments;
    public String totalLabel, totalValue;

    public BreakdownItem(ZensaVexAdapter.Section section, ZensaVexAdapter.ViewType viewType, int index) {
        super(section, viewType, index);
    }

    /**
     * Must run before binding, since bindBreakdown reads segments and indexes its last element.
     */
    public void setData(BreakdownSegment[] items, String total, String label) {
        segments = items;
        totalValue = total;
        totalLabel = label;
    }

    public static class BreakdownSegment {
        public String label, count;
        public int color;
        public double value;
        public View.OnClickListener onClick;

        public BreakdownSegment(String label, int color) {
            this.label = label;
            this.color = color;
        }

        public void setOnClickListener(View.OnClickListener onClick) {
            this.onClick = onClick;
        }

        /**
         * The int value widens to double here; the holder's donut skips any segment whose value is
         * not above zero.
         */
        public BreakdownSegment(String label, int color, int value, String count) {
            this.label = label;
            this.color = color;
            this.value = value;
            this.count = count;
        }
    }
}
