package app.studybinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of fragment_chapter_practice.xml: the views its callers use, as fields (the generated binding FragmentChapterPracticeBinding extends it).
 */
public abstract class ChapterPracticeBinding extends ViewDataBinding {
  public final androidx.recyclerview.widget.RecyclerView practiceRv;
  public final android.widget.Button topicsNavigationBtn;

  protected ChapterPracticeBinding(Object bindingComponent, View root, int localFieldCount, androidx.recyclerview.widget.RecyclerView practiceRv, android.widget.Button topicsNavigationBtn) {
    super(bindingComponent, root, localFieldCount);
    this.practiceRv = practiceRv;
    this.topicsNavigationBtn = topicsNavigationBtn;
  }
}
