/*
 * Lets the user edit a set of photos and a set of videos in two three-column grids, then hands
 * both sets back to the screen that opened it. start serialises the current image paths, video
 * preview paths and video file paths to JSON extras, and onCreate parses them back into the three
 * lists. Each grid's adapter is then given the list object it displays. Picks from the media
 * picker arrive in onActivityResult under request code 100 for photos or 101 for videos and are
 * appended to those lists. The next button returns the lists as JSON under the same three keys
 * with RESULT_OK.
 */
package cn.evmerix.freelove.ui.mine.anchor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.support.annotation.DimenRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.evmerix.base.base.BaseHeadActivity;
import cn.evmerix.base.util.CommonUtil;
import cn.evmerix.base.util.GsonUtil;
import cn.evmerix.base.util.ToastHelper;
import cn.evmerix.freelove.R;
import cn.evmerix.freelove.adapter.SelectApplyMediaAdapter;
import cn.evmerix.freelove.bean.MediaBean;
import cn.evmerix.freelove.photo.PhotoPickerHelper;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UploadVideoAndPhotoActivity extends BaseHeadActivity {
    @BindView(R.id.btnNext)
    Button btnNext;
    @BindView(R.id.ry_select_photo)
    RecyclerView mRySelectPhoto;
    @BindView(R.id.ry_select_video)
    RecyclerView mRySelectVideo;
    private SelectApplyMediaAdapter mSelectPhotoApter;
    private SelectApplyMediaAdapter mSelectVideoApter;
    /**
     * The initial empty list is replaced in onCreate. After initList runs, this same object is the
     * photo adapter's photos list, so appending to it changes what the grid shows.
     */
    private List<String> imgUrl = new ArrayList<>();
    /**
     * Also serves as the video adapter's photos list. Each video pick adds one entry here and one
     * to videoUrls, so a preview and its file share an index.
     */
    private List<String> videoPreviewUrl =new ArrayList<>();
    private List<String> videoUrls = new ArrayList<>();
    private Boolean hasMeasured = false;
    int width = 0;
    int height = 0;
    /**
     * The three extra keys match the keys onViewClicked puts in the result, so a returned result
     * can be passed back into start on a later launch.
     */
    public static void start(Activity context,int requestCode,List<String> imgUrl,List<String> videoPreviewUrl,List<String> videoUrls) {
        Intent intent = new Intent(context, UploadVideoAndPhotoActivity.class);
        intent.putExtra("imgUrl", new Gson().toJson(imgUrl));
        intent.putExtra("videoPreviewUrl",new Gson().toJson(videoPreviewUrl));
        intent.putExtra("videoUrls",new Gson().toJson(videoUrls));
        context.startActivityForResult(intent,requestCode);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_video_and_photo);
        ButterKnife.bind(this);
        // The lists must be parsed before initList runs, because initList hands these very objects
        // to the adapters.
        imgUrl = GsonUtil.fromJsonArray(getIntent().getStringExtra("imgUrl"),String.class);
        videoPreviewUrl = GsonUtil.fromJsonArray(getIntent().getStringExtra("videoPreviewUrl"),String.class);
        videoUrls = GsonUtil.fromJsonArray(getIntent().getStringExtra("videoUrls"),String.class);
        initHead();
        initList();
        initListener();
    }

    private void initList() {
        // The 2 dp offset is converted to whole pixels and applied by ItemOffsetDecoration on
        // every side of each tile.
        mRySelectPhoto.addItemDecoration(new ItemOffsetDecoration((int) CommonUtil.convertDpToPixel(2, this)));
        mRySelectPhoto.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        mRySelectPhoto.setNestedScrollingEnabled(false);
        mSelectPhotoApter = new SelectApplyMediaAdapter(this, new SelectApplyMediaAdapter.Listener() {
            @Override
            public void onAdd(int position) {
                // Request code 100 routes the picked images to the photo case of onActivityResult.
                PhotoPickerHelper.chooseMedia(UploadVideoAndPhotoActivity.this, 100, position, PhotoPickerHelper.Mode.MULTI_IMG);
            }

            @Override
            public void onDelete(int position) {
            }
        });
        // Sets the photo maximum length to six; the video grid below uses three.
        mSelectPhotoApter.setMaxLength(6);
        mSelectPhotoApter.setAdapterType(2);
        // Assigns the list itself, so later additions to imgUrl appear once notifyDataSetChanged
        // is called.
        mSelectPhotoApter.photos =imgUrl;
        mRySelectPhoto.setAdapter(mSelectPhotoApter);
        mSelectPhotoApter.notifyDataSetChanged();

        mRySelectVideo.addItemDecoration(new ItemOffsetDecoration((int) CommonUtil.convertDpToPixel(2, this)));
        mRySelectVideo.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        mRySelectVideo.setNestedScrollingEnabled(false);
         mSelectVideoApter = new SelectApplyMediaAdapter(this, new SelectApplyMediaAdapter.Listener() {
            @Override
            public void onAdd(int position) {
                // Request code 101 routes the picked video through getVideo in onActivityResult.
                PhotoPickerHelper.chooseMedia(UploadVideoAndPhotoActivity.this, 101, position, PhotoPickerHelper.Mode.VIDEO);
            }

            @Override
            public void onDelete(int position) {
                // Drops the video file path at the tapped tile's position, which is the index its
                // preview holds.
                videoUrls.remove(position);
            }
        });
        mSelectVideoApter.setMaxLength(3);
        mSelectVideoApter.setAdapterType(SelectApplyMediaAdapter.TYPE_VIDO);
        mSelectVideoApter.photos = videoPreviewUrl;
        mRySelectVideo.setAdapter(mSelectVideoApter);
        mSelectVideoApter.notifyDataSetChanged();

    }


    private void initHead() {
        getBaseHeadView().showBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getBaseHeadView().showTitle("资料认证");
    }

    private void initListener() {

    }

    /**
     * Gives every tile the same offset on all four sides, so neighbouring tiles end up twice the
     * offset apart. With 2 dp per side, tiles are 4 dp apart and 2 dp from the grid edge.
     */
    class ItemOffsetDecoration extends RecyclerView.ItemDecoration {


        private int mItemOffset;

        private ItemOffsetDecoration(int itemOffset) {
            mItemOffset = itemOffset;
        }

        /**
         * Resolves a dimension resource to whole pixels, then delegates to the pixel constructor.
         */
        private ItemOffsetDecoration(@NonNull Context context, @DimenRes int itemOffsetId) {
            this(context.getResources().getDimensionPixelSize(itemOffsetId));
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Overwrites whatever the superclass set, so this offset is the only spacing the
            // decoration adds.
            outRect.set(mItemOffset, mItemOffset, mItemOffset, mItemOffset);
        }
    }

    @OnClick({R.id.btnNext})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnNext:
                Intent intent = new Intent();
                // The result keys mirror the extras that onCreate reads.
                intent.putExtra("imgUrl",new Gson().toJson(mSelectPhotoApter.photos));
                intent.putExtra("videoPreviewUrl",new Gson().toJson(mSelectVideoApter.photos));
                intent.putExtra("videoUrls",new Gson().toJson(videoUrls));
                setResult(RESULT_OK,intent);
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not consulted; a pick that returns no intent is skipped by this null
        // check.
        if (data != null) {
            switch (requestCode) {
                case 100:
                    // The compressed paths of this pick are appended to the shared list.
                    String[] imagePath = PhotoPickerHelper.getCompressImg(this, Boxing.getResult(data));//返回image路径
                    // Arrays.asList only wraps the array; addAll copies the elements into imgUrl,
                    // which stays growable.
                    List<String> mediaBeens = Arrays.asList(imagePath);
                    imgUrl.addAll(mediaBeens);
                    mSelectPhotoApter.photos = imgUrl;
                    mSelectPhotoApter.notifyDataSetChanged();
                    System.out.println("mSelectPhotoApter-- >"+mSelectPhotoApter.photos);
                    // Refreshes the next button now that imgUrl may no longer be empty.
                    changeBtnStatus();
                    break;
                case 101:
                    MediaBean mediaBean = null;
                    try {
                        // The 100 here is the size limit in megabytes passed to getVideo. An
                        // IOException leaves mediaBean null, so nothing is added.
                        mediaBean = getVideo(Boxing.getResult(data), this, 100);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (mediaBean != null) {
                        String videoImg = mediaBean.previewPath;//返回videoImg路径
                        String videoUrl = mediaBean.urlPath;
                        // Both lists grow together, keeping a video's file path and preview path
                        // at one index.
                        videoUrls.add(videoUrl);
                        videoPreviewUrl.add(videoImg);
                        mSelectVideoApter.notifyDataSetChanged();
                        }
                    // Runs even when no video was added; the button state depends only on imgUrl.
                    changeBtnStatus();
                    break;
            }
        }
    }
    /**
     * Looks only at the first picked item. It returns null for a null or empty list, and also for
     * a file at or over the limit, after showing a toast in that case.
     */
    public static MediaBean getVideo(ArrayList<BaseMedia> resultList, Context context, int mVideoLimitSize) throws IOException {
        if (resultList != null && resultList.size() > 0) {
            String videoPath = resultList.get(0).getPath();
            String videoId = resultList.get(0).getId();
            long size = resultList.get(0).getSize();
            // The limit counts 1024 × 1000 bytes per megabyte, so a limit of 100 allows up to
            // 102,400,000 bytes. The comparison is strict, so a file of exactly that size is
            // rejected.
            if (size < mVideoLimitSize * 1024 * 1000) {
                // Integer division truncates: 52,428,800 bytes is logged as 51 MB.
                Log.i("videoSize", String.format("Path:%s %s MB", videoPath, size / 1024 / 1000));
                MediaMetadataRetriever media = new MediaMetadataRetriever();
                try {
                    media.setDataSource(videoPath);
                    // With no time argument, the retriever picks a representative frame, which is
                    // passed with the video's id to saveVideoImage.
                    Bitmap bitmap = media.getFrameAtTime();
                    String videoImg = PhotoPickerHelper.saveVideoImage(bitmap, videoId);//返回videoImg路径
                    return new MediaBean(videoPath, videoImg);
                } finally {
                    // Releases the retriever whether frame extraction and saving succeed or throw.
                    media.release();
                }
            } else {
                ToastHelper.ShowToast(String.format("视频大小超过%sMB,请重新选择", mVideoLimitSize), context);
            }
        }
        return null;
    }

    /**
     * Picks the enabled or disabled background according to whether any photo path is present.
     */
    public void changeBtnStatus() {
        if (imgUrl.size() != 0 ) {
            btnNext.setBackgroundResource(R.drawable.bg_login_btn_true);
        } else {
            btnNext.setBackgroundResource(R.drawable.bg_login_btn_false);
        }

    }
}
