/*
 * Shows a dialog whose layout and contents are chosen by the caller: setLayoutId picks the layout
 * resource, and setListener supplies the code that fills the views. Both setters return this, so a
 * dialog can be configured in one chained expression.
 */
package cn.evmerix.freelove.dialog;

import android.support.annotation.LayoutRes;

public class NiceDialog extends BaseNiceDialog {

    private Listener mListener;

    public NiceDialog setListener(Listener listener) {
        mListener = listener;
        return this;
    }

    @Override
    public int setLayoutRes() {
        return layoutId;
    }

    @Override
    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
        // The listener is optional; without one the layout is shown exactly as inflated.
        if (mListener != null){
            mListener.onListener(holder,dialog);
        }
    }

    public NiceDialog setLayoutId(@LayoutRes int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    @Override
    public void bindView(ViewHolder holder, BaseNiceDialog dialog) {
    }

    public interface Listener{
        void onListener(ViewHolder holder,BaseNiceDialog dialog);
    }
}
