/*
 * Wraps one root view and caches child lookups by id. Its setters reach children through getView,
 * so each id is searched in the view tree once.
 */
package cn.evmerix.freelove.dialog;

import android.support.annotation.IdRes;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

@SuppressWarnings("ALL")
public class ViewHolder {
    private SparseArray<View> views;
    private View convertView;

    private ViewHolder(View view) {
        this.convertView = view;
        views = new SparseArray<>();
    }

    public static ViewHolder create(View view) {
        return new ViewHolder(view);
    }

    /**
     * The first call for an id searches the tree and stores the result in the SparseArray. An id
     * that is not found stores null, so it is searched again on the next call. The cast is
     * unchecked, so a wrong type fails at the caller's assignment.
     */
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public void setTxt(@IdRes int id, String txt) {
        View view = getView(id);
        // Views that are not TextViews are skipped without an error.
        if (view instanceof TextView) {
            ((TextView) view).setText(txt);
        }
    }

    public void setOnClickListener(int id, View.OnClickListener listener) {
        getView(id).setOnClickListener(listener);
    }

}
