// Stand-in for BaseMedia of the Boxing media picker (com.bilibili.boxing): one picked image or video
// file on the device, with its MediaStore id, file path and size in bytes.
package com.bilibili.boxing.model.entity;

public class BaseMedia {
    private final String id;
    private final String path;
    private final long size;

    public BaseMedia(String id, String path, long size) {
        this.id = id;
        this.path = path;
        this.size = size;
    }

    public String getId() {
        return id;
    }

    public String getPath() {
        return path;
    }

    public long getSize() {
        return size;
    }
}
