/*
 * Shows the current user's anchor application status. On creation it asks SocialProfilesRepository
 * for the latest application. Depending on the result it forwards to ApplyAnchorActivity when
 * there is no application, forwards to AnchorVerifySuccessActivity when status is 1, or stays and
 * renders the status in ItemToBeAnchorView. The loaded status is kept in mStatus so the bottom
 * button's click handler can later decide whether to send the user to apply again. The repository
 * lives from construction until onDestroy, and every view the init steps use is bound in onCreate
 * before they run.
 */
package cn.evmerix.freelove.ui.mine.anchor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.evmerix.base.base.BaseHeadActivity;
import cn.evmerix.base.util.ToastHelper;
import cn.evmerix.base.view.SquareImageView;
import cn.evmerix.data.data.bean.socialProfile.ApplyAnchorResultBean;
import cn.evmerix.data.data.callBack.DataCallBack;
import cn.evmerix.data.data.generalProvider.SocialProfilesRepository;
import cn.evmerix.data.http.apiBean.ApiErrorBean;
import cn.evmerix.freelove.R;
import cn.evmerix.freelove.view.itemTobeAnchor.ItemToBeAnchorView;

public class AnchorVerifyActivity extends BaseHeadActivity {

    private SocialProfilesRepository mHostRepository;
    /**
     * Last status passed to showStatus and read by onViewClicked. It stays at the Java default 0
     * until a status loads, so a click before then matches case 0 and does nothing.
     */
    private int mStatus;
    @BindView(R.id.squareImageView)
    SquareImageView mSquareImageView;
    @BindView(R.id.tips)
    TextView mTips;
    @BindView(R.id.itemToBeAnchorView)
    ItemToBeAnchorView mItemToBeAnchorView;
    @BindView(R.id.tips_bottom)
    TextView mTipsBottom;
    @BindView(R.id.imageButton)
    Button mImageButton;

    /**
     * Created in the constructor, so the repository already exists when initInfo runs and when
     * onDestroy releases it.
     */
    public AnchorVerifyActivity() {
        mHostRepository = new SocialProfilesRepository();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, AnchorVerifyActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_to_be_anchor);
        // Binding must follow setContentView because the fields are looked up in the inflated
        // layout, and the three init calls below dereference them.
        ButterKnife.bind(this);
        initHead();
        initInfo();
        initListener();
    }

    private void initListener() {
        // Registers a copy listener that does nothing; initApplyInfo sets it again with one that
        // shows a toast once application data has loaded.
        mItemToBeAnchorView.setCopyBtnClickListener(new ItemToBeAnchorView.CopyBtnClickListener() {
            @Override
            public void onClick(String WeChat) {
            }
        });
    }

    private void initInfo() {
        // The loading view shown here is hidden only in onComplete, not in onSuccess or onError.
        getBaseLoadingView().showLoading();
        mHostRepository.getNewApplyAnchor(new DataCallBack<ApplyAnchorResultBean>() {
            @Override
            public void onSuccess(ApplyAnchorResultBean data) {
                // A null result means no application exists, so the apply form opens and this
                // screen closes. For example, status 1 opens the success screen instead, while any
                // other status, such as 0 or 2, stays here and is rendered by showStatus.
                if (data == null) {
                    ApplyAnchorActivity.start(AnchorVerifyActivity.this);
                    finish();
                } else if (data.getAuditStatus() == 1) {//审核通过
                    AnchorVerifySuccessActivity.Companion.start(AnchorVerifyActivity.this);
                    finish();
                } else
                    showStatus(data.getAuditStatus(), data);
            }

            @Override
            public void onError(ApiErrorBean errorBean) {
                // On error only a toast with the server's message appears; the screen stays open
                // and the status views are not filled.
                ToastHelper.ShowToast(errorBean.getInfo(), AnchorVerifyActivity.this);
            }

            @Override
            public void onComplete() {
                getBaseLoadingView().hideLoading();
            }
        });
    }

    private void showStatus(int status, ApplyAnchorResultBean data) {
        // Stored before the views change, so a later button click acts on the same status that is
        // shown.
        mStatus = status;

        //设置显示的审核状态
        mItemToBeAnchorView.setStatus(status);

        //按钮状态
        if (status == 0 || status == 1)
            mImageButton.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_item_gradient35_shape));
        else
            mImageButton.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_item_recharge_shape));

        //-1 与 2 时按钮可点击
        mImageButton.setEnabled(status == -1 || status == 2);

        //仅 2 时显示按钮
        if (status == 2) mImageButton.setVisibility(View.VISIBLE);

        if (data != null)
            initApplyInfo(data);
    }

    private void initApplyInfo(ApplyAnchorResultBean data) {
        // The numeric id is shown as text; for example id 42 displays as "42".
        mItemToBeAnchorView.setApplyId(String.valueOf(data.getId()));
        mItemToBeAnchorView.setWeChatId(data.getAuditorWechatNo());
        mItemToBeAnchorView.setTime(data.getCreateTime());
        // This listener only confirms with a toast; the WeChat string it receives is not used
        // here.
        mItemToBeAnchorView.setCopyBtnClickListener(new ItemToBeAnchorView.CopyBtnClickListener() {
            @Override
            public void onClick(String WeChat) {
                ToastHelper.ShowToast("复制成功", AnchorVerifyActivity.this);
            }
        });
    }

    private void initHead() {
        getBaseHeadView().showTitle("资料认证");
        getBaseHeadView().showBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Releases the repository created in the constructor, before the base class tears the
        // activity down.
        mHostRepository.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.imageButton)
    public void onViewClicked() {
        // Statuses -1 and 2 reopen the apply form and close this screen. 0 and 1 take no action,
        // and showStatus has already disabled the button for them. Any other value matches no case
        // and also does nothing.
        switch (mStatus) {
            case -1:
            case 2:
                ApplyAnchorActivity.start(this);
                finish();
                break;
            case 0:
                break;
            case 1:
                break;
        }
    }
}
