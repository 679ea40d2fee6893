package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of item_test_analysis2_strengths_weaknesses_chapter_item.xml: the views its callers use, as fields (the generated binding ItemTestAnalysis2StrengthsWeaknessesChapterItemBinding extends it).
 */
public abstract class ChapterDetailsItemBinding extends ViewDataBinding {

  protected ChapterDetailsItemBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }
}
