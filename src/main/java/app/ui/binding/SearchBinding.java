/*
 * Holds the views of a search screen for a subclass to fill: a loader, a search view, a term list
 * and two groups of views from included layouts. Each group is a small holder that looks up its
 * own views by id under the root it is given, so those ids are resolved only inside that included
 * layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dornerio.tbapp.R;

/**
 * The binding of fragment_previous_year_paper_search.xml: the views its callers use, with their ids (the generated binding extends it).
 */
public abstract class SearchBinding extends ViewDataBinding {
  public final android.widget.ProgressBar loader;
  public final ResultsViews results;
  public final SearchView search;
  public final EmptyStateViews searchTermEmptyState;
  public final androidx.recyclerview.widget.RecyclerView searchTermList;

  protected SearchBinding(Object bindingComponent, View root, int localFieldCount, android.widget.ProgressBar loader, ResultsViews results, SearchView search, EmptyStateViews searchTermEmptyState, androidx.recyclerview.widget.RecyclerView searchTermList) {
    super(bindingComponent, root, localFieldCount);
    this.loader = loader;
    this.results = results;
    this.search = search;
    this.searchTermEmptyState = searchTermEmptyState;
    this.searchTermList = searchTermList;
  }

  /** The included results: the exams (first) and the papers (second), each under its title. */
  public static class ResultsViews {
    public final View root;
    public final TextView firstTitle;
    public final RecyclerView firstList;
    public final TextView secondTitle;
    public final RecyclerView secondList;

    /**
     * findViewById returns null when an id is missing under root, so a field here can be null if
     * the included layout lacks that id. A null root makes these lookups throw.
     */
    public ResultsViews(View root) {
      this.root = root;
      this.firstTitle = root.findViewById(R.id.first_title);
      this.firstList = root.findViewById(R.id.first_list);
      this.secondTitle = root.findViewById(R.id.second_title);
      this.secondList = root.findViewById(R.id.second_list);
    }
  }

  /** The included "no results" state: its text and description. */
  public static class EmptyStateViews {
    public final View root;
    public final TextView searchTermEmpty;
    public final TextView searchTermEmptyDesc;

    /**
     * Uses the same lookup rule as ResultsViews: both text views are searched for only under this
     * root.
     */
    public EmptyStateViews(View root) {
      this.root = root;
      this.searchTermEmpty = root.findViewById(R.id.search_term_empty);
      this.searchTermEmptyDesc = root.findViewById(R.id.search_term_empty_desc);
    }
  }
}
