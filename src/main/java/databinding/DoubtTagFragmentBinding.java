/*
 * Holds the tag screen's views as final fields that a subclass passes in once. cardCalteBex,
 * loadingSimilarDoubt, noCalteBexFound, similarSectionBottom and similarSectionTop are typed only
 * as View, so callers can change their visibility but must cast for anything more specific.
 * tagsLayout is a DoubtTagsLayoutBinding that exposes the headings and chip rows of the included
 * block.
 */
package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of doubt_tag_fragment.xml: the views its callers use, as fields (the generated binding DoubtTagFragmentBindingImpl extends it).
 */
public abstract class DoubtTagFragmentBinding extends ViewDataBinding {
  public final android.view.View cardCalteBex;
  public final android.view.View loadingSimilarDoubt;
  public final android.view.View noCalteBexFound;
  /**
   * This is android.widget.SearchView, not the AndroidX one, so the layout must use the same class
   * or the subclass cast fails.
   */
  public final android.widget.SearchView searchView;
  public final android.widget.FrameLayout selectedTagChipGroup;
  public final android.widget.TextView selectedTagsLabel;
  public final android.view.View similarSectionBottom;
  public final android.view.View similarSectionTop;
  public final android.widget.Button submitBtn;
  public final DoubtTagsLayoutBinding tagsLayout;
  public final android.widget.TextView textCount;

  protected DoubtTagFragmentBinding(Object bindingComponent, View root, int localFieldCount, android.view.View cardCalteBex, android.view.View loadingSimilarDoubt, android.view.View noCalteBexFound, android.widget.SearchView searchView, android.widget.FrameLayout selectedTagChipGroup, android.widget.TextView selectedTagsLabel, android.view.View similarSectionBottom, android.view.View similarSectionTop, android.widget.Button submitBtn, DoubtTagsLayoutBinding tagsLayout, android.widget.TextView textCount) {
    super(bindingComponent, root, localFieldCount);
    this.cardCalteBex = cardCalteBex;
    this.loadingSimilarDoubt = loadingSimilarDoubt;
    this.noCalteBexFound = noCalteBexFound;
    this.searchView = searchView;
    this.selectedTagChipGroup = selectedTagChipGroup;
    this.selectedTagsLabel = selectedTagsLabel;
    this.similarSectionBottom = similarSectionBottom;
    this.similarSectionTop = similarSectionTop;
    this.submitBtn = submitBtn;
    this.tagsLayout = tagsLayout;
    this.textCount = textCount;
  }
}
