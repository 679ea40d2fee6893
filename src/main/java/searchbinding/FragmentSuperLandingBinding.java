package searchbinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/**
 * The views of searches_cateogory_fragment.xml that its callers use, as fields (the generated binding SearchesCateogoryFragmentBinding extends it).
 */
public abstract class FragmentSuperLandingBinding extends ViewDataBinding {
  public final androidx.recyclerview.widget.RecyclerView searchesCategoryRv;
  public final android.widget.TextView onThisCourseTv;
  public final android.widget.TextView scholarshipApplyTv;
  public final android.view.View scholarshipBg;
  public final android.widget.TextView scholarshipEarnedTv;

  protected FragmentSuperLandingBinding(Object bindingComponent, View root, int localFieldCount, androidx.recyclerview.widget.RecyclerView searchesCategoryRv, android.widget.TextView onThisCourseTv, android.widget.TextView scholarshipApplyTv, android.view.View scholarshipBg, android.widget.TextView scholarshipEarnedTv) {
    super(bindingComponent, root, localFieldCount);
    this.searchesCategoryRv = searchesCategoryRv;
    this.onThisCourseTv = onThisCourseTv;
    this.scholarshipApplyTv = scholarshipApplyTv;
    this.scholarshipBg = scholarshipBg;
    this.scholarshipEarnedTv = scholarshipEarnedTv;
  }

  /** Shows the HTML text (an alert of the exam page) in the web view. */
  public static void loadHtml(android.webkit.WebView view, String html) {
    view.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
  }
}
