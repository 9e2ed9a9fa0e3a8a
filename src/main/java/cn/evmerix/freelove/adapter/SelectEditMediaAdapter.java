/*
 * Lets the user manage already uploaded photos or videos, held as VideoShowBean entries, in a grid
 * with a trailing add cell while the count is below mMaxLength. The media kind set through
 * setAdapterType, not the view type, decides which layout and holder class onCreateViewHolder
 * builds, so all holders in one adapter share a class. onBindViewHolder casts by the same field,
 * so the kind must be set before any holder is created; a later change makes the casts fail on
 * existing holders. The view type then chooses only between add and preview drawing. Preview cells
 * show an audit label, and video cells also show gift and like counts. Taps go to Listener for add
 * and delete, and to separate optional photo and video click listeners.
 */
package cn.evmerix.freelove.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evmerix.data.data.bean.video.VideoShowBean;
import cn.evmerix.freelove.R;
import cn.evmerix.freelove.helper.ImageLoaderHelper;

import java.util.ArrayList;
import java.util.List;

public class SelectEditMediaAdapter extends RecyclerView.Adapter {

    /**
     * Public and mutable; callers fill it with the user's beans and then notify the adapter.
     */
    public List<VideoShowBean> photos;
    private int mMaxLength;
    private Context mContext;
    private Listener listener;
    /**
     * TYPE_ADD and TYPE_PREVIEW are private view types, while TYPE_IMAGE and TYPE_VIDEO below are
     * the public media kinds passed to setAdapterType.
     */
    private static final int TYPE_ADD = 1;
    private static final int TYPE_PREVIEW = 2;
    public static final int TYPE_IMAGE = 3;
    public static final int TYPE_VIDEO = 4;
    /**
     * Defaults to the photo layout when setAdapterType is never called.
     */
    private int mMediaType = TYPE_IMAGE;

    public interface Listener {

        /**
         * Despite the parameter name, the adapter passes the remaining room, mMaxLength minus the
         * current count, not the limit.
         */
        void onAdd(int maxLength);

        /**
         * Receives both the list index and the bean's id, so the receiver can act on the server
         * record without a second lookup.
         */
        void onDelete(int position, int mediaId);
    }

    public void setMaxLength(int maxLength) {
        mMaxLength = maxLength;
    }

    public void setAdapterType(int mediaType) {
        mMediaType = mediaType;
    }


    public SelectEditMediaAdapter(Context context, Listener listener) {
        mContext = context;
        this.listener = listener;
        photos = new ArrayList<>();
    }


