/*
 * Shows a top-up screen for one recharge tier and loads the payment channels from the server into
 * a radio group. On a pay click it runs a three-step chain: create a recharge order, fetch
 * channel-specific payment parameters, then hand them to PayHelper for Alipay or WeChat. The
 * selected channel is kept as a position in mPayConfigBeans, which works because each radio
 * button's id is set to its list position. Success arrives as a PaySuccessEvent over EventBus,
 * which marks the recharge done, refreshes account info and closes the screen. Leaving before that
 * goes through a confirmation dialog.
 */
package cn.evmerix.freelove.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.DimenRes;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.evmerix.base.base.BaseHeadActivity;
import cn.evmerix.base.helper.MoneyHelper;
import cn.evmerix.base.util.CommonUtil;
import cn.evmerix.base.util.JsonUtils;
import cn.evmerix.base.util.ToastHelper;
import cn.evmerix.data.data.bean.pay.AliPayBean;
import cn.evmerix.data.data.bean.pay.PayConfigBean;
import cn.evmerix.data.data.bean.pay.PostCreateRechargeOrder;
import cn.evmerix.data.data.bean.pay.RechargeOrderBean;
import cn.evmerix.data.data.bean.pay.WXPayBean;
import cn.evmerix.data.data.bean.pay.postBean.PayPostBean;
import cn.evmerix.data.data.callBack.DataCallBack;
import cn.evmerix.data.data.callBack.DataListCallBack;
import cn.evmerix.data.data.generalProvider.RechargeRepository;
import cn.evmerix.data.data.provider.pay.PayRepository;
import cn.evmerix.data.data.provider.protocol.ProtocolRepository;
import cn.evmerix.data.data.provider.user.AccountRepository;
import cn.evmerix.data.http.apiBean.ApiErrorBean;
import cn.evmerix.data.http.apiBean.ListData;
import cn.evmerix.freelove.MyApplication;
import cn.evmerix.freelove.R;
import cn.evmerix.freelove.dialog.BaseNiceDialog;
import cn.evmerix.freelove.dialog.NiceAlertDialog;
import cn.evmerix.freelove.helper.PackageHelper;
import cn.evmerix.freelove.service.AccountInfoIntentService;
import cn.evmerix.libpay.PayHelper;
import cn.evmerix.libpay.event.PaySuccessEvent;

