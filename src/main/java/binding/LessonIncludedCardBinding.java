package binding;

import android.view.View;
import com.dornerio.tbapp.R;

/**
 * The lesson page's included card (HomeScreenBinding.includedBinding): the lesson's title and
 * group labels and its live / not-live tags, found in the card's view.
 */
public class LessonIncludedCardBinding extends IncludedBinding {

  public LessonIncludedCardBinding(View root) {
    super(null, root, 0, root.findViewById(R.id.lesson_live_chip), root.findViewById(R.id.lesson_group_tv),
        root.findViewById(R.id.lesson_title_tv), root.findViewById(R.id.lesson_not_live_chip),
        root.findViewById(R.id.entity_logo), root.findViewById(R.id.module_details),
        root.findViewById(R.id.module_name_tv), root.findViewById(R.id.resume_cta),
        root.findViewById(R.id.section_name));
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}
