/*
 * Dialog with a look action and a close icon, each of which passes this dialog to the Listener;
 * neither click dismisses it, so the listener decides whether to close it.
 */
package cn.evmerix.freelove.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.evmerix.freelove.R;

public class CertifiedAnchorDialog extends BaseNiceDialog {

    private Listener mListener;

    /**
     * Both callbacks get the concrete dialog so the handler can dismiss it.
     */
    public interface Listener {
        void look(CertifiedAnchorDialog dialog);

        void close(CertifiedAnchorDialog dialog);
    }

    @Override
    public int setLayoutRes() {
        return R.layout.dialog_certified_anchor;
    }

    @Override
    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
        TextView tvLook = holder.getView(R.id.tv_Look);
        ImageView ivClose = holder.getView(cn.evmerix.xiaotiangua.R.id.iv_close);
        tvLook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, both clicks do nothing and the dialog stays open unless it
                // is cancelled.
                if (mListener!=null){
                    mListener.look(CertifiedAnchorDialog.this);
                }
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener!=null){
                    mListener.close(CertifiedAnchorDialog.this);
                }
            }
        });
    }

    @Override
    public void bindView(ViewHolder holder, BaseNiceDialog dialog) {

    }

    /**
     * Cancelable, full width less a 36-unit margin on each side.
     */
    public CertifiedAnchorDialog init() {
        this.setOutCancel(true)
                .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setMargin(36);
        return this;
    }

    public CertifiedAnchorDialog setListener(Listener mListener) {
        this.mListener = mListener;
        return this;
    }
}
