/*
 * Shows a grid of locally picked media file paths, with a trailing add cell while there is still
 * room under mMaxLength. getItemCount and getItemViewType together set the layout: below the limit
 * every path gets a photo cell and one add cell follows at the end; at or above the limit only
 * photo cells appear, capped at mMaxLength. Tapping the add cell asks Listener for more items and
 * passes the remaining room. Tapping delete removes the path here and then tells the listener.
 * Every cell uses the same item_photo layout and switches between its add and image sections.
 */
package cn.evmerix.freelove.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.evmerix.freelove.R;
import cn.evmerix.freelove.helper.ImageLoaderHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SelectApplyMediaAdapter extends RecyclerView.Adapter{

    /**
     * Public and mutable; callers add picked paths directly and must notify the adapter
     * afterwards.
     */
    public List<String> photos;
    /**
     * Stays 0 until setMaxLength is called; with 0, photos.size() >= 0 always holds, so
     * getItemCount returns 0 and the grid is empty.
     */
    private int mMaxLength;
    private Context mContext;
    private Listener listener;
    public static final int TYPE_ADD = 1;
    public static final int TYPE_PHOTO = 2;
    /**
     * TYPE_IMAGE and TYPE_VIDO are media kinds for setAdapterType and are kept apart from the view
     * types TYPE_ADD and TYPE_PHOTO; only TYPE_VIDO changes drawing, by showing the play icon.
     */
    public static final int TYPE_IMAGE = 3;
    public static final int TYPE_VIDO = 4;
    private int mMediaType = TYPE_IMAGE;

    public interface Listener {

        void onAdd(int enableCount);

        void onDelete(int position);
    }

    public void setMaxLength(int maxLength) {
        mMaxLength = maxLength;
    }

    public void setAdapterType(int mediaType) {
        mMediaType = mediaType;
    }


    public SelectApplyMediaAdapter(Context context, Listener listener) {
        mContext = context;
        this.listener = listener;
        photos = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_photo, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        int viewType = getItemViewType(position);
        ViewHolder vh = (ViewHolder) holder;
        switch (viewType) {
            case TYPE_ADD:
                vh.rl_image.setVisibility(View.GONE);
                vh.rl_add.setVisibility(View.VISIBLE);
                vh.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            // This is the remaining room; with a limit of 9 and 4 paths, onAdd
                            // receives 5.
                            int enableCount = mMaxLength - photos.size();
                            listener.onAdd(enableCount);
                        }
                    }
                });
                break;
            case TYPE_PHOTO:
                vh.rl_image.setVisibility(View.VISIBLE);
                vh.rl_add.setVisibility(View.GONE);
                if (mMediaType == TYPE_VIDO) {
                    vh.iv_play.setVisibility(View.VISIBLE);
                } else {
                    vh.iv_play.setVisibility(View.GONE);
                }
                // Each entry is loaded as a local File path.
                ImageLoaderHelper.loadCircleImage(mContext, new File(photos.get(position)), vh.iv_icon, R.drawable.default_square_detail);
                vh.iv_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The path is removed before the listener runs, so the listener sees the
                        // shortened list; the full refresh afterwards rebinds every cell with its
                        // new position.
                        photos.remove(position);
                        if (listener != null) {
                            listener.onDelete(position);
                        }
                        notifyDataSetChanged();
                    }
                });
                // Clears any add-cell handler left on a recycled view, so tapping the body of a
                // photo cell does nothing.
                vh.itemView.setOnClickListener(null);
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Once the grid is full, every position is a photo cell; with a limit of 3 and 3 paths,
        // positions 0 to 2 are all photos.
        if (photos.size() >= mMaxLength)
            return TYPE_PHOTO;

        // Below the limit, indexes inside the list are photos and the single index just past the
        // end is the add cell.
        if (position < photos.size())
            return TYPE_PHOTO;

        return TYPE_ADD;
    }

    @Override
    public int getItemCount() {
        // Caps the count at the limit, so with a limit of 3 and 5 paths only the first 3 are
        // shown.
        if (photos.size() >= mMaxLength)
            return mMaxLength;

        // One extra slot holds the add cell; with a limit of 9 and 4 paths there are 5 cells and
        // position 4 is the add cell.
        return photos.size() + 1;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_icon;
        ImageView iv_delete;
        ImageView iv_play;
        RelativeLayout rl_add;
        RelativeLayout rl_image;

        /**
         * Looks up both the add section and the image section, because binding shows one and hides
         * the other.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            iv_icon = (ImageView) itemView.findViewById(cn.evmerix.xiaotiangua.R.id.iv_icon);
            rl_add = (RelativeLayout) itemView.findViewById(R.id.rl_add);
            iv_delete = (ImageView) itemView.findViewById(R.id.iv_delete);
            iv_play = (ImageView) itemView.findViewById(R.id.iv_play);
            rl_image = (RelativeLayout) itemView.findViewById(R.id.rl_image);
        }
    }

}
