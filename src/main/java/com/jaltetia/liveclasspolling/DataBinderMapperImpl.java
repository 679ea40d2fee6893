package com.jaltetia.liveclasspolling;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The mapper of this module, which the other modules' mappers list among their dependencies: it
 * maps the module's layout that callers inflate through DataBindingUtil (the class leaderboard) to
 * its binding; every other lookup answers "not mine".
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if (layoutId == R.layout.fragment_class_rank) {
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      if ("layout/fragment_class_rank_0".equals(tag)) {
        return new databinding.FragmentClassRankBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for fragment_class_rank is invalid. Received: " + tag);
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    return "layout/fragment_class_rank_0".equals(tag) ? R.layout.fragment_class_rank : 0;
  }
}
