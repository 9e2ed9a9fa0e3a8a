/*
 * Shows a recharge prompt built from the deduct_dialog layout with a caller-supplied message. It
 * returns the dialog at once and reports the recharge and cancel buttons through an
 * OnButtonListener.
 */
package cn.evmerix.freelove.helper;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.evmerix.freelove.R;

public class DialogHelper {
    /**
     * The dialog is already showing when this returns, so the caller only needs the returned
     * reference to close it later.
     */
    public static Dialog showRechargeBalanceDialog(Activity activity, String msg, OnButtonListener onButtonListener) {
        View view = LayoutInflater.from(activity).inflate(R.layout.deduct_dialog, null);
        final Dialog dialog = new Dialog(activity, R.style.common_dialog);
        dialog.setContentView(view);
        // Calling show before the views are filled is fine, because the view was inflated above
        // and later changes appear on screen.
        dialog.show();

        TextView content = view.findViewById(R.id.content);
        ImageButton recharge = view.findViewById(R.id.recharge);
        ImageButton cancel = view.findViewById(cn.evmerix.xiaotiangua.R.id.cancel);

        content.setText(msg);

        mOnButtonListener = onButtonListener;

        // Recharge does not dismiss the dialog; the listener gets the dialog so it can close it.
        recharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnButtonListener != null) {
                    mOnButtonListener.recharge(dialog);
                }
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the dialog first and then notifies the listener, so the listener
                // sees a dialog that is already dismissed.
                dialog.dismiss();
                if (mOnButtonListener != null) {
                    mOnButtonListener.cancel(dialog);
                }
            }
        });

        return dialog;
    }

    private static OnButtonListener mOnButtonListener;

    public interface OnButtonListener {
        void recharge(Dialog dialog);

        void cancel(Dialog dialog);
    }
}
