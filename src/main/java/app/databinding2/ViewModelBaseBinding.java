/*
 * Holds a title TextView, a subtitle TextView and a CourseModuleListener slot that subclasses fill
 * through setViewModel. The constructor leaves mViewModel null, so it stays unset until that call.
 */
package app.databinding2;

import android.view.View;

abstract public class ViewModelBaseBinding extends androidx.databinding.ViewDataBinding {

    public final android.widget.TextView titleTv;
    public final android.widget.TextView subtitleTv;
    protected app.course.callbacks.CourseModuleListener mViewModel;


    protected ViewModelBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView titleTv, android.widget.TextView subtitleTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleTv = titleTv;
        this.subtitleTv = subtitleTv;
    }

    public abstract void setViewModel(app.course.callbacks.CourseModuleListener viewModel);
}
