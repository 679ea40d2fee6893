package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dornerio.tbapp.R;

/**
 * The views of the promotion screen's section bar (layout test_promotion_section_bar, included as
 * "other"): the section's title and its next button, and the next-activity row.
 */
public class TestPromotionSectionBarBinding {
  public final View root;
  public final TextView tvSectionTitle;
  public final TextView btnNext;
  public final LinearLayout llPassHeader;
  public final TextView tvActivity;

  private TestPromotionSectionBarBinding(View root) {
    this.root = root;
    this.tvSectionTitle = root.findViewById(R.id.tv_section_title);
    this.btnNext = root.findViewById(R.id.btn_next);
    this.llPassHeader = root.findViewById(R.id.ll_pass_header);
    this.tvActivity = root.findViewById(R.id.tv_activity);
  }

  public View getRoot() {
    return root;
  }

  public static TestPromotionSectionBarBinding bind(View root) {
    return new TestPromotionSectionBarBinding(root);
  }
}