import com.google.gson.Gson;
import com.netease.nim.uikit.Config;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RechargeActivity extends BaseHeadActivity {

    @BindView(R.id.radio)
    RadioGroup mRadio;
    @BindView(cn.evmerix.xiaotiangua.R.id.tv_money)
    TextView mTvMoney;
    @BindView(cn.evmerix.xiaotiangua.R.id.tv_pay)
    TextView mTvPay;
    //支付库
    private PayHelper payHelper;
    private PayRepository mPayRepository = new PayRepository();
    /**
     * Replaced by the server list in initPayChannel; until then it is empty while indexPayChannel
     * stays -1, so a pay click stops at the choose-a-method toast.
     */
    private List<PayConfigBean> mPayConfigBeans = new ArrayList<>();
    //当前支付渠道索引
    private int indexPayChannel = -1;
    //是否充值成功
    private boolean isRechargeSuccess = false;
    //充值返回弹窗
    private NiceAlertDialog mNiceDialog;
    private ProtocolRepository mProtocolRepository = new ProtocolRepository();
    //充值档次id
    private int mRechargeConfigId;
    //充值档次金额
    private double mRechargeMoney;
    private RechargeRepository mRechargeRepository = new RechargeRepository();

    /**
     * Both extras are read back in onCreate; a missing rechargeConfigId falls back to -1 and a
     * missing rechargeMoney falls back to 0.
     */
    public static void start(Context context, int rechargeConfigId, double rechargeMoney) {
        Intent starter = new Intent(context, RechargeActivity.class);
        starter.putExtra("rechargeConfigId", rechargeConfigId);
        starter.putExtra("rechargeMoney", rechargeMoney);

        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        ButterKnife.bind(this);
        // Pairs with the unregister in onDestroy; without this call onMessage never receives
        // PaySuccessEvent.
        EventBus.getDefault().register(this);

        mRechargeConfigId = getIntent().getIntExtra("rechargeConfigId", -1);
        mRechargeMoney = getIntent().getDoubleExtra("rechargeMoney", 0);
        mTvMoney.setText(String.format("%s元", MoneyHelper.format(mRechargeMoney)));

        // onViewClicked rebuilds payHelper with the selected channel's appId before each payment,
        // so the payment calls always use that later instance.
        payHelper = new PayHelper(this, this, "YOUR_WECHAT_APP_ID");
        // The channel request is asynchronous and the radio buttons appear only when it returns,
        // so the listener set in init is attached before any button exists.
        initPayChannel();
        initHead();
        init();
        initTipsDialog();
        initWxServer();
    }

    /**
     * Built once and shown by both the header back button and onBackPressed; the left button
     * closes the screen, while the right one only dismisses the dialog so the user stays to pay.
     */
    private void initTipsDialog() {
        mNiceDialog = new NiceAlertDialog().init()
                .setTitle("提示")
                .setContent("你确定要放弃充值码？充值后可以跟小姐姐们一起亲密互动哦~")
                .setLeftButton("去意已决", new NiceAlertDialog.LeftListener() {
                    @Override
                    public void onListener(BaseNiceDialog dialog) {
                        finish();
                    }
                })
                .setRightButton("充值", new NiceAlertDialog.RightListener() {
                    @Override
                    public void onListener(BaseNiceDialog dialog) {
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Mirrors onBackPressed: the back button closes directly only after a successful recharge,
     * otherwise it shows the confirmation dialog.
     */
    private void initHead() {
        getBaseHeadView().showTitle("充值");
        getBaseHeadView().showBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isRechargeSuccess) {
                    finish();
                } else {
                    mNiceDialog.show(getSupportFragmentManager());
                }
            }
        });
    }

    private void init() {
        mRadio.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // checkedId is the id assigned in initPayChannel, i.e. the channel's list
                // position; for example, checking the second channel yields 1.
                indexPayChannel = checkedId;
            }
        });
    }

    private void initWxServer() {
    }

    //获取支付通道列表
    private void initPayChannel() {
        mPayRepository.getPayConfig(new DataListCallBack<PayConfigBean>() {
            @Override
            public void onSuccess(final ListData<PayConfigBean> data) {
                // A null list leaves mPayConfigBeans empty and adds no buttons, so the pay click
                // keeps showing the choose-a-method toast.
                if (data.getList() != null) {
                    mPayConfigBeans = data.getList();
                    // The callback is not assumed to run on the main thread, so view creation is
                    // posted to the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Each row spans the screen width minus 48dp and is 48dp high; at 3px
                            // per dp on a 1080px-wide screen, width is 1080 - 144 = 936px and
                            // height is 144px.
                            int width = (int) (MyApplication.getScreenWidth() - CommonUtil.convertDpToPixel(48, RechargeActivity.this));
                            int height = (int) CommonUtil.convertDpToPixel(48, RechargeActivity.this);
                            int padding = (int) CommonUtil.convertDpToPixel(16, RechargeActivity.this);

                            for (int i = 0; i < data.getList().size(); i++) {
                                PayConfigBean payConfigBean = data.getList().get(i);
                                RadioButton rb = new RadioButton(RechargeActivity.this);
                                rb.setLayoutParams(new RadioGroup.LayoutParams(width, height));
                                // An empty BitmapDrawable hides the standard radio circle; the
                                // checked state shows through the right-hand selector drawable
                                // instead.
                                rb.setButtonDrawable(new BitmapDrawable());
                                Drawable drawableLeft = ContextCompat.getDrawable(RechargeActivity.this, payConfigBean.isAlipay() ? R.drawable.zfb_payment : R.drawable.weichat_payment);
                                Drawable drawableRight = ContextCompat.getDrawable(RechargeActivity.this, R.drawable.default_checkbox_selector);
                                // setCompoundDrawables uses the bounds as given, so each drawable
                                // is sized to its minimum width and height first, or it would not
                                // be drawn at a usable size.
                                drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
                                drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
                                rb.setCompoundDrawables(drawableLeft, null, drawableRight, null);
                                rb.setCompoundDrawablePadding(padding);
                                rb.setText(payConfigBean.name);
                                // Using the list position as the id is what lets indexPayChannel
                                // index mPayConfigBeans directly.
                                rb.setId(i);

                                // A 1px divider follows every button, so the group holds two
                                // children per channel and the selection loop below must skip
                                // children that are not RadioButtons.
                                View view = new View(RechargeActivity.this);
                                view.setLayoutParams(new RadioGroup.LayoutParams(width, 1));
                                view.setBackgroundResource(R.color.divide_line);
                                mRadio.addView(rb);
                                mRadio.addView(view);
                            }

                            // Preselects any channel whose name contains 支付宝; if several match,
                            // the last one wins because each check replaces the previous one, and
                            // if none match indexPayChannel stays -1.
                            for (int i = 0; i < mRadio.getChildCount(); i++) {
                                View view = mRadio.getChildAt(i);
                                if (view instanceof RadioButton) {
                                    RadioButton button = (RadioButton) view;
                                    if (button.getText().toString().contains("支付宝")) {
                                        button.setChecked(true);
                                        indexPayChannel = button.getId();
                                    }
                                }
                            }
                        }
                    });
                }
            }

            @Override
            public void onError(ApiErrorBean error) {
                ToastHelper.ShowToast(error.getInfo(), RechargeActivity.this);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Runs on the main thread: it sets the success flag so back handling no longer shows the
     * dialog, starts AccountInfoIntentService to refresh account data, then closes the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(PaySuccessEvent event) {
        isRechargeSuccess = true;
        AccountInfoIntentService.start(this);
        finish();
    }

    @OnClick(cn.evmerix.xiaotiangua.R.id.tv_pay)
    public void onViewClicked() {
        // Covers the time before channels have loaded and the case where nothing was preselected
        // or checked.
        if (indexPayChannel == -1) {
            ToastHelper.ShowToast("请选择支付方式", this);
            return;
        }

        PayConfigBean payConfigBean = mPayConfigBeans.get(indexPayChannel);
        // The chosen channel's appId is written into the shared Config field and a fresh PayHelper
        // is built from it, so the payment uses that channel's app id.
        Config.WECAHT_PAY_APP_ID = payConfigBean.appId;
        payHelper = new PayHelper(this, this, Config.WECAHT_PAY_APP_ID);
        if (payConfigBean.isAlipay()) {
            openAliPay();
        } else {
            openWXPay();
        }
    }

    /**
     * Same chain as openAliPay but for WeChat; the progress dialog is dismissed in the inner
     * onComplete, after the payment-parameter request finishes.
     */
    private void openWXPay() {
        showProgressDialog("正在创建支付订单...");
        // 1.创建充值订单
        PostCreateRechargeOrder params = new PostCreateRechargeOrder();
        params.setRechargeConfigId(mRechargeConfigId);
        // The new order's number and the current user's id form the request for payment
        // parameters, and the channel's code picks the endpoint's channel.
        mRechargeRepository.createRechargeOrder(params, new DataCallBack<RechargeOrderBean>() {
            @Override
            public void onSuccess(RechargeOrderBean data) {
                // 2.获取支付参数
                mPayRepository.getPayWxDynamicData(mPayConfigBeans.get(indexPayChannel).code,
                        new PayPostBean(data.getNo(), AccountRepository.getUser().id), new DataCallBack<WXPayBean>() {
                            @Override
                            public void onSuccess(WXPayBean data) {
                                // When WeChat is not installed, a successful response only ends in
                                // the progress dialog being dismissed.
                                if (PackageHelper.isWeChatInstalled(RechargeActivity.this)) {
                                    // 3.支付操作
                                    payHelper.openWechatPay(JsonUtils.string2JSONObject(new Gson().toJson(data)));
                                }
                            }

                            @Override
                            public void onError(ApiErrorBean error) {
                                ToastHelper.ShowToast(error.getInfo(), RechargeActivity.this);
                            }

                            @Override
                            public void onComplete() {
                                dismissProgressDialog();
                            }
                        });
            }

            @Override
            public void onError(ApiErrorBean error) {
                ToastHelper.ShowToast(error.getInfo(), RechargeActivity.this);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Creates the order, asks for Alipay parameters with the order number and user id, then passes
     * the returned order string to payHelper; indexPayChannel is read inside the callback, so it
     * reflects the selection at response time.
     */
    private void openAliPay() {
        showProgressDialog("正在创建支付订单...");
        // 1.创建充值订单
        PostCreateRechargeOrder params = new PostCreateRechargeOrder();
        params.setRechargeConfigId(mRechargeConfigId);
        mRechargeRepository.createRechargeOrder(params, new DataCallBack<RechargeOrderBean>() {
            @Override
            public void onSuccess(RechargeOrderBean data) {
                // 2.获取支付参数
                mPayRepository.getAliPayDynamicData(mPayConfigBeans.get(indexPayChannel).code,
                        new PayPostBean(data.getNo(), AccountRepository.getUser().id), new DataCallBack<AliPayBean>() {
                            @Override
                            public void onSuccess(AliPayBean data) {
                                // 3.支付操作
                                payHelper.openAlipay(data.getOrderStr());
                            }

                            @Override
                            public void onError(ApiErrorBean error) {
                                ToastHelper.ShowToast(error.getInfo(), RechargeActivity.this);
                            }

                            @Override
                            public void onComplete() {
                                dismissProgressDialog();
                            }
                        });
            }

            @Override
            public void onError(ApiErrorBean error) {
                ToastHelper.ShowToast(error.getInfo(), RechargeActivity.this);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Unregisters so no PaySuccessEvent reaches this activity after it is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        mProtocolRepository.onDestroy();
    }

    /**
     * 弹窗提示
     * 返回键处理，未充值成功则不返回上一层
     */
    @Override
    public void onBackPressed() {
        if (isRechargeSuccess) {
            finish();
        } else {
            mNiceDialog.show(getSupportFragmentManager());
        }
    }

    /**
     * Gives every RecyclerView item the same offset on all four sides; for example, an 8px offset
     * leaves 16px between neighbouring items.
     */
    private class ItemOffsetDecoration extends RecyclerView.ItemDecoration {
        private int mItemOffset;

        private ItemOffsetDecoration(int itemOffset) {
            mItemOffset = itemOffset;
        }

        private ItemOffsetDecoration(@NonNull Context context, @DimenRes int itemOffsetId) {
            // Resolves the dimension resource to whole pixels and delegates to the int
            // constructor.
            this(context.getResources().getDimensionPixelSize(itemOffsetId));
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.set(mItemOffset, mItemOffset, mItemOffset, mItemOffset);
        }
    }
}
