/*
 * Wraps a ShimmerFrameLayout as a RecyclerView row, and startLoading starts the layout's shimmer
 * animation.
 */
package app.practice;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

public class ShimmerViewHolder extends RecyclerView.ViewHolder {

    private final ShimmerFrameLayout shimmerLayout;

    public ShimmerViewHolder(ShimmerFrameLayout itemView) {
        super(itemView);
        this.shimmerLayout = itemView;
    }

    public void startLoading() {
        shimmerLayout.startShimmer();
    }
}
