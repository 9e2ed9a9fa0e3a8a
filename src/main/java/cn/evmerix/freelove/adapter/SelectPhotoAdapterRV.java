/*
 * Shows a grid of picked photos, given as local paths or URLs, followed by an add tile, with a
 * maximum count set in the constructor. getItemCount and getItemViewType both compare photoList's
 * size with Max_Num. Below the limit there is one extra trailing position of type TYPE_ADD; at or
 * above it, every position is a photo. The holder binds each position by that type. The add tile
 * asks the OnPhotoAddListener for the number of free slots, and a photo's delete icon removes its
 * entry and redraws the whole list. photoList is public, so callers can read the current selection
 * directly.
 */
package cn.evmerix.freelove.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.evmerix.base.view.SquareImageView;
import cn.evmerix.freelove.R;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SelectPhotoAdapterRV extends RecyclerView.Adapter{
    private Context mContext;

    /**
     * View-type codes returned by getItemViewType and switched on in ViewHolder.setData; only
     * their being distinct matters.
     */
    private static final int TYPE_PHOTO = 2;
    private static final int TYPE_ADD = 1;

    /**
     * Upper bound on photos; once photoList holds this many, the add tile is no longer counted or
     * shown.
     */
    private int Max_Num;
    public List<String> photoList = new ArrayList<>();
    private OnPhotoAddListener mPhotoAddListener;
    private OnPhotoClickListener mOnPhotoClickListener;

    public SelectPhotoAdapterRV(Context context, OnPhotoAddListener listener, int count) {
        this.mContext = context;
        this.mPhotoAddListener = listener;
        this.Max_Num = count;
    }

    public void setOnPhotoClickListener(OnPhotoClickListener onPhotoClickListener) {
        mOnPhotoClickListener = onPhotoClickListener;
    }

    /**
     * Appends rather than replaces, so a second call keeps the earlier photos. If photoList grows
     * past Max_Num, getItemCount still reports only Max_Num positions.
     */
    public void setData(List<String> data) {
        photoList.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both view types share one layout; setData switches the delete icon, image and click
        // handling per type.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_select_photo, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ViewHolder)holder).setData(getItemViewType(position), position);
    }

    /**
     * With Max_Num 9, three photos give 4 positions (three photos plus the add tile), while nine
     * or more photos give exactly 9.
     */
    @Override
    public int getItemCount() {
        // One extra slot for the add button while below the limit
        return photoList.size() >= Max_Num ? Max_Num : photoList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // At the limit there is no add tile, so every position is a photo.
        if (photoList.size() >= Max_Num){
            return TYPE_PHOTO;
        }else if (position < photoList.size()){
            return TYPE_PHOTO;
        }else {
            return TYPE_ADD;
        }
    }


    private  class ViewHolder extends RecyclerView.ViewHolder {
        private SquareImageView addPhoto;
        private ImageView deletePhoto;

        private ViewHolder(View itemView) {
            super(itemView);
            addPhoto = (SquareImageView) itemView.findViewById(R.id.add_photo);
            deletePhoto = (ImageView) itemView.findViewById(R.id.delete_photo);
        }

        private void setData(int viewType, final int position) {
            switch (viewType) {
                case TYPE_ADD:
                    deletePhoto.setVisibility(View.GONE);
                    addPhoto.setImageResource(R.drawable.ic_add);
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Free slots are worked out at click time, so removals made since
                            // binding are included. With Max_Num 9 and 3 photos, this passes 6.
                            int count = Max_Num - photoList.size();
                            if (mPhotoAddListener != null) mPhotoAddListener.onPhotoAdd(count);
                        }
                    });
                    break;
                case TYPE_PHOTO:
                    deletePhoto.setVisibility(View.VISIBLE);
                    // Entries not starting with "http" are loaded as local files through a File;
                    // all others are handed to Glide as URL strings.
                    if(!photoList.get(position).startsWith("http")){
                        Glide.with(mContext)
                                .load(new File(photoList.get(position)))
                                .into(addPhoto);
                    }else{
                        Glide.with(mContext)
                                .load(photoList.get(position))
                                .into(addPhoto);
                    }
                    addPhoto.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    deletePhoto.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Removes by the position captured at bind time; notifyDataSetChanged
                            // then rebinds every row, so later rows pick up their shifted
                            // positions.
                            photoList.remove(position);
                            notifyDataSetChanged();
                        }
                    });
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Passes the whole list and the tapped index to the listener, which is
                            // called without a null check, so setOnPhotoClickListener must be
                            // called before any photo is tapped.
                            mOnPhotoClickListener.onClick(photoList, position);
                        }
                    });
                    break;

            }

        }
    }


    public interface OnPhotoAddListener{
        void onPhotoAdd(int count);
    }

    public interface OnPhotoClickListener{
        void onClick(List<String> lists, int position);
    }
}
