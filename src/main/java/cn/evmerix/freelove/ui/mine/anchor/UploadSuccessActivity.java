/*
 * Confirmation screen after an upload: it shows the application number and WeChat number that
 * start puts in the Intent extras. The copy button places the WeChat number on the clipboard, and
 * both the bottom button and the header back arrow close the screen.
 */
package cn.evmerix.freelove.ui.mine.anchor;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.evmerix.base.base.BaseHeadActivity;
import cn.evmerix.base.util.ToastHelper;
import cn.evmerix.freelove.R;

public class UploadSuccessActivity extends BaseHeadActivity {
    @BindView(R.id.weChat_id)
    TextView mWeChatId;
    @BindView(R.id.copy_btn)
    ImageButton mCopyBtn;
    @BindView(R.id.back_btn)
    Button mBackBtn;
    @BindView(R.id.apply_id)
    TextView mApplyId;

    /**
     * The keys "id" and "wechatNo" must match the ones initData reads.
     */
    public static void start(Context context, int applyId, String wechatNo) {
        Intent intent = new Intent(context, UploadSuccessActivity.class);
        intent.putExtra("id", applyId);
        intent.putExtra("wechatNo", wechatNo);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_success);
        ButterKnife.bind(this);
        initHead();
        initData();
    }

    private void initHead() {
        getBaseHeadView().showBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getBaseHeadView().showTitle("上传成功");
    }

    private void initData() {
        // A missing id shows as -1.
        int id = getIntent().getIntExtra("id", -1);
        String w = getIntent().getStringExtra("wechatNo");
        // %s prints the int in decimal, so an id of 42 becomes "您的申请编号为：42".
        mApplyId.setText(String.format("您的申请编号为：%s", id));
        mWeChatId.setText(w);
    }

    @OnClick({R.id.copy_btn, R.id.back_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.copy_btn:
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies whatever text the view shows, which is the wechatNo extra set in
                // initData.
                ClipData clipData = ClipData.newPlainText("code", mWeChatId.getText().toString());
                clipboardManager.setPrimaryClip(clipData);
                // The toast appears only when the clipboard reports a clip after the copy.
                if (clipboardManager.hasPrimaryClip()){
                    ToastHelper.ShowToast("复制成功",this);
                }
                break;
            case R.id.back_btn:
                finish();
                break;
        }
    }


}
