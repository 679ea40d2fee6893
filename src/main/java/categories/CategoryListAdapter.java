/*
 * Shows a list of strings as checkable rows and keeps the set of checked ones. Each tap updates
 * that set, redraws every row and reports the tapped string to the callback. The rows come from
 * the callback's data, and an optional initial string starts checked.
 */
package categories;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import callbacks.Callback;

/**
 * The categories a student can pick from (the callback's data), one row each; the picked one is
 * checked and handed to the callback's onSelected. With singleChoice a pick replaces the last one.
 */
public class CategoryListAdapter extends RecyclerView.Adapter<CategoryListAdapter.CategoryHolder> {

    private final ArrayList<String> categories;
    private final boolean singleChoice;
    private final Callback<String, ArrayList<String>> callback;
    /**
     * Compared by equals, so a string listed twice checks both of its rows.
     */
    private final ArrayList<String> selected = new ArrayList<>();

    public CategoryListAdapter(String selectedCategory, boolean singleChoice, Callback<String, ArrayList<String>> callback) {
        // A null data list gives an empty adapter with zero rows.
        this.categories = callback.getData() != null ? callback.getData() : new ArrayList<>();
        this.singleChoice = singleChoice;
        this.callback = callback;
        if (selectedCategory != null) selected.add(selectedCategory);
    }

    @NonNull
    @Override
    public CategoryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_single_choice, parent, false);
        return new CategoryHolder((CheckedTextView) view);
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryHolder holder, int position) {
        String category = categories.get(position);
        holder.text.setText(category);
        holder.text.setChecked(selected.contains(category));
        holder.text.setOnClickListener(v -> {
            if (singleChoice) selected.clear();
            // In multi-choice mode a tap toggles, because a successful remove skips the add. In
            // single-choice mode the set was just cleared, so the tapped string is always added,
            // even when it was already checked.
            if (!selected.remove(category) || singleChoice) selected.add(category);
            // All rows are rebound because a single-choice tap can uncheck a row other than the
            // tapped one.
            notifyDataSetChanged();
            callback.onSelected(category);
        });
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    static class CategoryHolder extends RecyclerView.ViewHolder {
        final CheckedTextView text;

        CategoryHolder(CheckedTextView text) {
            super(text);
            this.text = text;
        }
    }
}
