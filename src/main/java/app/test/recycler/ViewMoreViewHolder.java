/*
 * Wires the item's view-more button to its host. Each click casts the supplied context to
 * BlogScreenListener and calls showMore, so that context must implement the interface.
 */
package app.test.recycler;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dornerio.tbapp.R;

import blog.BlogScreenListener;

public class ViewMoreViewHolder extends RecyclerView.ViewHolder{




    public ViewMoreViewHolder(Context context,View itemView){
        super(itemView);
        View viewMore = itemView.findViewById(R.id.view_more_tv);
        viewMore.setOnClickListener(v -> {
            onViewMoreClicked(context,v);
        });
    }

    private static void onViewMoreClicked(Context context, View view){
        ((BlogScreenListener) context).showMore();
    }
}
