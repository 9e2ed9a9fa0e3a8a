/*
 * Lists plain strings, one TextView per row, and reports taps by position only. Rows are inflated
 * from R.layout.item_bank and bound from the list given to setData, which refreshes the whole
 * list. A null list shows nothing.
 */
package cn.evmerix.freelove.adapter.mine;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.evmerix.freelove.R;

import java.util.List;

/**
 * Description:单个TextView的RV
 */
public class SingleTextRVAdapter extends RecyclerView.Adapter {

    private List<String> data;
    private Context mContext;

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        // A null argument is ignored, so an existing listener stays in place.
        if (mOnItemClickListener != null) {
            this.mOnItemClickListener = mOnItemClickListener;
        }
    }

    public SingleTextRVAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setData(List<String> data) {
        this.data = data;
        this.notifyDataSetChanged();
    }

    public List<String> getData() {
        return data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching it, so RecyclerView can add the row itself
        // while the parent's layout params still apply.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_bank, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder vh = (ViewHolder) holder;
        vh.setData(data.get(position), position);

        vh.setListener(data.get(position), position);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv;

        ViewHolder(View itemView) {
            super(itemView);
            // The layout must contain a TextView with id bank_name, or binding fails on the null
            // view.
            tv = (TextView) itemView.findViewById(R.id.bank_name);
        }

        private void setData(String str, int position) {
            tv.setText(str);
        }

        public void setListener(final String bean, final int position) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        // Only the bind-time position is sent, so a receiver that needs the text
                        // has to read it from getData().
                        mOnItemClickListener.onClick(position);
                    }
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }
}
