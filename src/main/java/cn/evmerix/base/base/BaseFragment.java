/*
 * Base fragment that lazily creates one ProgressDialog, reuses it for every later show with an
 * updated message, and dismisses it when the fragment is destroyed.
 */
package cn.evmerix.base.base;

import android.app.ProgressDialog;
import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment {

    public boolean isFirstLoad = true;

    private ProgressDialog dialog;

    public ProgressDialog getDialog() {
        return dialog;
    }

    public void showProgressDialog() {
        showProgressDialog("正在加载…");
    }

    public void showProgressDialog(String message) {
        // The first call builds the dialog from getActivity(), so the fragment must be attached
        // then. Later calls only change the message and show it again.
        if (dialog == null) {
            dialog = new ProgressDialog(getActivity());
            dialog.setMessage(message);
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            dialog.show();
        } else {
            dialog.setMessage(message);
            dialog.show();
        }
    }

    public void dismissProgressDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissProgressDialog();
    }

}
