/*
 * Holds the four views of one chapter row in the strengths-and-weaknesses list as public final
 * fields, set once by the subclass constructor and never reassigned.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of item_test_analysis2_strengths_weaknesses_chapter_item.xml: the views its callers use, as fields (the generated binding ItemTestAnalysis2StrengthsWeaknessesChapterItemBinding extends it).
 */
public abstract class ChapterDetailsItemBinding extends ViewDataBinding {

  public final android.widget.TextView chapterName;
  public final android.widget.ProgressBar chapterProgress;
  public final android.widget.TextView percentText;
  public final android.widget.ImageView arrow;

  /**
   * The subclass passes in views it has already found in the inflated row; this constructor only
   * stores them, looks nothing up and does not check for null.
   */
  protected ChapterDetailsItemBinding(Object bindingComponent, View root, int localFieldCount, android.widget.TextView chapterName, android.widget.ProgressBar chapterProgress, android.widget.TextView percentText, android.widget.ImageView arrow) {
    super(bindingComponent, root, localFieldCount);
    this.chapterName = chapterName;
    this.chapterProgress = chapterProgress;
    this.percentText = percentText;
    this.arrow = arrow;
  }
}
