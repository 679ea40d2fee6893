/*
 * Builds the practice tab's list: a flat outer list of header rows, recent-chapter rows and one
 * expandable row per subject, where each subject row holds its own nested list of chapters. The
 * outer rows live in items, which starts as the same list object as visibleSections.
 * addRecentChapters pushes header and recent rows onto its front, and filterChapters rebuilds it
 * from trimmed copies of sections. getItemViewType maps ListItem wrappers and PracticeSection
 * entries to ItemType2 values, and onCreateViewHolder uses those values to pick a layout. Chapter
 * rows in both lists carry a ChapterItem tag and share the caller's click listener.
 */
package com.dornerio.tbapp.android.practise;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.util.ToastUtils;
import app.ui.util.ViewUtils;

import com.dornerio.tbapp.R;
import com.dornerio.tbapp.analytics.Analytics;
import com.dornerio.tbapp.base.SmoothScrollLayoutManager;
import com.dornerio.tbapp.customviews.SmallWheelIndicatorView;
import com.dornerio.tbapp.customviews.WheelSegment;
import com.dornerio.tbapp.models.misc.Chapter;
import com.dornerio.tbapp.models.misc.PracticeSection;

import events.AnalyticsEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class PracticeAdapter extends RecyclerView.Adapter {

    /**
     * Read only at bind time, and setExpandAll does not notify, so a change shows on the next
     * rebind, such as the one filterChapters triggers.
     */
    private boolean expandAll;

    /**
     * The int values are the RecyclerView view types: 0 header, 1 recent chapter, 2 subject;
     * getItemViewType also returns 0 for any row it does not recognise.
     */
    public enum ItemType2 {
        SECTION_ITEM(0),
        RECENT_ITEM(1),
        PRACTICE_ITEM(2);

        int value;

        ItemType2(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Wraps either a header title, held as a String, or a recent Chapter; subject rows are stored
     * bare as PracticeSection, not wrapped.
     */
    public class ListItem {
        public Object value;
        public ItemType2 type;

        public ListItem(Object value, ItemType2 type) {
            this.value = value;
            this.type = type;
        }
    }

    /**
     * Set as the tag of each chapter row so the shared click listener can recover the chapter and
     * whether it came from the recent rows (true) or a subject's nested list (false).
     */
    public class ChapterItem {
        Chapter chapter;
        boolean isRecent;
        int position;

        public ChapterItem(Chapter chapter, boolean isRecent,int position) {
            this.chapter = chapter;
            this.isRecent = isRecent;
            this.position = position;
        }
    }


    /**
     * Feeds one subject row's nested chapter list; sectionIndex is that row's outer position and
     * indexes both visibleSections and items, so the two must line up.
     */
    public class ChapterListAdapter extends RecyclerView.Adapter {
        int sectionIndex;
        boolean showDivider;

        public ChapterListAdapter(int sectionIndex,boolean showDivider) {
            this.sectionIndex = sectionIndex;
            this.showDivider = showDivider;
        }

        @Override
        public int getItemCount() {
            return visibleSections.get(sectionIndex).getChaptersCount();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ChapterViewHolder chapterViewHolder = (ChapterViewHolder) holder;
            // Looks the chapter up by the key the section holds at this position; the same lookup
            // is repeated below for the tag.
            Chapter chapter = chaptersByName.get(((PracticeSection) items.get(sectionIndex)).getChapterAtPos(position));

            // Only the subject's last chapter gets true as the second argument.
            chapterViewHolder.bind(chapter,position==getItemCount()-1, false,false);
            ChapterItem item = new ChapterItem(chaptersByName.get(((PracticeSection) items.get(sectionIndex)).getChapterAtPos(position)), false,position);
            chapterViewHolder.root.setTag(item);
            chapterViewHolder.root.setOnClickListener(clickListener);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.list_item_practice_chapter, parent, false);
            return new ChapterViewHolder(context,view);
        }
    }

    private class SectionViewHolder extends RecyclerView.ViewHolder {
        public TextView sectionName;
        public TextView detailsView;

        public SectionViewHolder(View view) {
            super(view);
            sectionName = (TextView) view.findViewById(com.dornerio.tbapp.base_question.R.id.dashSectionName);
            detailsView = (TextView) view.findViewById(com.dornerio.tbapp.base_question.R.id.details_view);
        }

        public void bind(String text) {
            sectionName.setText(text);
            detailsView.setVisibility(View.GONE);
        }
    }

    private class SubjectViewHolder extends RecyclerView.ViewHolder {
        TextView subjectName;
        TextView chaptersCount;
        SmallWheelIndicatorView progressWheel;
        View topShadow;
        View dropdownArrow;
        View divider;
        View bottomShadow;
        LinearLayout container;
        RecyclerView chaptersList;
        /**
         * The section last bound here; bind compares against it to skip the one-time setup when
         * the same section comes back.
         */
        PracticeSection section;
        View root;

        public SubjectViewHolder(View view) {
            super(view);
            root = view;
            subjectName = view.findViewById(R.id.practice_subject_name);
            chaptersCount = root.findViewById(R.id.practice_chapters_count);
            progressWheel = root.findViewById(R.id.practice_subject_progress);
            topShadow = root.findViewById(R.id.top_shadow);
            dropdownArrow = root.findViewById(R.id.practice_subject_dropdown_arrow);
            divider = root.findViewById(R.id.divider);
            bottomShadow = root.findViewById(R.id.bottom_shadow);
            container = root.findViewById(R.id.practice_subject_view);
            chaptersList = root.findViewById(R.id.chapters_recycler_view);
        }

        /**
         * topBorder comes from isFirstOfSection, and bottomBorder is true only for the last outer
         * row, which hides the divider and shows the bottom shadow.
         */
        public void bind(PracticeSection section, boolean topBorder,boolean bottomBorder, int position) {
            if (bottomBorder)
                divider.setVisibility(View.GONE);
            else
                divider.setVisibility(View.VISIBLE);

            if (expandAll) {
                dropdownArrow.setRotation(180);
            } else {
                dropdownArrow.setRotation(0);
            }

            if (topBorder)
                topShadow.setVisibility(View.VISIBLE);
            else
                topShadow.setVisibility(View.GONE);

            if (bottomBorder)
                bottomShadow.setVisibility(View.VISIBLE);
            else
                bottomShadow.setVisibility(View.GONE);

            // A fresh layout manager and ChapterListAdapter are set on every bind, since a
            // recycled holder may now stand for another position.
            SmoothScrollLayoutManager llm = new SmoothScrollLayoutManager(root.getContext());
            llm.setOrientation(RecyclerView.VERTICAL);
            chaptersList.setLayoutManager(llm);
            chaptersList.setAdapter(new ChapterListAdapter(position,bottomBorder));
            // Expansion follows expandAll on each bind, so a toggle made by tapping is reset when
            // the row is rebound.
            chaptersList.setVisibility(expandAll ? View.VISIBLE : View.GONE);

            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Analytics.trackEvent(new AnalyticsEvent("Practice", "Practice Tab", "Subject Opened", section.name), context);
                    ViewUtils.animateLayoutChange(chaptersList);
                    // Still GONE here means the row is about to expand, so the outer list scrolls
                    // to this subject first.
                    if (chaptersList.getVisibility() == View.GONE) {
                        ((SmoothScrollLayoutManager)recyclerView.getLayoutManager()).smoothScrollToPosition(recyclerView,null,position);
                    }
                    chaptersList.setVisibility(chaptersList.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                    if (chaptersList.getVisibility() == View.VISIBLE) {
                        dropdownArrow.setRotation(180);
                    } else {
                        dropdownArrow.setRotation(0);
                    }
                }
            });

            // Rebinding the same section skips the text, progress and selected-subject steps
            // below; the visibility and listener work above still runs.
            if (this.section != null && this.section.equals(section)) {
                return;
            }

            // The subject named by selectedSubject opens expanded and is scrolled to, once for
            // each newly bound section.
            if (section.name.equals(selectedSubject)) {
                chaptersList.setVisibility(View.VISIBLE);
                dropdownArrow.setRotation(180);
                ((SmoothScrollLayoutManager)recyclerView.getLayoutManager()).smoothScrollToPosition(recyclerView,null,position);
            }
            this.section = section;
            subjectName.setText(ToastUtils.formatName(section.name));
            // Locale.US keeps Western digits; 12 chapters gives "12" followed by the resource
            // text.
            chaptersCount.setText(String.format(Locale.US, "%d%s", section.getChaptersCount(), context.getString(com.dornerio.tbapp.resource_module.R.string.practice_chapter)));

            progressWheel.addSegment(new WheelSegment(0.3f, ContextCompat.getColor(root.getContext(), com.dornerio.tbapp.analytics.R.color.testbook_blue)));
            // Float division: 30 attempted of 120 gives 25.0, and a qcount of 0 yields Infinity or
            // NaN rather than an exception.
            progressWheel.setFilledPercent((section.getAttemptedQuestionsCount()  * 100.0f)/section.qcount);
            progressWheel.redraw();
        }
    }

    /**
     * The sections as given; filterChapters copies from it and never removes from it.
     */
    private final ArrayList<PracticeSection> sections;
    private final HashMap<String, Chapter> chaptersByName;
    /**
     * Until the first filterChapters call this is the very list items points to, so rows inserted
     * into items shift it too and sectionIndex values match both.
     */
    ArrayList<PracticeSection> visibleSections;
    private ArrayList items;
    private RecyclerView recyclerView;
    private Context context;
    private View.OnClickListener clickListener;
    private String selectedSubject;

    public PracticeAdapter(Context context, ArrayList<PracticeSection> sections, HashMap<String, Chapter> chaptersByName, RecyclerView recyclerView,
                           View.OnClickListener clickListener, String selectedSubject) {
        // A new list holding the same section objects, so adding or removing rows leaves the
        // caller's list as it was.
        visibleSections = new ArrayList<PracticeSection>(sections);
        this.sections=sections;
        this.chaptersByName = chaptersByName;
        this.recyclerView = recyclerView;
        this.clickListener = clickListener;
        items = visibleSections;
        this.context = context;
        this.selectedSubject = selectedSubject;
    }

    /**
     * With one header at position 0, the recent rows occupy positions 1 to recentCount.
     */
    private int recentCount;
    private int headerCount;

    /**
     * removeChapter is later called only on these new PracticeSection objects, never on the
     * entries of sections, so each filter starts from the full set.
     */
    private ArrayList<PracticeSection> copySections(){
        ArrayList<PracticeSection> newSections= new ArrayList<PracticeSection>();
        for(PracticeSection section: sections){
            newSections.add(new PracticeSection(section));
        }

        return newSections;
    }

    /**
     * A row starts a group when it is first or its view type differs from the row above; a header
     * at 0 followed by recents at 1 and 2 gives true for 0 and 1 only.
     */
    private boolean isFirstOfSection(int pos){
        if(pos == 0){
            return true;
        }else if(getItemViewType(pos) == getItemViewType(pos-1)){
            return false;
        } else{
            return true;
        }
    }

    @Override
    public int getItemCount() {
        if (items == null)
            return 0;
        else
            return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (items.get(position) instanceof ListItem && ((ListItem)items.get(position)).type == ItemType2.SECTION_ITEM) {
            return ItemType2.SECTION_ITEM.getValue();
        } else if (items.get(position) instanceof ListItem && ((ListItem)items.get(position)).type == ItemType2.RECENT_ITEM) {
            return ItemType2.RECENT_ITEM.getValue();
        } else if (items.get(position) instanceof PracticeSection) {
            return ItemType2.PRACTICE_ITEM.getValue();
        }
        return ItemType2.SECTION_ITEM.getValue();
    }

    /**
     * Inserts ahead of every existing row and redraws all; callers pass the header and recent rows
     * in display order.
     */
    public void addRecentChapters(ArrayList items, int recentCount, int headerCount){
        this.items.addAll(0, items);
        this.recentCount=recentCount;
        this.headerCount=headerCount;
        notifyDataSetChanged();
    }

    public void filterChapters(String chapterFilter) {

        try {
            visibleSections = copySections();
            // The finally block still runs after this return, so an empty or blank filter puts
            // every section back and drops the header and recent rows.
            if (TextUtils.isEmpty(chapterFilter.trim())) {
                return;
            } else {
                for (int i = 0; i < visibleSections.size(); i++) {
                    for (int j = 0; j < visibleSections.get(i).getChaptersCount(); j++) {
                        // Case-insensitive substring test on the chapter name: "alg" keeps
                        // "Algebra".
                        if (!chaptersByName.get(visibleSections.get(i).getChapterAtPos(j)).chapterName.toLowerCase().contains(chapterFilter.toLowerCase())) {
                            visibleSections.get(i).removeChapter(j);
                            // Steps back so the chapter that slid into slot j is checked too.
                            j--;
                        }
                    }
                    if (visibleSections.get(i).getChaptersCount() == 0) {
                        visibleSections.remove(i);
                        // Same step back after dropping a section left with no chapters.
                        i--;
                    }
                }
            }
        } finally {
            // visibleSections was replaced above, so items is now a separate list, emptied and
            // refilled with the filtered sections alone.
            items.clear();
            items.addAll(visibleSections);
            notifyDataSetChanged();
        }
    }

    public void setExpandAll(boolean expandAll) {
        this.expandAll = expandAll;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof SubjectViewHolder) {
            ((SubjectViewHolder)holder).bind((PracticeSection) items.get(position), isFirstOfSection(position), position==getItemCount()-1 ? true:false,position);
        } else if (holder instanceof ChapterViewHolder) {
            ChapterViewHolder chapterViewHolder = (ChapterViewHolder) holder;
            Chapter chapter = (Chapter) ((ListItem) items.get(position)).value;

            // position == recentCount marks the last recent row: with three recents at positions 1
            // to 3, only position 3 passes true.
            chapterViewHolder.bind(chapter, position == recentCount, position == recentCount, isFirstOfSection(position));

            ChapterItem item = new ChapterItem((Chapter) ((ListItem) items.get(position)).value, true,position);
            chapterViewHolder.root.setTag(item);
            chapterViewHolder.root.setOnClickListener(clickListener);
        } else if (holder instanceof SectionViewHolder) {
            ((SectionViewHolder)holder).bind(((ListItem)items.get(position)).value.toString());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder holder;

        // Type 0 and any unknown value fall through to the header layout.
        if (viewType == ItemType2.RECENT_ITEM.getValue()) {
            View view = inflater.inflate(R.layout.list_item_practice_chapter, parent, false);
            holder = new ChapterViewHolder(context,view);
        } else if (viewType == ItemType2.PRACTICE_ITEM.getValue()) {
            View view = inflater.inflate(R.layout.list_item_practice_subject_new, parent, false);
            holder = new SubjectViewHolder(view);
        } else {
            View view = inflater.inflate(com.dornerio.tbapp.base_question.R.layout.dashboard_section_item, parent, false);
            holder = new SectionViewHolder(view);
        }

        return holder;
    }


}
