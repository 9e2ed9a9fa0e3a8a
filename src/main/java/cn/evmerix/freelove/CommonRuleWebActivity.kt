/*
 * Shows one rule or protocol text in a WebView. start() packs a position key and a title into the
 * intent, and onCreate reads them back. onCreate then sets up the header and asks
 * ProtocolRepository for the protocols at that position. On success, the content of the first
 * returned item is loaded into web_view; on error, the server's info is shown as a toast. The
 * repository is released in onDestroy, so request handling is bound to the activity's lifetime.
 */
package cn.evmerix.freelove

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebView

import cn.evmerix.base.base.BaseHeadActivity
import cn.evmerix.base.util.ToastHelper
import cn.evmerix.data.data.bean.protocol.ProtocolBean
import cn.evmerix.data.data.callBack.DataListCallBack
import cn.evmerix.data.data.provider.protocol.ProtocolRepository
import cn.evmerix.data.http.apiBean.ApiErrorBean
import cn.evmerix.data.http.apiBean.ListData
import cn.evmerix.freelove.utils.WebViewUtils

class CommonRuleWebActivity : BaseHeadActivity() {
    /**
     * One repository per activity instance, released in onDestroy.
     */
    private val mProtocolRepository = ProtocolRepository()
    var mPosition: String = ""
    var mTitle: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_common_rule_web)
        // Both extras must be read before initHead and rule run, because the header title and the
        // request key come from these fields.
        mPosition = intent.getStringExtra("position")
        mTitle = intent.getStringExtra("title")
        initHead()
        rule()
    }

    fun initHead() {
        getBaseHeadView().showTitle(mTitle)
        getBaseHeadView().showBackButton(object : View.OnClickListener {
            override fun onClick(v: View) {
                finish()
            }

        })
    }

    private fun rule() {
        mProtocolRepository.getProtocols(mPosition, object : DataListCallBack<ProtocolBean>() {
            override fun onSuccess(data: ListData<ProtocolBean>?) {
                if (data != null && (data.list != null && data.list.size != 0)) {
                    // Only the first item is shown. A null or empty list leaves the WebView blank
                    // and shows no message.
                    WebViewUtils.openWithoutBody(findViewById<WebView>(R.id.web_view), "", data.list.get(0).content)
                }
            }

            override fun onError(response: ApiErrorBean) {
                ToastHelper.ShowToast(response.info, this@CommonRuleWebActivity)
            }

            override fun onComplete() {
            }

        })
    }

    override fun onDestroy() {
        super.onDestroy()
        mProtocolRepository.onDestroy()
    }

    companion object {
        fun start(context: Context, position: String, title: String) {
            val intent = Intent(context, CommonRuleWebActivity::class.java)
            intent.putExtra("position", position)
            intent.putExtra("title", title)
            context.startActivity(intent)
        }
    }

}
