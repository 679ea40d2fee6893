package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import binding.EmptyStateBinding;
import binding.EmptyStateErrorBinding;
import binding.PdfViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Base binding for the question paper screen. It holds views and included bindings (error, empty
 * state, button bar, PDF view), all fixed at construction.
 */
public abstract class QuestionPaperLayoutBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final ImageView previousIcon;

  @NonNull
  public final EmptyStateErrorBinding errorState;

  @NonNull
  public final RecyclerView questionsList;

  @NonNull
  public final MaterialButton saveNextButton;

  @NonNull
  public final EmptyStateBinding emptyState;

  @NonNull
  public final RecyclerView paperList;

  @NonNull
  public final ButtonBarBinding buttonBar;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final PdfViewBinding pdfView;

  /**
   * A subclass must call this with arguments in exactly this order. Two MaterialButtons and two
   * RecyclerViews share types, so swapping either pair compiles but wires the wrong view.
   */
  protected QuestionPaperLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton submitButton, ImageView previousIcon, EmptyStateErrorBinding errorState,
      RecyclerView questionsList, MaterialButton saveNextButton, EmptyStateBinding emptyState,
      RecyclerView paperList, ButtonBarBinding buttonBar, ConstraintLayout mainLayout,
      TextView titleText, PdfViewBinding pdfView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.previousIcon = previousIcon;
    this.errorState = errorState;
    this.questionsList = questionsList;
    this.saveNextButton = saveNextButton;
    this.emptyState = emptyState;
    this.paperList = paperList;
    this.buttonBar = buttonBar;
    this.mainLayout = mainLayout;
    this.titleText = titleText;
    this.pdfView = pdfView;
  }
}
