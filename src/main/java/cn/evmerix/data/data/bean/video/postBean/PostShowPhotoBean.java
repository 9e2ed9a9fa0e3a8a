/*
 * Body for posting several photos at once; a caller hands the whole photo list to setPhotos.
 */
package cn.evmerix.data.data.bean.video.postBean;

import cn.evmerix.data.data.bean.video.PhotosBean;

import java.util.List;

/**
 * 批量发布展示照片
 */
public class PostShowPhotoBean {
    private List<PhotosBean> photos;

    public void setPhotos(List<PhotosBean> photos) {
        this.photos = photos;
    }
}
