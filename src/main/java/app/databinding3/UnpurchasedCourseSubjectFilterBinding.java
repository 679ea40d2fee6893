/*
 * Keeps a subject row's views as final public fields: a frame container, a Material Chip, a
 * numbered index text and the subject name text. They are set once by the protected constructor
 * that a generated subclass calls.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The binding of unpurchased_course_subject_filter.xml: the views its callers use, with their ids (the generated binding extends it).
 */
public abstract class UnpurchasedCourseSubjectFilterBinding extends ViewDataBinding {
  public final android.widget.FrameLayout curriculumCL;
  public final com.google.android.material.chip.Chip demoChip;
  public final android.widget.TextView subjectLiteralNumberedIndex;
  public final android.widget.TextView subjectName;

  /**
   * The two TextViews come last, index before name. Passing them the other way round would compile
   * and show the name in the index slot.
   */
  protected UnpurchasedCourseSubjectFilterBinding(Object bindingComponent, View root, int localFieldCount, android.widget.FrameLayout curriculumCL, com.google.android.material.chip.Chip demoChip, android.widget.TextView subjectLiteralNumberedIndex, android.widget.TextView subjectName) {
    super(bindingComponent, root, localFieldCount);
    this.curriculumCL = curriculumCL;
    this.demoChip = demoChip;
    this.subjectLiteralNumberedIndex = subjectLiteralNumberedIndex;
    this.subjectName = subjectName;
  }

}