    /**
     * The viewType argument is not consulted; the layout depends only on mMediaType.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {


        // Any media kind other than image or video falls through to the photo layout below.
        switch (mMediaType) {
            case TYPE_IMAGE:
                View iamgeView = LayoutInflater.from(mContext).inflate(R.layout.item_edit_photo, parent, false);
                return new PhotoViewHolder(iamgeView);
            case TYPE_VIDEO:
                View videoView = LayoutInflater.from(mContext).inflate(R.layout.item_edit_video, parent, false);
                return new VideoViewHolder(videoView);
        }

        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_edit_photo, parent, false);

        return new PhotoViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Computed from the current list size, so the same position can change between add and
        // preview as items are added or removed.
        int viewType = getItemViewType(position);

        // After the next switch exactly one of these is non-null: vv for video, and vh for image
        // or any other kind.
        VideoViewHolder vv = null;
        PhotoViewHolder vh = null;
        switch (mMediaType) {
            case TYPE_IMAGE:
                vh = (PhotoViewHolder) holder;
                break;
            case TYPE_VIDEO:
                vv = (VideoViewHolder) holder;
                break;
            default:
                vh = (PhotoViewHolder) holder;
        }

        switch (viewType) {
            case TYPE_ADD:
                // Only the image and video kinds are handled here, so an add cell of any other
                // kind is left as the recycled view had it.
                switch (mMediaType) {
                    case TYPE_IMAGE:
                        vh.rl_add.setVisibility(View.VISIBLE);
                        vh.rl_image.setVisibility(View.GONE);
                        vh.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (listener != null) {
                                    // With a limit of 6 and 2 items, onAdd receives 4.
                                    int enableCount = mMaxLength - photos.size();
                                    listener.onAdd(enableCount);
                                }
                            }
                        });
                        break;
                    case TYPE_VIDEO:
                        // A video add cell also hides the gift and like counters, which only
                        // preview cells use.
                        vv.rl_image.setVisibility(View.GONE);
                        vv.tv_gift.setVisibility(View.GONE);
                        vv.tv_like.setVisibility(View.GONE);
                        vv.rl_add.setVisibility(View.VISIBLE);
                        vv.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (listener != null) {
                                    int enableCount = mMaxLength - photos.size();
                                    listener.onAdd(enableCount);
                                }
                            }
                        });
                        break;
                }
                break;
            case TYPE_PREVIEW:
                switch (mMediaType) {
                    case TYPE_IMAGE:
                    default:
                        vh.rl_add.setVisibility(View.GONE);
                        // Photos load from photoFull, while videos use previewFull as their
                        // thumbnail.
                        ImageLoaderHelper.loadCircleImage(mContext, photos.get(position).photoFull, vh.iv_icon, R.drawable.default_square_detail);
                        // Only the position is reported; the receiver looks up the bean in photos
                        // itself.
                        vh.iv_icon.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mOnItemPhotoClickListener != null){
                                    mOnItemPhotoClickListener.onItemPhotoClickListener(position);
                                }
                            }
                        });
                        vh.iv_delete.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The photo stays in the list: the listener deletes the one at
                                // position on the server and reloads the grid.
                                VideoShowBean removed = photos.get(position);
                                if (listener != null) {
                                    listener.onDelete(position, removed.id);
                                }
                                notifyDataSetChanged();
                            }
                        });

                        // Status 0 shows the in-review label, 1 hides the label, and 2 shows the
                        // rejected label; any other value leaves the label exactly as the recycled
                        // view had it.
                        switch (photos.get(position).auditStatus) {
                            case 0:
                                vh.tv_verify.setText("审核中");
                                vh.tv_verify.setVisibility(View.VISIBLE);
                                break;
                            case 1:
                                vh.tv_verify.setVisibility(View.GONE);
                                break;
                            case 2:
                                vh.tv_verify.setText("不通过");
                                vh.tv_verify.setVisibility(View.VISIBLE);
                                break;
                        }

                        break;

                    case TYPE_VIDEO:

                        // The counts go through String.valueOf so setText receives text; an int
                        // passed directly would be taken as a string resource id.
                        vv.tv_gift.setText(String.valueOf(photos.get(position).receiveGiftCount));
                        vv.tv_like.setText(String.valueOf(photos.get(position).likeCount));
                        vv.rl_add.setVisibility(View.GONE);
                        ImageLoaderHelper.loadCircleImage(mContext, photos.get(position).previewFull, vv.iv_icon, R.drawable.default_square_detail);

                        vv.iv_icon.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mOnItemVideoClickListener != null){
                                    // The bean is read at click time from the position captured
                                    // when the cell was bound.
                                    mOnItemVideoClickListener.onItemVideoClickListener(photos.get(position), position);
                                }
                            }
                        });

                        vv.iv_delete.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Unlike the photo branch, the video bean is removed from the list
                                // here before the listener gets its index and id.
                                VideoShowBean removed = photos.remove(position);
                                if (listener != null) {
                                    listener.onDelete(position, removed.id);
                                }
                                // A full refresh rebinds every cell, so the positions captured by
                                // the click handlers match the shortened list again.
                                notifyDataSetChanged();
                            }
                        });

                        // Uses the same status-to-label mapping as the photo branch.
                        switch (photos.get(position).auditStatus) {
                            case 0:
                                vv.tv_verify.setText("审核中");
                                vv.tv_verify.setVisibility(View.VISIBLE);
                                break;
                            case 1:
                                vv.tv_verify.setVisibility(View.GONE);
                                break;
                            case 2:
                                vv.tv_verify.setText("不通过");
                                vv.tv_verify.setVisibility(View.VISIBLE);
                                break;
                        }
                        break;
                }
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Once full, every cell is a preview; with a limit of 6 and 6 items there is no add cell.
        if (photos.size() >= mMaxLength)
            return TYPE_PREVIEW;

        if (position < photos.size())
            return TYPE_PREVIEW;

        return TYPE_ADD;
    }

    @Override
    public int getItemCount() {
        // Caps the count at the limit; below it, one extra slot is left for the add cell, so a
        // limit of 6 with 2 items gives 3 cells.
        if (photos.size() >= mMaxLength)
            return mMaxLength;

        return photos.size() + 1;
    }

    /**
     * Holds the same views as PhotoViewHolder plus the gift and like counters.
     */
    class VideoViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_icon;
        ImageView iv_delete;
        TextView tv_gift;
        TextView tv_like;
        RelativeLayout rl_add;
        RelativeLayout rl_image;
        TextView tv_verify;

        public VideoViewHolder(View itemView) {
            super(itemView);
            iv_icon = (ImageView) itemView.findViewById(cn.evmerix.xiaotiangua.R.id.iv_icon);
            rl_add = (RelativeLayout) itemView.findViewById(R.id.rl_add);
            iv_delete = (ImageView) itemView.findViewById(R.id.iv_delete);
            tv_gift = (TextView) itemView.findViewById(cn.evmerix.xiaotiangua.R.id.tv_gift);
            tv_like = (TextView) itemView.findViewById(cn.evmerix.xiaotiangua.R.id.tv_like);
            rl_image = (RelativeLayout) itemView.findViewById(R.id.rl_image);
            tv_verify = (TextView) itemView.findViewById(R.id.tv_verify);
        }
    }

    class PhotoViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_icon;
        ImageView iv_delete;
        RelativeLayout rl_add;
        RelativeLayout rl_image;
        TextView tv_verify;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            iv_icon = (ImageView) itemView.findViewById(cn.evmerix.xiaotiangua.R.id.iv_icon);
            rl_add = (RelativeLayout) itemView.findViewById(R.id.rl_add);
            iv_delete = (ImageView) itemView.findViewById(R.id.iv_delete);
            rl_image = (RelativeLayout) itemView.findViewById(R.id.rl_image);
            tv_verify = (TextView) itemView.findViewById(R.id.tv_verify);
        }
    }

    /**
     * Optional; video thumbnail taps are ignored while it is null.
     */
    private OnItemVideoClickListener mOnItemVideoClickListener;

    public void setOnItemVideoClickListener(OnItemVideoClickListener listener) {
        mOnItemVideoClickListener = listener;
    }

    public interface OnItemVideoClickListener {
        /**
         * Receives the tapped bean together with its index.
         */
        void onItemVideoClickListener(VideoShowBean bean, int position);
    }

    /**
     * Optional; photo taps are ignored while it is null.
     */
    private OnItemPhotoClickListener mOnItemPhotoClickListener;

    public void setOnItemPhotoClickListener(OnItemPhotoClickListener listener) {
        mOnItemPhotoClickListener = listener;
    }

    public interface OnItemPhotoClickListener {
        /**
         * Receives only the index of the tapped photo.
         */
        void onItemPhotoClickListener(int position);
    }

}
