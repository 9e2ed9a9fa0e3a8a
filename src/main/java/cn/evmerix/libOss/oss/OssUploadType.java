package cn.evmerix.libOss.oss;

/**
 * What an upload carries: the content type and file suffix it is sent with when the local file's
 * name has no suffix of its own.
 */
public enum OssUploadType {
    IMAGE("image/jpeg", "jpg"),
    VIDEO("video/mp4", "mp4");

    final String mimeType;
    final String suffix;

    OssUploadType(String mimeType, String suffix) {
        this.mimeType = mimeType;
        this.suffix = suffix;
    }
}
