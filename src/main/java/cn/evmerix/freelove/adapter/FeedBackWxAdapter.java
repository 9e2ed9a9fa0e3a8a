/*
 * Shows a list of WxBean entries as one plain TextView row each, on top of the load-more base
 * adapter, which supplies the context and the entities list that binding reads by position.
 */
package cn.evmerix.freelove.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.evmerix.base.adapter.RecyclerLoadMoreBaseAdapter;
import cn.evmerix.data.data.bean.protocol.WxBean;
import cn.evmerix.freelove.R;

public class FeedBackWxAdapter extends RecyclerLoadMoreBaseAdapter<WxBean>{

    public FeedBackWxAdapter(Context context, RecyclerView recyclerView) {
        super(context, recyclerView);
    }

    @Override
    public RecyclerView.ViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
        // The root view of item_wx_no must itself be a TextView, because ViewHolder casts itemView
        // directly instead of looking up a child.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_wx_no, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onMyBindView(RecyclerView.ViewHolder holder, int position) {
        // The base bind runs first, and then this method overwrites the row text.
        super.onMyBindView(holder, position);
        ViewHolder viewHolder = (ViewHolder) holder;

        WxBean wxBean = entities.get(position);
        // The row reads as info, a full-width colon, then wechatNo; for info "A" and wechatNo "B"
        // the text is "A：B", and a null field prints as "null".
        viewHolder.mView.setText(String.format("%s：%s", wxBean.info, wxBean.wechatNo));
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView mView;

        public ViewHolder(View itemView) {
            super(itemView);
            mView = (TextView) itemView;
        }
    }

}
