// Stand-in for androidx.databinding.MergedDataBinderMapper of the data binding runtime (not
// served): asks each added mapper, and the mappers they depend on, in turn. Mappers given by
// class name (feature modules) are loaded when a layout is not found in the others.
package androidx.databinding;

import android.util.Log;
import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class MergedDataBinderMapper extends DataBinderMapper {
    private static final String TAG = "MergedDataBinderMapper";

    private final Set<Class<? extends DataBinderMapper>> mExistingMappers = new HashSet<>();
    private final List<DataBinderMapper> mMappers = new CopyOnWriteArrayList<>();
    private final List<String> mFeatureBindingMappers = new CopyOnWriteArrayList<>();

    public void addMapper(DataBinderMapper mapper) {
        if (mExistingMappers.add(mapper.getClass())) {
            mMappers.add(mapper);
            for (DataBinderMapper dependency : mapper.collectDependencies()) {
                addMapper(dependency);
            }
        }
    }

    protected void addMapper(String featureMapper) {
        mFeatureBindingMappers.add(featureMapper);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
            int layoutId) {
        for (DataBinderMapper mapper : mMappers) {
            ViewDataBinding result = mapper.getDataBinder(bindingComponent, view, layoutId);
            if (result != null) {
                return result;
            }
        }
        if (loadFeatures()) {
            return getDataBinder(bindingComponent, view, layoutId);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
            int layoutId) {
        for (DataBinderMapper mapper : mMappers) {
            ViewDataBinding result = mapper.getDataBinder(bindingComponent, views, layoutId);
            if (result != null) {
                return result;
            }
        }
        if (loadFeatures()) {
            return getDataBinder(bindingComponent, views, layoutId);
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        for (DataBinderMapper mapper : mMappers) {
            int result = mapper.getLayoutId(tag);
            if (result != 0) {
                return result;
            }
        }
        if (loadFeatures()) {
            return getLayoutId(tag);
        }
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        for (DataBinderMapper mapper : mMappers) {
            String result = mapper.convertBrIdToString(id);
            if (result != null) {
                return result;
            }
        }
        if (loadFeatures()) {
            return convertBrIdToString(id);
        }
        return null;
    }

    /** Loads the mappers named by class; true when one was added. */
    private boolean loadFeatures() {
        boolean found = false;
        for (String name : mFeatureBindingMappers) {
            try {
                Class<?> mapperClass = Class.forName(name);
                if (DataBinderMapper.class.isAssignableFrom(mapperClass)) {
                    addMapper((DataBinderMapper) mapperClass.getDeclaredConstructor().newInstance());
                    mFeatureBindingMappers.remove(name);
                    found = true;
                }
            } catch (ClassNotFoundException ignored) {
            } catch (ReflectiveOperationException e) {
                Log.e(TAG, "unable to add feature mapper for " + name, e);
            }
        }
        return found;
    }
}
