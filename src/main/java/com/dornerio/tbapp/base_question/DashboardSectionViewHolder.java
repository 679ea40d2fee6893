/*
 * Holds the title row of a dashboard section and sets its text; a details view, where the layout
 * has one, is always hidden.
 */
package com.dornerio.tbapp.base_question;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** A section's title row (dashboard_section_item); its details text is not used. */
public class DashboardSectionViewHolder extends RecyclerView.ViewHolder {
    private final TextView sectionName;

    public DashboardSectionViewHolder(View view) {
        super(view);
        sectionName = view.findViewById(R.id.dashSectionName);
        View details = view.findViewById(R.id.details_view);
        // A layout without details_view is allowed; the null check skips it.
        if (details != null) details.setVisibility(View.GONE);
    }

    public void setTitle(String title) {
        sectionName.setText(title);
    }
}
