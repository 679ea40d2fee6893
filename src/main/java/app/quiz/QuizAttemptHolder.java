/*
 * Shows a quiz attempt count and forwards clicks on the progress container to a callback, passing
 * the row's root view. The listener is set in the constructor but the callback is stored only by
 * bindAttemptInfo, so bindAttemptInfo must run before the first click.
 */
package app.quiz;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornerio.tbapp.R;

public class QuizAttemptHolder extends RecyclerView.ViewHolder {

    TextView attemptedCountText;
    View container;
    View root;
    ClickCallback callback;

    public interface ClickCallback {
        void onClick(View v);
    }

    public QuizAttemptHolder(View itemView) {
        super(itemView);
        root = itemView;
        attemptedCountText = itemView.findViewById(R.id.quiz_attempted_count);
        container = itemView.findViewById(R.id.quiz_progress_container);
        setupClick();
    }

    private void onContainerClicked(View v) {
        dispatchClick();
    }

    private void setupClick() {
        container.setOnClickListener(x -> this.onContainerClicked(x));
    }

    public void dispatchClick() {
        // Passes root, the whole item view, rather than the clicked container.
        this.callback.onClick(root);
    }


    public void bindAttemptInfo(int attempted, int total, ClickCallback callback) {
        try {
            // The string resource's {attempt} and {total} placeholders are swapped for plain
            // numbers, e.g. 3 and 10 yield "3" and "10" in their places.
            attemptedCountText.setText(attemptedCountText
                    .getContext().getString(com.dornerio.tbapp.resource_module.R.string.quiz_attempted_info).replace("{attempt}", "" + attempted).replace("{total}", "" + total));
            // Stored after setText, so if the text update throws, the earlier callback stays in
            // place.
            this.callback = callback;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
