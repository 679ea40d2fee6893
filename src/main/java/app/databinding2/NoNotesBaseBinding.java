package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The views of NoNotesBinding's layout as fields, in the order its constructor takes them (the generated
 * binding NoNotesBinding extends it).
 */
public abstract class NoNotesBaseBinding extends ViewDataBinding {
  public final android.widget.TextView addNoteTv;
  public final android.widget.ImageView noNotesIv;
  public final android.widget.TextView noNotesTv;
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  protected NoNotesBaseBinding(Object bindingComponent, View root, int localFieldCount,
      android.widget.TextView addNoteTv,
      android.widget.ImageView noNotesIv,
      android.widget.TextView noNotesTv,
      androidx.constraintlayout.widget.ConstraintLayout rootLayout) {
    super(bindingComponent, root, localFieldCount);
    this.addNoteTv = addNoteTv;
    this.noNotesIv = noNotesIv;
    this.noNotesTv = noNotesTv;
    this.rootLayout = rootLayout;
  }

}
