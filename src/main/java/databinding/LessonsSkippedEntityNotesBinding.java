package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of lessons_skipped_entity_notes.xml: the views its callers use, as fields (the generated binding LessonsSkippedEntityNotesBindingImpl extends it).
 */
public abstract class LessonsSkippedEntityNotesBinding extends ViewDataBinding {
  public final androidx.cardview.widget.CardView moduleCard;
  public final android.widget.TextView title;

  protected LessonsSkippedEntityNotesBinding(Object bindingComponent, View root, int localFieldCount, androidx.cardview.widget.CardView moduleCard, android.widget.TextView title) {
    super(bindingComponent, root, localFieldCount);
    this.moduleCard = moduleCard;
    this.title = title;
  }
}
