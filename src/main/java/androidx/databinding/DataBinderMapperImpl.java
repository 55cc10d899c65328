/*
 * Maps a layout resource id to the binding object for that layout, so callers get typed view
 * fields for the two activity layouts.
 */
package androidx.databinding;

import android.view.View;

import com.le.time.R;
import com.le.time.databinding.ActivityMainBinding;
import com.le.time.databinding.ActivityMainsetBinding;

// Stands in for the class that the data binding compiler generates: DataBindingUtil creates it by this name.
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Only the two activity layouts are recognised; any other id yields null and no binding is
        // made, and the View[] overload below always returns null.
        if (layoutId == R.layout.activity_main) {
            return new ActivityMainBinding(component, view);
        }
        if (layoutId == R.layout.activity_mainset) {
            return new ActivityMainsetBinding(component, view);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
