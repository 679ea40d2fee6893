/*
 * Exposes a test series row's three views as final fields and keeps two bindable variables, the
 * series and the listener, in protected fields. Subclasses implement the abstract setters. The
 * getters only return the protected fields, so each returns null until a subclass's setter has
 * stored a value there.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.android.ui.activities.testSeries.fragments.testCategory.models.response.TestSeries;

import testseries.listener.TestSeriesListener;

/**
 * The binding of a test pass's test series row (layout list_item_testpass_test_series): its title,
 * test count and icon, and the row's series and listener.
 */
public abstract class TestSeriesItemBinding extends ViewDataBinding {
  public final TextView tvTestTitle;

  public final TextView tvCountTitle;

  public final ImageView imageView;

  protected TestSeries testSeries;

  protected TestSeriesListener listener;

  protected TestSeriesItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvTestTitle, TextView tvCountTitle, ImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTestTitle = tvTestTitle;
    this.tvCountTitle = tvCountTitle;
    this.imageView = imageView;
  }

  /**
   * Left to the subclass; nothing in this class assigns testSeries, so getTestSeries depends on
   * the subclass storing the value.
   */
  public abstract void setTestSeries(@Nullable TestSeries testSeries);

  @Nullable
  public TestSeries getTestSeries() {
    return testSeries;
  }

  public abstract void setListener(@Nullable TestSeriesListener listener);

  @Nullable
  public TestSeriesListener getListener() {
    return listener;
  }
}
