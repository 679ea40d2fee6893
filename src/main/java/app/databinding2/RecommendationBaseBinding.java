package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The views of RecommendationBinding's layout as fields, in the order its constructor takes them (the generated
 * binding RecommendationBinding extends it).
 */
public abstract class RecommendationBaseBinding extends ViewDataBinding {
  public final android.view.View include;
  public final androidx.recyclerview.widget.RecyclerView recommendationRv;

  protected RecommendationBaseBinding(Object bindingComponent, View root, int localFieldCount,
      android.view.View include,
      androidx.recyclerview.widget.RecyclerView recommendationRv) {
    super(bindingComponent, root, localFieldCount);
    this.include = include;
    this.recommendationRv = recommendationRv;
  }

}
