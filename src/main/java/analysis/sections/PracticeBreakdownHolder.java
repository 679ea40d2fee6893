/*
 * Binds a BreakdownItem as legend rows separated by dividers, a total label and value, and a donut
 * chart whose slice sizes follow each segment's value. bindBreakdown drives the work: it returns
 * early when the view's tag already holds the same item, otherwise it clears the container,
 * appends the rows, sets the totals and calls drawDonut.
 */
package analysis.sections;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dornerio.tbapp.R;
import com.dornerio.tbapp.customviews.DonutChart;

public class PracticeBreakdownHolder extends RecyclerView.ViewHolder {

    ViewGroup container;
    DonutChart donut;
    TextView totalText, total;

    public PracticeBreakdownHolder(View itemView) {
        super(itemView);
        container = itemView.findViewById(R.id.practice_analysis_breakdown_items_container);
        donut = itemView.findViewById(R.id.practice_analysis_donut_graph);
        totalText = itemView.findViewById(R.id.practice_analysis_breakdown_item_total_text);
        total = itemView.findViewById(R.id.practice_analysis_breakdown_item_total);
    }

    private void addDivider() {
        // Inflating with container as the root attaches the divider straight away, after the row
        // added just before it.
        View.inflate(itemView.getContext(), com.dornerio.tbapp.ui.R.layout.list_divider, container);
    }

    private void addBreakdownItem(BreakdownItem.BreakdownSegment item) {
        // Inflated with no parent; the row is attached only by the addView at the end, once its
        // texts, colour and click handling are set.
        View v = View.inflate(itemView.getContext(), R.layout.list_item_practice_analysis_breakdown_item, null);

        TextView text = v.findViewById(R.id.practice_analysis_breakdown_item_text);
        text.setText(item.label);

        TextView count = v.findViewById(R.id.practice_analysis_breakdown_item_count);
        count.setText(item.count);

        // Assumes the circle view's background is a GradientDrawable; only its stroke changes, 4
        // pixels wide in the segment's colour resource.
        GradientDrawable circle = (GradientDrawable) v.findViewById(R.id.practice_analysis_breakdown_item_circle).getBackground();
        circle.setStroke(4, ContextCompat.getColor(itemView.getContext(), item.color));

        // The arrow shows, and the row takes clicks, only for segments that carry a listener.
        if(item.onClick == null) {
            v.findViewById(R.id.practice_analysis_breakdown_item_arrow).setVisibility(View.GONE);
        } else {
            v.findViewById(R.id.practice_analysis_breakdown_item_arrow).setVisibility(View.VISIBLE);
            v.setOnClickListener(item.onClick);
        }

        container.addView(v);
    }

    private void drawDonut(BreakdownItem.BreakdownSegment[] items) {
        donut.clearSlices();
        // total is an int, so each compound += casts the running sum back to int and drops
        // fractions; segments with zero or negative values are still added to it.
        int total = 0;

        int itemsSize = 0;

        for (BreakdownItem.BreakdownSegment x : items) {
            if(x.value > 0) {
                itemsSize++;
            }
            total += x.value;
        }

        // When no segment is above zero, one grey slice of weight 1 fills the whole ring instead.
        if(itemsSize == 0) {
            DonutChart.Slice slice = new DonutChart.Slice(ContextCompat.getColor(itemView.getContext(), com.dornerio.tbapp.resource_module.R.color.bg_gray_primary), 1);
            donut.addSlice(slice);
            return;
        }

        // With several slices, each one is followed by a transparent gap of 8
        int[] weight = new int[itemsSize == 1 ? 1 : itemsSize * 2];
        int[] color = new int[itemsSize == 1 ? 1 : itemsSize * 2];

        // Each gap costs 8 of the 360 units; e.g. three positive segments leave 360 - 24 = 336 for
        // the slices themselves.
        int totalWeight = 360 - (itemsSize > 1 ? itemsSize *8 : 0);

        int i = 0;

        for(BreakdownItem.BreakdownSegment x: items) {
            if(x.value <= 0) {
                continue;
            }
            color[i] = ContextCompat.getColor(itemView.getContext(), x.color);
            // Each slice takes its share of totalWeight, truncated to int: with values 2 and 1
            // (total 3), totalWeight is 344, giving 229 and 114.
            weight[i++] = (int) ((totalWeight * (float) x.value) / (float) total);
            // A gap follows each slice while the arrays have room, so the last slice gets one too;
            // with a single segment the arrays have length 1 and no gap is added.
            if (i < color.length) {
                color[i] = 0;
                weight[i++] = 8;
            }
        }

        for (int _i = 0; _i < weight.length; _i++) {
            DonutChart.Slice slice = new DonutChart.Slice(color[_i], weight[_i]);
            donut.addSlice(slice);
        }
    }

    public void bindBreakdown(BreakdownItem item) {
        // Identity check on the view tag: binding the same item instance again leaves the built
        // rows and donut as they are.
        if(itemView.getTag() == item) {
            return;
        }

        itemView.setTag(item);

        container.removeAllViews();

        // Needs at least one segment, because the row after the loop indexes segments.length - 1;
        // every row but the last is followed by a divider.
        for(int i = 0; i < item.segments.length - 1; i++) {
            addBreakdownItem(item.segments[i]);
            addDivider();
        }

        addBreakdownItem(item.segments[item.segments.length - 1]);

        totalText.setText(item.totalLabel);
        total.setText(item.totalValue);

        drawDonut(item.segments);
    }
}
