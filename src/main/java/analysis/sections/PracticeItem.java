/*
 * Base row model for the analysis list: each item records its section, view type and index, and
 * gets an integer sortKey built from the section's order and the index. The shared SortedList
 * callback orders items by that key, treats no two items as the same item, and does nothing on
 * inserts, removals, moves or changes.
 */
package analysis.sections;

import androidx.recyclerview.widget.SortedList;

public class PracticeItem {

    public int sortKey;

    public ZensaVexAdapter.ViewType viewType;
    public ZensaVexAdapter.Section section;
    public int index;

    /**
     * Built lazily by getComparator and then shared by every caller.
     */
    private static SortedList.Callback<PracticeItem> comparatorCache;

    private static void initComparator() {
        comparatorCache = new SortedList.Callback<PracticeItem>() {
            @Override
            public boolean areContentsTheSame(PracticeItem a, PracticeItem b) {
                return a.equals(b);
            }

            @Override
            public int compare(PracticeItem a, PracticeItem b) {
                // Ascending by sortKey; equal keys compare as 0.
                return a.sortKey - b.sortKey;
            }

            @Override
            public void onInserted(int i, int i1) {

            }

            @Override
            public void onRemoved(int i, int i1) {

            }

            @Override
            public void onMoved(int i, int i1) {

            }

            @Override
            public void onChanged(int i, int i1) {

            }

            @Override
            public boolean areItemsTheSame(PracticeItem a, PracticeItem b) {
                // Returning false means an add never replaces an existing entry with an equal key;
                // both are kept.
                return false;
            }
        };
    }

    public static SortedList.Callback<PracticeItem> getComparator() {
        if(comparatorCache == null) {
            initComparator();
        }

        return comparatorCache;
    }

    public PracticeItem(ZensaVexAdapter.Section section, ZensaVexAdapter.ViewType viewType, int index) {
        this.viewType = viewType;
        this.section = section;
        this.index = index;
        // For example section order 4 and index 12 give "004" + "012" = "004012", which parses to
        // 4012.
        sortKey = Integer.parseInt(formatKey(section.order) + formatKey(index));
    }

    // Zero-pads to three digits so section order and index concatenate into one sort key
    private String formatKey(int num) {
        // Numbers of 100 and up are used as they are, e.g. 250 stays "250".
        return num < 100 ? num < 10 ? "00" + num : "0" + num : "" + num;
    }
}
