/*
 * Backs a RecyclerView list of daily quizzes grouped under section titles. Quizzes arrive through
 * addQuizzes into an unfiltered master list and are also inserted into a SortedList, whose
 * callback from DailyQuizDataItem decides the display order. insertSectionHeader adds a title item
 * next to each quiz that does not follow a neighbour of the same section. Filtering rebuilds the
 * SortedList from the master list through the SubjectFilter, posts an EventBus event saying
 * whether anything is left, and refreshes the whole list. View type 0 is a section title and 1 is
 * a quiz.
 */
package app.dailyquiz.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedList;

import com.dornerio.tbapp.R;
import com.dornerio.tbapp.android.dailyquiz.list.DailyQuizViewHolder;
import com.dornerio.tbapp.android.dailyquiz.list.subjectwise.SubjectFilter;
import com.dornerio.tbapp.base_question.DashboardSectionViewHolder;
import com.dornerio.tbapp.models.dailyQuiz.DailyQuizDataItem;
import com.dornerio.tbapp.models.dailyQuiz.DailyQuizQuizItem;
import com.dornerio.tbapp.models.dailyQuiz.DailyQuizSectionTitleItem;
import com.dornerio.tbapp.models.events.EventGeneral;

import java.util.ArrayList;

import de.greenrobot.event.EventBus;

public class DailyQuizAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    /**
     * Unfiltered master list of every quiz added; each access is locked because
     * Filter.performFiltering reads it on a background thread while the other methods run on the
     * caller's thread.
     */
    private ArrayList<DailyQuizDataItem> items = new ArrayList<>();
    private DailyQuizViewHolder.DailyQuizListener clickListener;

    /**
     * Must be set through setSubjectFilter before filtering starts, since performFiltering calls
     * it for every quiz.
     */
    private SubjectFilter subjectFilter;
    private DailyQuizFilter filter;

    /**
     * What is actually displayed: the quizzes that passed the filter plus their section titles, so
     * adapter positions count title rows too.
     */
    private SortedList<DailyQuizDataItem> sortedList;

    public DailyQuizAdapter() {
        sortedList = new SortedList<>(DailyQuizDataItem.class, DailyQuizDataItem.getCallBack(this));
        filter = new DailyQuizFilter();
    }

    /**
     * Empties both the master list and the displayed list, so a later filter pass has nothing to
     * bring back.
     */
    public void clearData(){
        synchronized (items) {
            items.clear();
        }
        sortedList.clear();
        notifyDataSetChanged();
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    @Override
    public int getItemCount() {
        return sortedList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return sortedList.get(position).type;
    }

    /**
     * Adds to the master list first so the new quizzes survive later filter passes, then inserts
     * each one with its title into the displayed list whatever the current filter is.
     */
    public void addQuizzes(ArrayList<DailyQuizQuizItem> quizs) {
        synchronized (items) {
            this.items.addAll(quizs);
        }
        for (DailyQuizQuizItem item: quizs){
            insertSectionHeader(item);
        }
    }

    public void setSubjectFilter(SubjectFilter subjectFilter) {
        this.subjectFilter = subjectFilter;
    }

    private class DailyQuizFilter extends Filter{

        /**
         * The constraint text is ignored; only subjectFilter decides which quizzes pass, and
         * non-quiz items in the master list are skipped by the instanceof check.
         */
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            ArrayList<DailyQuizQuizItem> filteredItems = new ArrayList<>();
            synchronized (items) {
                for(int i = 0; i < items.size(); i++){
                    if(items.get(i) instanceof DailyQuizQuizItem && subjectFilter.matches(((DailyQuizQuizItem) items.get(i)).quiz)){
                        filteredItems.add((DailyQuizQuizItem) items.get(i));
                    }
                }
            }

            results.values = filteredItems;
            results.count = filteredItems.size();
            return results;
        }

        /**
         * Runs on the main thread: clears the displayed list and re-inserts each passing quiz with
         * its titles, so no matches or null values leave it empty and post SHOW_NO_QUIZ_ON_FILTER
         * instead of HIDE_NO_QUIZ_ON_FILTER.
         */
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            ArrayList<DailyQuizQuizItem> filteredResults = (ArrayList<DailyQuizQuizItem>) results.values;
            sortedList.clear();

            if(filteredResults != null) {
                for (DailyQuizQuizItem item : filteredResults) {
                    insertSectionHeader(item);
                }
            }
            if(sortedList.size() == 0){
                EventBus.getDefault().post(new EventGeneral(EventGeneral.Type.SHOW_NO_QUIZ_ON_FILTER));
            }else{
                EventBus.getDefault().post(new EventGeneral(EventGeneral.Type.HIDE_NO_QUIZ_ON_FILTER));
            }
            notifyDataSetChanged();
        }
    }

    public void setClickListener(DailyQuizViewHolder.DailyQuizListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Quizzes get their first and last flags from the view types of their neighbours; any view
     * type other than 0 or 1 binds nothing.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        switch (getItemViewType(position)){
            case 0:
                ((DashboardSectionViewHolder)holder).setTitle(((DailyQuizSectionTitleItem) sortedList.get(position)).titleResId);
                break;
            case 1:
                ((DailyQuizViewHolder)holder).bind((DailyQuizQuizItem) sortedList.get(position), clickListener, isLastInSection(position) ,isFirstInSection(position));
                break;
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType){
            case 0:
                return new DashboardSectionViewHolder(inflater.inflate(com.dornerio.tbapp.base_question.R.layout.dashboard_section_item,parent,false));
            case 1:
                return new DailyQuizViewHolder(inflater.inflate(R.layout.list_item_daily_quiz,parent,false));
        }
        // Reached only for a view type other than 0 or 1.
        return null;
    }

    private void insertSectionHeader(DailyQuizQuizItem item) {

        // A section title is added unless the quiz directly follows one of the same section
        int index = sortedList.add(item);
        // The neighbour may be a title or a quiz; only its section is compared. A quiz that lands
        // at index 0 always gets a title added.
        if(index != 0 && sortedList.get(index - 1).section == item.section){
            return;
        }
        sortedList.add(new DailyQuizSectionTitleItem(item.section));

    }

    /**
     * Compares view types, not sections: in [title, quiz, quiz] position 1 is first because a
     * title precedes it, and position 2 is not.
     */
    private boolean isFirstInSection(int position) {
        return position == 0 || getItemViewType(position) != getItemViewType(position - 1);
    }

    /**
     * Same rule looking forward: in [title, quiz, quiz, title] position 2 is last because position
     * 3 is a title, and the final position is always last.
     */
    private boolean isLastInSection(int position) {
        return getItemCount() - 1 == position || getItemViewType(position) != getItemViewType(position + 1);
    }
}
