/*
 * Lists PoiItem search results from the AMap services library as two-line rows and reports a
 * tapped row through OnItemClickListener. setData replaces the list and redraws every row; until
 * it is first called the list is null and the adapter shows zero rows. Each bind fills in both
 * texts and attaches a fresh click handler that captures the PoiItem at that position, so the
 * handler and the displayed item always match.
 */
package cn.evmerix.freelove.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.evmerix.freelove.R;

import com.amap.api.services.core.PoiItem;

import java.util.List;

public class NearbyAddressAdapterRV extends RecyclerView.Adapter {
    private Context mContext;
    private List<PoiItem> mDataList;
    /**
     * Optional; while it is null, row taps are ignored.
     */
    private OnItemClickListener mItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public NearbyAddressAdapterRV(Context mContext) {
        this.mContext = mContext;
    }

    public void setData(List<PoiItem> dataList) {
        // Only the reference is stored, so later changes the caller makes to the same list appear
        // only after another notify.
        this.mDataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_location, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ViewHolder) holder).setData(mDataList.get(position));
        ((ViewHolder) holder).setListener(mDataList.get(position));
    }

    @Override
    public int getItemCount() {
        // Guards the time before setData, and setData(null), by reporting no rows.
        return mDataList == null ? 0 : mDataList.size();
    }

    private class ViewHolder extends RecyclerView.ViewHolder {

        private TextView mTargetLocationTv;

        private TextView mDetailLocationTv;


        private ViewHolder(View itemView) {
            super(itemView);

            mTargetLocationTv = (TextView) itemView.findViewById(R.id.targetLocationTv);
            mDetailLocationTv = (TextView) itemView.findViewById(R.id.detailLocationTv);
        }

        private void setData(PoiItem poiItem) {
            mTargetLocationTv.setText(poiItem.getTitle());
            // When the district name equals the snippet, the snippet is dropped so the same text
            // is not printed twice; otherwise the line is province, city, district and snippet
            // joined with no separator.
            if (poiItem.getAdName().equals(poiItem.getSnippet()))
                mDetailLocationTv.setText(poiItem.getProvinceName() + poiItem.getCityName() + poiItem.getAdName());
            else
                mDetailLocationTv.setText(poiItem.getProvinceName() + poiItem.getCityName() + poiItem.getAdName() + poiItem.getSnippet());
        }

        private void setListener(final PoiItem poiItem) {
            // The handler is replaced on every bind, so a recycled row reports the PoiItem it now
            // shows and not the one it showed before.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemClick(poiItem);
                    }
                }
            });
        }
    }

    /**
     * 监听item点击
     */
    public interface OnItemClickListener {
        void onItemClick(PoiItem item);
    }
}
