package cn.evmerix.data.data.bean.video;

/**
 * 一张展示照片 (its uploaded path)
 */
public class PhotosBean {
    private String photo;

    public void setPhoto(String photo) {
        this.photo = photo;
    }
}
