package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.airbnb.lottie.LottieAnimationView;

/**
 * Holds the views of layout layout_super_feedback_form that its callers use.
 * The layout's generated binding, LayoutEvriToFormBinding, fills each field once from the inflated views.
 */
public abstract class FeedbackFormBinding extends ViewDataBinding {

    public final RecyclerView rvQuestions;

    public final TextView questionsHeader;

    public final TextView tvGreeting;

    public final LinearLayout greetingLayout;

    public final LottieAnimationView greetingAnimation;

    protected FeedbackFormBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView rvQuestions, TextView questionsHeader, TextView tvGreeting, LinearLayout greetingLayout, LottieAnimationView greetingAnimation) {
        super(bindingComponent, root, localFieldCount);
        this.rvQuestions = rvQuestions;
        this.questionsHeader = questionsHeader;
        this.tvGreeting = tvGreeting;
        this.greetingLayout = greetingLayout;
        this.greetingAnimation = greetingAnimation;
    }
}
