/*
 * Backs a RecyclerView of test-pattern rows, one per AnalyticsCallbacks item, with each row
 * inflated from list_item_test_pattern and bound by TestPatternViewHolder.
 */
package app.testpattern;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dornerio.tbapp.R;

import app.courses.ui.TestPatternViewHolder;

import app.testpattern.AnalyticsCallbacks;

import java.util.ArrayList;

public class TestPatternAdapter extends RecyclerView.Adapter {

    LayoutInflater inflater;
    Context context;
    ArrayList<AnalyticsCallbacks> items;

    public TestPatternAdapter(Context context, ArrayList<AnalyticsCallbacks> items) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only produces TestPatternViewHolder; the
        // holder receives the whole list plus the index to pick its item.
        TestPatternViewHolder holder_ = (TestPatternViewHolder) holder;
        holder_.bind(items, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // This replaces the constructor's inflater with one built from the parent's context, so
        // rows inflate with the parent's theme; passing parent with false gives the row layout
        // params without attaching it.
        inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.list_item_test_pattern, parent, false);
        return new TestPatternViewHolder(view);
    }
}
