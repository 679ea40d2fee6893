/*
 * Declares the views of the question-stats row as final fields and holds the stats value that the
 * row shows. A subclass maps the inflated layout and hands each view to the protected constructor,
 * which stores them once. The stats object is declared here and read back through getStats. How a
 * new value reaches the views is left to the subclass's setStats.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The views of course_practice_analysis_item_question_stats.xml that PracticeStatsBindingImpl finds, as fields (the generated binding extends it).
 */
public abstract class CytaNoAnalysisItemQuestionStatsBinding extends ViewDataBinding {
  public final android.widget.TextView wrongTv;
  public final android.widget.TextView correctTv;
  public final android.view.View include5;
  public final android.view.View include6;
  public final android.view.View include7;
  public final android.widget.TextView view4;
  public final android.widget.TextView incorrectTv;
  public final android.widget.TextView view3;
  public final android.widget.TextView partialCorrectTv;
  public final android.widget.TextView view5;
  public final android.widget.TextView skippedTv;
  public final androidx.constraintlayout.widget.ConstraintLayout view1;
  public final android.view.View verticalDivider;
  public final android.widget.TextView mamcqLabel;
  public final android.widget.TextView mamcqCount;
  public final android.view.View mamcqDivider;

  /**
   * Parameters are positional and most are TextView, so a subclass that passes two of them in
   * swapped order still compiles but fills the wrong fields; the order must match the field list
   * exactly.
   */
  protected CytaNoAnalysisItemQuestionStatsBinding(Object bindingComponent, View root, int localFieldCount,
      android.widget.TextView wrongTv,
      android.widget.TextView correctTv,
      android.view.View include5,
      android.view.View include6,
      android.view.View include7,
      android.widget.TextView view4,
      android.widget.TextView incorrectTv,
      android.widget.TextView view3,
      android.widget.TextView partialCorrectTv,
      android.widget.TextView view5,
      android.widget.TextView skippedTv,
      androidx.constraintlayout.widget.ConstraintLayout view1,
      android.view.View verticalDivider,
      android.widget.TextView mamcqLabel,
      android.widget.TextView mamcqCount,
      android.view.View mamcqDivider) {
    // localFieldCount is the number of observable objects the base class tracks for the subclass;
    // this class adds none of its own.
    super(bindingComponent, root, localFieldCount);
    this.wrongTv = wrongTv;
    this.correctTv = correctTv;
    this.include5 = include5;
    this.include6 = include6;
    this.include7 = include7;
    this.view4 = view4;
    this.incorrectTv = incorrectTv;
    this.view3 = view3;
    this.partialCorrectTv = partialCorrectTv;
    this.view5 = view5;
    this.skippedTv = skippedTv;
    this.view1 = view1;
    this.verticalDivider = verticalDivider;
    this.mamcqLabel = mamcqLabel;
    this.mamcqCount = mamcqCount;
    this.mamcqDivider = mamcqDivider;
  }


  /**
   * getStats returns this field as it stands, so it is null until a subclass assigns it.
   */
  protected com.dornerio.tbapp.models.course.cytaNoQuestionsResponses.CytaNoQuestionsStats stats;

  /**
   * Abstract, so every concrete subclass decides how the given value is stored and when the views
   * refresh.
   */
  public abstract void setStats(com.dornerio.tbapp.models.course.cytaNoQuestionsResponses.CytaNoQuestionsStats Stats);

  public com.dornerio.tbapp.models.course.cytaNoQuestionsResponses.CytaNoQuestionsStats getStats() {
    return stats;
  }

}
