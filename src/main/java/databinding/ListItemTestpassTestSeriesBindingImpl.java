/*
 * Binds a test series row: mapBindings finds the title, count and image views, and the private
 * constructor hands them to TestSeriesItemBinding. setTestSeries and setListener store their
 * argument, mark the binding dirty and request a rebind. executeBindings then reads both values
 * and sets a click listener on the row's root that reports the series to the listener.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.databinding2.TestSeriesItemBinding;
import com.dornerio.tbapp.R;
import com.dornerio.tbapp.android.ui.activities.testSeries.fragments.testCategory.models.response.TestSeries;
import testseries.listener.TestSeriesListener;

/**
 * The generated binding of layout/list_item_testpass_test_series.xml: finds the views of the inflated layout and fills
 * the fields of TestSeriesItemBinding; a tap on the row tells the listener its series.
 */
public class ListItemTestpassTestSeriesBindingImpl extends TestSeriesItemBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_test_title, 1);
    sViewsWithIds.put(R.id.tv_count_title, 2);
    sViewsWithIds.put(R.id.image_view, 3);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public ListItemTestpassTestSeriesBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ListItemTestpassTestSeriesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (TextView) bindings[2]
        , (ImageView) bindings[3]);
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setTestSeries(TestSeries testSeries) {
    this.testSeries = testSeries;
    synchronized (this) {
      // Both setters use the same bit 0x1, so either change causes the same full rebind; several
      // calls before the scheduled rebind runs are handled by one executeBindings.
      mDirtyFlags |= 0x1L;
    }
    requestRebind();
  }

  @Override
  public void setListener(TestSeriesListener listener) {
    this.listener = listener;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    requestRebind();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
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
    synchronized (this) {
      mDirtyFlags = 0;
    }
    // The fields are copied into locals, so the click lambda keeps the values seen at this rebind;
    // a later setter call affects taps only after its own rebind.
    final TestSeries series = testSeries;
    final TestSeriesListener rowListener = listener;
    // Taps do nothing until both values are set. If setListener comes first, that rebind sees a
    // null series and clears the click listener; after setTestSeries, the next rebind installs one
    // that calls onTestSeriesSelected with that series.
    getRoot().setOnClickListener(series == null || rowListener == null ? null
        : v -> rowListener.onTestSeriesSelected(series));
  }
}
