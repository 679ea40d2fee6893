package databinding;

import android.view.View;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The binding of sheet_api_list.xml: the views its callers use, as fields (the generated binding SheetApiListBindingImpl extends it).
 */
public abstract class SheetApiListBinding extends ViewDataBinding {
  public final androidx.recyclerview.widget.RecyclerView rvDomains;

  protected SheetApiListBinding(Object bindingComponent, View root, int localFieldCount, androidx.recyclerview.widget.RecyclerView rvDomains) {
    super(bindingComponent, root, localFieldCount);
    this.rvDomains = rvDomains;
  }

  public static SheetApiListBinding bind(View view) {
    return (SheetApiListBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.sheet_api_list);
  }
}
