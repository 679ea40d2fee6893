/*
 * Builds pager pages from layouts, tagging each view with its item tag and remembering which
 * position each tag and view belongs to. Subclasses supply the layout, tag and binding.
 * refreshPageViews uses the tag map to find the live views in a ViewPager and bind them again in
 * place, with no re-inflating.
 */
package app.misc;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;

public abstract class ViewTagPagerAdapter extends PagerAdapter {

    private HashMap<Object, Integer> tagToPosition = new HashMap<>();
    private HashMap<Integer, View> positionToView = new HashMap<>();

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // The position's view entry is removed only if it is still this object, so a newer view
        // created for the same position stays mapped.
        tagToPosition.remove(getItemTag(position));
        if (positionToView.get(position) == object) {
            positionToView.remove(position);
        }
    }

    public HashMap<Integer, View> getPositionToView() {
        return positionToView;
    }

    @Override
    public final View instantiateItem(ViewGroup container, int position) {
        View view = View.inflate(container.getContext(), getLayoutResId(position), null);
        view.setTag(getItemTag(position));
        tagToPosition.put(getItemTag(position), position);

        bindView(view, position);

        container.addView(view);
        positionToView.put(position, view);
        return view;
    }

    /**
     * Tags whose view is no longer in the pager are skipped.
     */
    public void refreshPageViews(ViewPager viewPager) {
        for (Object tag : tagToPosition.keySet()) {
            View viewWithTag = viewPager.findViewWithTag(tag);
            if (viewWithTag != null) {
                bindView(viewWithTag, tagToPosition.get(tag));
            }
        }
    }

    protected abstract int getLayoutResId(int position);

    protected abstract Object getItemTag(int position);

    protected abstract void bindView(View view, int position);

}
