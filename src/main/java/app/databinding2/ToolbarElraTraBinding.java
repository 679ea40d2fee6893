package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of the included layout toolbar_exam_videos.xml as its including bindings hold it (the generated
 * binding ToolbarExamVideosBindingImpl extends it).
 */
public abstract class ToolbarElraTraBinding extends InnerBinding {

  protected ToolbarElraTraBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }

}
