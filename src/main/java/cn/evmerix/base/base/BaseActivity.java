package cn.evmerix.base.base;

import android.app.ProgressDialog;
import android.support.v7.app.AppCompatActivity;

/**
 * Base of the app's activities: the progress dialog that BaseFragment also offers, and string
 * lookup by resource id.
 */
public class BaseActivity extends AppCompatActivity {

    private ProgressDialog dialog;

    public void showProgressDialog() {
        showProgressDialog("正在加载…");
    }

    /**
     * The dialog is created on the first call and then reused; later calls replace the message and
     * show it again.
     */
    public void showProgressDialog(String message) {
        if (dialog == null) {
            dialog = new ProgressDialog(this);
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        dialog.setMessage(message);
        dialog.show();
    }

    public void dismissProgressDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public String getResString(int resId) {
        return getResources().getString(resId);
    }

    /**
     * Closes a dialog that is still showing, so it does not outlive the activity.
     */
    @Override
    protected void onDestroy() {
        dismissProgressDialog();
        super.onDestroy();
    }
}
