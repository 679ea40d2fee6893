package reqcallbackbindings;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of layout_super_landing_pitch_card.xml: the goal's pitch card: title, description, tag and the curriculum button (the generated binding extends it).
 */
public abstract class LayoutSyriLinPitchCardBinding extends ViewDataBinding {
  public final android.widget.TextView titleTv;
  public final android.widget.TextView descriptionTv;
  public final android.widget.TextView pitchTagTv;
  public final android.widget.Button curriculumBtn;

  protected LayoutSyriLinPitchCardBinding(Object bindingComponent, View root, int localFieldCount, android.widget.TextView titleTv, android.widget.TextView descriptionTv, android.widget.TextView pitchTagTv, android.widget.Button curriculumBtn) {
    super(bindingComponent, root, localFieldCount);
    this.titleTv = titleTv;
    this.descriptionTv = descriptionTv;
    this.pitchTagTv = pitchTagTv;
    this.curriculumBtn = curriculumBtn;
  }
}
