/*
 * Shows a recharge amount handed over through start, lets the user pick WeChat or Alipay, and on
 * the pay button creates a recharge order, then asks the pay repository for payment data for the
 * chosen channel. onCreate reads the extras, builds both repositories, wires the listeners and
 * fetches the pay configs into mPayConfigBeans. A tap runs createOrder, whose success branches on
 * currentPay into wxPay or aliPay. Both pass on the order number and the current user's id. The
 * progress dialog opened in createOrder is dismissed in the onComplete of each callback.
 */
package cn.evmerix.freelove.ui.mine.user

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RadioGroup
import android.widget.TextView

import cn.evmerix.base.base.BaseHeadActivity
import cn.evmerix.base.helper.MoneyHelper
import cn.evmerix.data.data.bean.pay.AliPayBean
import cn.evmerix.data.data.bean.pay.PayConfigBean
import cn.evmerix.data.data.bean.pay.PostCreateRechargeOrder
import cn.evmerix.data.data.bean.pay.RechargeOrderBean
import cn.evmerix.data.data.bean.pay.WXPayBean
import cn.evmerix.data.data.bean.pay.postBean.PayPostBean
import cn.evmerix.data.data.callBack.DataCallBack
import cn.evmerix.data.data.callBack.DataListCallBack
import cn.evmerix.data.data.generalProvider.RechargeRepository
import cn.evmerix.data.data.provider.pay.PayRepository
import cn.evmerix.data.data.provider.user.AccountRepository
import cn.evmerix.data.http.apiBean.ApiErrorBean
import cn.evmerix.data.http.apiBean.ListData
import cn.evmerix.freelove.R
import cn.evmerix.freelove.toast
import cn.evmerix.libpay.PayHelper

class RechargePayActivity:BaseHeadActivity(){
    var mRechargeRepository: RechargeRepository? = null
    var mPayRepository:PayRepository? =null
    /**
     * Filled from the rechargeConfigId extra and becomes -1 when that extra is absent. It is
     * copied as-is into the order body, so the order is keyed by this id rather than by the
     * displayed money.
     */
    private var mRechargeConfigId: Int = 0
    private lateinit var payHelper: PayHelper
    private var mPayConfigBeans: List<PayConfigBean>? = ArrayList()
    private var indexPayChannel = -1

    private var WX_PAY: String = "wxpay"
    private var ALI_PAY: String = "alipay"
    /**
     * Starts as WX_PAY, so if the radio group never changes the WeChat branch runs. This string is
     * also sent to the repository as the pay type.
     */
    private var currentPay: String = WX_PAY

    companion object {
        /**
         * The extra keys here must match the ones onCreate reads. Otherwise the activity falls
         * back to -1 for the config id and 0.0 for the money.
         */
        fun start(context: Context, rechargeConfigId: Int, rechargeMoney: Double) {
            val intent = Intent(context, RechargePayActivity::class.java)
            intent.putExtra("rechargeConfigId", rechargeConfigId)
            intent.putExtra("rechargeMoney", rechargeMoney)
            context.startActivity(intent)
        }
    }

    fun initHead() {
        baseHeadView.showTitle("充值")
        baseHeadView.showBackButton(View.OnClickListener { finish() })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_recharge_pay)
        payHelper = PayHelper(this, this, "WX_APP_ID_PLACEHOLDER")
        mRechargeConfigId = intent.getIntExtra("rechargeConfigId", -1)
        // Defaults to 0.0 and is used only for the label, which MoneyHelper formats with a
        // currency suffix. The order request carries only the config id.
        val rechargeMoney = intent.getDoubleExtra("rechargeMoney", 0.0)
        findViewById<TextView>(R.id.tv_money).setText(MoneyHelper.format(rechargeMoney)+"元")
        mRechargeRepository = RechargeRepository()
        mPayRepository = PayRepository()
        initListener()
        initPayChannel()
    }

    private fun initListener() {
         findViewById<TextView>(R.id.tv_pay).setOnClickListener {
             createOrder()
         }
        // Only the two listed radio ids change currentPay. Any other checked id leaves the
        // previous choice in place.
        findViewById<RadioGroup>(R.id.payRadioGroup).setOnCheckedChangeListener { radioGroup, i ->
            when(i) {
                R.id.wechatPay ->{
                    currentPay = WX_PAY
                }
                R.id.aliPay -> {
                    currentPay = ALI_PAY
                }
            }
        }
    }

    private fun initPayChannel() {
        mPayRepository?.let {
            it.getPayConfig(object : DataListCallBack<PayConfigBean>() {
                override fun onSuccess(data: ListData<PayConfigBean>?) {
                    // When data is null, data?.list is null too, so the initial empty list is
                    // replaced by null.
                    mPayConfigBeans = data?.list
                }

                override fun onError(response: ApiErrorBean?) {
                    toast(this@RechargePayActivity,response?.info)
                }

                override fun onComplete() {

                }

            })
        }
    }
    private fun createOrder() {
        showProgressDialog("正在创建订单")
        // The body is rebuilt on each tap, so every tap of the pay button sends a new order
        // request.
        var body = PostCreateRechargeOrder()
        body.rechargeConfigId = mRechargeConfigId
        mRechargeRepository?.createRechargeOrder(body, object : DataCallBack<RechargeOrderBean>() {
            override fun onSuccess(data: RechargeOrderBean) {
                // This when has no else branch. A currentPay matching neither string creates the
                // order but makes no payment call.
                when (currentPay) {
                    WX_PAY -> {
                        wxPay(data.no)
                    }
                    ALI_PAY -> {
                        aliPay(data.no)
                    }
                }
            }

            // Dismisses the dialog opened above. When the payment call succeeds in starting, its
            // own onComplete dismisses the dialog again later.
            override fun onComplete() {
                dismissProgressDialog()
            }

            override fun onError(response: ApiErrorBean?) {
                toast(this@RechargePayActivity,response?.info)
            }
        })
    }


    private fun wxPay(orderNo: String) {
        // The channel string and a PayPostBean built from the order number and the logged-in
        // user's id go to the repository. The WeChat-specific result comes back typed as
        // WXPayBean.
        mPayRepository?.getPayWxDynamicData(currentPay,
                PayPostBean(orderNo,
                        AccountRepository.getUserProfiles().id), object : DataCallBack<WXPayBean>() {
            override fun onSuccess(data: WXPayBean?) {
            }

            override fun onComplete() {
                dismissProgressDialog()
            }

            override fun onError(response: ApiErrorBean?) {
                toast(this@RechargePayActivity,response?.info)
            }
        })
    }

    private fun aliPay(orderNo:String){
        // This mirrors wxPay, with the same arguments, but the repository call and the result type
        // are specific to Alipay.
        mPayRepository?.getAliPayDynamicData(currentPay,PayPostBean(orderNo, AccountRepository.getUserProfiles().id),object :DataCallBack<AliPayBean>(){
            override fun onSuccess(data: AliPayBean?) {
            }

            override fun onComplete() {
                dismissProgressDialog()
            }

            override fun onError(response: ApiErrorBean?) {
                toast(this@RechargePayActivity,response?.info)
            }

        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only the recharge repository gets an onDestroy call here. mPayRepository is left as it
        // is.
        mRechargeRepository?.onDestroy()
    }
}
