/*
 * Holds seven views of a test card as public final fields, so callers reach them without lookups.
 * A subclass finds the views and passes them in. This constructor hands the component, root and
 * local field count to ViewDataBinding and stores each view unchanged.
 */
package binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The views of layout_pyp_trending_exams_item.xml that TestCardBinding finds, as fields (the generated binding extends it).
 */
public abstract class TestCardBaseBinding extends ViewDataBinding {
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
  public final android.view.View divider;
  public final android.widget.ImageView goAheadButtonIV;
  public final android.widget.TextView quesPaperCountTV;
  public final androidx.appcompat.widget.AppCompatImageView testIconIv;
  public final android.widget.TextView testTitleTv;
  public final android.widget.TextView testsCountTv;

  /**
   * Arguments must come in the order of the fields. Each is stored as given, so a null passed here
   * stays null in its field.
   */
  protected TestCardBaseBinding(Object bindingComponent, View root, int localFieldCount,
      androidx.constraintlayout.widget.ConstraintLayout rootLayout,
      android.view.View divider,
      android.widget.ImageView goAheadButtonIV,
      android.widget.TextView quesPaperCountTV,
      androidx.appcompat.widget.AppCompatImageView testIconIv,
      android.widget.TextView testTitleTv,
      android.widget.TextView testsCountTv) {
    super(bindingComponent, root, localFieldCount);
    this.rootLayout = rootLayout;
    this.divider = divider;
    this.goAheadButtonIV = goAheadButtonIV;
    this.quesPaperCountTV = quesPaperCountTV;
    this.testIconIv = testIconIv;
    this.testTitleTv = testTitleTv;
    this.testsCountTv = testsCountTv;
  }

}
