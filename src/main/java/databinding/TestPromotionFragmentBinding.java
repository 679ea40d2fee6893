package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of test_promotion_fragment.xml: the views its callers use, as fields (the generated binding TestPromotionFragmentBindingImpl extends it).
 */
public abstract class TestPromotionFragmentBinding extends ViewDataBinding {
  public final android.widget.FrameLayout loadingLayout;
  public final TestPromotionSectionBarBinding other;
  public final androidx.recyclerview.widget.RecyclerView rvMock;

  protected TestPromotionFragmentBinding(Object bindingComponent, View root, int localFieldCount, android.widget.FrameLayout loadingLayout, TestPromotionSectionBarBinding other, androidx.recyclerview.widget.RecyclerView rvMock) {
    super(bindingComponent, root, localFieldCount);
    this.loadingLayout = loadingLayout;
    this.other = other;
    this.rvMock = rvMock;
  }
}
