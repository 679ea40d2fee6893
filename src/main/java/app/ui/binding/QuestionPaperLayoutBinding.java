/*
 * Stores eleven references passed up by a concrete subclass: seven views and four bindings of
 * included layouts. The root, binding component and local field count go straight to
 * ViewDataBinding. The class observes nothing and schedules no rebind itself.
 */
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
 * Base binding for the test instructions screen. It holds views and included bindings (error,
 * no-network, loading, header with the PDF button), all fixed at construction.
 */
public abstract class QuestionPaperLayoutBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton agreeAndContinueMb;

  @NonNull
  public final ImageView previousIcon;

  /**
   * Included layouts are held as their binding objects, so their inner views are reached through
   * these fields rather than through View fields here.
   */
  @NonNull
  public final EmptyStateErrorBinding errorLayout;

  @NonNull
  public final RecyclerView instructionsRv;

  @NonNull
  public final MaterialButton upcomingTestMb;

  @NonNull
  public final EmptyStateBinding noNetworkLayout;

  @NonNull
  public final RecyclerView optionalSectionsRv;

  @NonNull
  public final ButtonBarBinding loadingLayout;

  @NonNull
  public final ConstraintLayout selectLanguageCv;

  @NonNull
  public final TextView selectedLanguageTv;

  @NonNull
  public final PdfViewBinding headerLayout;

  /**
   * A subclass must pass arguments in exactly this order. The two MaterialButtons share a type, as
   * do the two RecyclerViews, so swapping either pair still compiles but binds the wrong view.
   */
  protected QuestionPaperLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton agreeAndContinueMb, ImageView previousIcon, EmptyStateErrorBinding errorLayout,
      RecyclerView instructionsRv, MaterialButton upcomingTestMb, EmptyStateBinding noNetworkLayout,
      RecyclerView optionalSectionsRv, ButtonBarBinding loadingLayout, ConstraintLayout selectLanguageCv,
      TextView selectedLanguageTv, PdfViewBinding headerLayout) {
    // ViewDataBinding is constructed first, so every field below is still null while its
    // constructor runs.
    super(_bindingComponent, _root, _localFieldCount);
    this.agreeAndContinueMb = agreeAndContinueMb;
    this.previousIcon = previousIcon;
    this.errorLayout = errorLayout;
    this.instructionsRv = instructionsRv;
    this.upcomingTestMb = upcomingTestMb;
    this.noNetworkLayout = noNetworkLayout;
    this.optionalSectionsRv = optionalSectionsRv;
    this.loadingLayout = loadingLayout;
    this.selectLanguageCv = selectLanguageCv;
    this.selectedLanguageTv = selectedLanguageTv;
    this.headerLayout = headerLayout;
  }
}
