/*
 * Holds the views of a subject row as public final fields set once in the constructor: an arrow
 * icon, a check box, count and title texts, and a RecyclerView named chapterRv nested inside the
 * row.
 */
package app.doubt.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of doubt_subject_item.xml: the views its callers use, as fields (the generated binding DoubtSubjectItemBindingImpl extends it).
 */
public abstract class DoubtSubjectItemBinding extends ViewDataBinding {
  public final android.widget.ImageView arrowIcon;
  public final androidx.recyclerview.widget.RecyclerView chapterRv;
  public final android.widget.CheckBox checkBox;
  public final android.widget.TextView countText;
  public final android.widget.TextView titleText;

  /**
   * A subclass finds these views and passes them here, together with the component, root and
   * tracked field count that go to ViewDataBinding.
   */
  protected DoubtSubjectItemBinding(Object bindingComponent, View root, int localFieldCount, android.widget.ImageView arrowIcon, androidx.recyclerview.widget.RecyclerView chapterRv, android.widget.CheckBox checkBox, android.widget.TextView countText, android.widget.TextView titleText) {
    super(bindingComponent, root, localFieldCount);
    this.arrowIcon = arrowIcon;
    this.chapterRv = chapterRv;
    this.checkBox = checkBox;
    this.countText = countText;
    this.titleText = titleText;
  }
}
