/*
 * Holds a course text, a date text and a timer icon for a list item. A subclass passes them in the
 * order course, date, icon, and each is set once.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TimerCourseBinding extends ViewDataBinding {
    public final TextView courseText;
    public final TextView dateText;
    public final ImageView timerIcon;

    protected TimerCourseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView courseText, TextView dateText, ImageView timerIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.courseText = courseText;
        this.dateText = dateText;
        this.timerIcon = timerIcon;
    }
}
