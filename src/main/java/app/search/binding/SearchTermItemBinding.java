/*
 * Binds one search term row, showing the current SearchTerm's text in termText. Two dirty bits
 * drive updates: 0x1 when setTerm supplies a term, and 0x2 when invalidateAll asks for a full
 * refresh. executeBindings takes and clears them under the lock, then writes the text if either
 * bit was set.
 */
package app.search.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.models.search.SearchTerm;
import com.dornerio.tbapp.search.R;

import adapters.BindingAdapters;
import app.valtara.BindingIds;

public class SearchTermItemBinding extends SearchTermItemBaseBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only the icon is found by id; the term text at slot 1 and the root at slot 0 are placed by
    // mapBindings itself.
    sViewsWithIds.put(R.id.imageView14, 2);
  }

  private long mDirtyFlags;

  @NonNull
  private final ConstraintLayout rootLayout;

  public SearchTermItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private SearchTermItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[2]
        , (TextView) bindings[1]
    );
    this.mDirtyFlags = -1L;
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.termText.setTag(null);
    setRootTag(root);
    this.invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces rather than ORs the flags; a pending 0x1 is still covered because
        // executeBindings tests both bits.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public void setTerm(@Nullable SearchTerm term) {
    // The field is written before the flag, so the next executeBindings reads the new term.
    this.term = term;
    synchronized(this) {
        this.mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BindingIds.term);
    super.requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing in one synchronized block means a setTerm arriving during the update
      // sets fresh bits for another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.dornerio.tbapp.models.search.SearchTerm termString = term;
    java.lang.String termTerm = null;

    // Example: after the constructor the flags are 0x2, and after setTerm they are 0x3; either
    // value masks to nonzero, so the text is refreshed, while 0 skips all work.
    long dirtyFlagsParsed = (dirtyFlags & 0x3L);
    if (dirtyFlagsParsed != 0) {
          // A null term leaves termTerm null, which is still passed to setText.
          if (termString != null) {
              // read term.term
              termTerm = termString.getTerm();
          }
    }
    if ((dirtyFlagsParsed) != 0) {
        BindingAdapters.setText(this.termText, termTerm);
    }
  }
}
