package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of lessons_skipped_entity_practice.xml: the views its callers use, as fields (the generated binding LessonsSkippedEntityPracticeBindingImpl extends it).
 */
public abstract class LessonsSkippedEntityPracticeBinding extends ViewDataBinding {
  public final androidx.cardview.widget.CardView card;
  public final android.widget.TextView title;

  protected LessonsSkippedEntityPracticeBinding(Object bindingComponent, View root, int localFieldCount, androidx.cardview.widget.CardView card, android.widget.TextView title) {
    super(bindingComponent, root, localFieldCount);
    this.card = card;
    this.title = title;
  }
}
