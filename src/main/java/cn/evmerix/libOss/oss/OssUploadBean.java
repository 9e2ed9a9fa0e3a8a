package cn.evmerix.libOss.oss;

import com.google.gson.annotations.SerializedName;

/**
 * One uploaded file: the path the storage keeps it under, which the app hands to the server
 * (avatar, photos, videos ...), and its full URL.
 */
public class OssUploadBean {
    @SerializedName("path")
    public String ossPath;
    public String url;
}
