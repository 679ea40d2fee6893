/*
 * RecyclerView adapter for the practice analysis screen: callers add row models with addItem, a
 * SortedList keeps them ascending by sortKey, and a holder class is chosen per ViewType code.
 * addItem also inserts a section title row with index 0 whenever the new item's predecessor
 * belongs to another section or it lands first. Each holder keeps its last bound model in the view
 * tag and skips binding the same instance again. The SortedList callbacks are empty, so adds and
 * clears here do not notify the RecyclerView.
 */
package analysis.sections;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedList;

import com.dornerio.tbapp.base_question.R;

import app.valtara.AppContextProvider;

public class ZensaVexAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    SortedList<PracticeItem> sortedItems;

    public ZensaVexAdapter(Context context) {
        // Kept for SpeedHolder, which reads its suffix string through it.
        this.context = context;
        // Ordered by PracticeItem's shared callback, so rows follow sortKey.
        sortedItems = new SortedList<>(PracticeItem.class, PracticeItem.getComparator());
    }

    public void addItem(PracticeItem item) {
        // SortedList.add returns the index where the item landed.
        int insertPosition = sortedItems.add(item);
        // A predecessor from the same section means that section already has rows ahead of this
        // one, so no title is added; at position 0 there is no predecessor and a title is always
        // added.
        if(insertPosition != 0) {
            if(sortedItems.get(insertPosition - 1).section == item.section) {
                return;
            }
        }

        // Example: the first PROGRESS item with index 1 (key "000"+"001" = 1) lands at 0, so a
        // title with key 0 is added and sorts ahead of it.
        sortedItems.add(new SectionCompareItem(item.section, ViewType.SECTION_NAME, 0));
    }

    public void clearItems() {
        sortedItems.clear();
    }

    @Override
    public int getItemCount() {
        return sortedItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // RecyclerView sees the numeric code, which onCreateViewHolder maps back with fromCode.
        return sortedItems.get(position).viewType.code;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PracticeItem item = sortedItems.get(position);
        // same is true for the first row and for any row whose predecessor has a different view
        // type; ProgressHolder uses it for its top shadow.
        boolean same = position == 0 || sortedItems.get(position - 1).viewType != item.viewType;
        // diff is true for the last row or one followed by another section; SpeedHolder uses it
        // for its bottom shadow.
        boolean diff = position == getItemCount() - 1 || sortedItems.get(position + 1).section != item.section;

        // Dispatch is on the holder's class, and each cast assumes the row's model class matches
        // its view type, e.g. a PROGRESS row must be a ProgressItem.
        if(holder instanceof ProgressHolder) {
            ((ProgressHolder) holder).bind(((ProgressItem) item), same);
        } else if(holder instanceof SectionNameHolder) {
            ((SectionNameHolder) holder).bind(item.section);
        } else if(holder instanceof SpeedHolder) {
            ((SpeedHolder) holder).bind(((SpeedItem) item), diff);
        } else if(holder instanceof PracticeBreakdownHolder) {
            ((PracticeBreakdownHolder) holder).bindBreakdown(((BreakdownItem) item));
        } else if(holder instanceof SectionCompareHolder) {
            ((SectionCompareHolder) holder).bind(((SectionsItem2) item));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // An unknown code maps to NOTHING, which matches no case and falls through to return null.
        switch (ViewType.fromCode(viewType)) {
            case SECTION_NAME:
                return new SectionNameHolder(inflater.inflate(R.layout.dashboard_section_item, parent, false));
            case PROGRESS:
                return new ProgressHolder(inflater.inflate(com.dornerio.tbapp.R.layout.list_item_practice_analysis_progress, parent, false));
            case SPEED:
                return new SpeedHolder(inflater.inflate(com.dornerio.tbapp.R.layout.list_item_practice_analysis_speed, parent, false));
            case BREAKDOWN:
                return new PracticeBreakdownHolder(inflater.inflate(com.dornerio.tbapp.R.layout.list_item_practice_analysis_breakdown, parent, false));
            case SUBJECT_BREAKDOWN:
                return new SectionCompareHolder(inflater.inflate(R.layout.list_item_analysis_sectional_compare, parent, false));
        }

        return null;
    }

    /**
     * Its item view is itself a RecyclerView, cast as such in bind.
     */
    private class SectionCompareHolder extends RecyclerView.ViewHolder {

        private SectionCompareAdapter compareAdapter;

        public SectionCompareHolder(View itemView) {
            super(itemView);
        }

        public void bind(SectionsItem2 sectionsItem) {
            if(itemView.getTag() == sectionsItem) {
                return;
            }

            itemView.setTag(sectionsItem);

            RecyclerView recycler = (RecyclerView) itemView;
            ViewGroup.LayoutParams lp = recycler.getLayoutParams();
            int height = itemView.getContext().getResources().getDimensionPixelSize(com.dornerio.tbapp.resource_module.R.dimen.test_analysis_sectional_compare_item_height);
            // One row height per section plus one more; e.g. 3 sections and a 40 px row give 160
            // px.
            lp.height = height * (sectionsItem.sections.size() + 1);
            recycler.setLayoutParams(lp);
            // A fresh horizontal layout manager and a fresh SectionCompareAdapter are set each
            // time a different item is bound.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(itemView.getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recycler.setLayoutManager(linearLayoutManager);

            recycler.setAdapter(compareAdapter = new SectionCompareAdapter(itemView.getContext(), sectionsItem));
        }
    }

    private class SpeedHolder extends RecyclerView.ViewHolder {

        TextView speedText;

        public SpeedHolder(View itemView) {
            super(itemView);
            speedText = itemView.findViewById(com.dornerio.tbapp.R.id.practice_speed_text);
        }

        public void bind(SpeedItem item, boolean same) {
            if(itemView.getTag() == item) return;
            itemView.setTag(item);

            // The speed is joined straight to the string resource, with no separator added here.
            speedText.setText(item.speed + context.getString(com.dornerio.tbapp.resource_module.R.string.ques_per_hour));
            // Receives diff from onBindViewHolder, so the bottom shadow shows only on the last row
            // of a section or of the list.
            itemView.findViewById(com.dornerio.tbapp.R.id.bottom_shadow).setVisibility(same ? View.VISIBLE : View.GONE);
        }
    }

    private class ProgressHolder extends RecyclerView.ViewHolder {

        private final TextView nameText;
        private final ProgressBar progressBar;
        private final TextView percentText;

        public ProgressHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(com.dornerio.tbapp.R.id.practice_progress_item_name);
            progressBar = itemView.findViewById(com.dornerio.tbapp.R.id.practice_progress_item_bar);
            percentText = itemView.findViewById(com.dornerio.tbapp.R.id.practice_progress_item_progress_text);
        }

        public void bind(ProgressItem item, boolean same) {
            if(itemView.getTag() == item) return;
            itemView.setTag(item);

            nameText.setText(item.name);
            // With a fixed max of 100 the percent maps directly onto the bar.
            progressBar.setMax(100);
            progressBar.setProgress(item.percent);

            // item.color is a drawable resource id here, not a colour value.
            progressBar.setProgressDrawable(ContextCompat.getDrawable(itemView.getContext(), item.color));

            percentText.setText(item.percent + "%");
            // The top shadow shows only on the first of a run of rows with the same view type.
            itemView.findViewById(com.dornerio.tbapp.R.id.top_shadow).setVisibility(same ? View.VISIBLE : View.GONE);
        }
    }

    private class SectionNameHolder extends RecyclerView.ViewHolder {

        public SectionNameHolder(View itemView) {
            super(itemView);
        }

        public void bind(Section section) {
            // The tag holds the Section constant, so a title view already showing this section is
            // not set again.
            if(itemView.getTag() == section) return;
            itemView.setTag(section);

            ((TextView)itemView.findViewById(R.id.dashSectionName)).setText(section.title);
        }
    }

    /**
     * Each code is what RecyclerView sees; fromCode maps 0 to 4 back to their constants and any
     * other number to NOTHING.
     */
    public static enum ViewType {
        NOTHING(-1),
        SECTION_NAME(0),
        PROGRESS(1),
        SPEED(2),
        BREAKDOWN(3),
        SUBJECT_BREAKDOWN(4);

        public final int code;

        ViewType(int code) {
            this.code = code;
        }

        public static ViewType fromCode(int code) {
            switch (code) {
                case 0:
                    return SECTION_NAME;
                case 1:
                    return PROGRESS;
                case 2:
                    return SPEED;
                case 3:
                    return BREAKDOWN;
                case 4:
                    return SUBJECT_BREAKDOWN;
                default:
                    return NOTHING;
            }
        }
    }

    /**
     * Titles are read from the application context when this enum first initializes, so
     * AppContextProvider must have a context by then. order becomes the leading digits of every
     * sort key, so sections list as PROGRESS, CHAPTERS_BREAKDOWN, QUESTIONS_BREAKDOWN,
     * TIME_BREAKDOWN, SUBJECT_BREAKDOWN.
     */
    public static enum Section {
        PROGRESS(AppContextProvider.getContext().getApplicationContext().getString(com.dornerio.tbapp.resource_module.R.string.progress_in_practice), 0),
        CHAPTERS_BREAKDOWN(AppContextProvider.getContext().getApplicationContext().getString(com.dornerio.tbapp.resource_module.R.string.chapters_breakdown), 1),
        QUESTIONS_BREAKDOWN(AppContextProvider.getContext().getApplicationContext().getString(com.dornerio.tbapp.resource_module.R.string.questions_breakdown), 2),
        TIME_BREAKDOWN(AppContextProvider.getContext().getApplicationContext().getString(com.dornerio.tbapp.resource_module.R.string.time_breakdown), 4),
        SUBJECT_BREAKDOWN(AppContextProvider.getContext().getApplicationContext().getString(com.dornerio.tbapp.resource_module.R.string.subject_breakdown), 5);

        public String title;
        public int order;

        Section(String title, int order) {
            this.title = title;
            this.order = order;
        }
    }
}
