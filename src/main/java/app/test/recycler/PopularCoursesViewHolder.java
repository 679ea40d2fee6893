/*
 * Holds a card whose nested RecyclerView of popular courses is looked up once at construction. The
 * context and root view are stored alongside it.
 */
package app.test.recycler;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dornerio.tbapp.R;

public class PopularCoursesViewHolder extends RecyclerView.ViewHolder {
    Context context;
    RecyclerView coursesRecyclerView;
    View view;
    public PopularCoursesViewHolder(View itemView, Context context){
        super(itemView);
        this.view = itemView;
        this.context = context;
        coursesRecyclerView = (RecyclerView) itemView.findViewById(R.id.popular_courses_rv);
    }
}
