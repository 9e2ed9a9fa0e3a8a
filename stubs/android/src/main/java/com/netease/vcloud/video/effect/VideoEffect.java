// Stand-in for VideoEffect of NetEase's video effect library (com.netease.vcloud.video.effect), which
// no registry serves here. The camera beauty filter is a renderer, so this is a plain stand-in: it keeps
// the filter type and the beauty and filter levels, and hands frames on as they came, unfiltered.
package com.netease.vcloud.video.effect;

import android.content.Context;

public class VideoEffect {

    public enum FilterType {
        none, nature, tender, pixar, whiten
    }

    public enum DataFormat {
        YUV420, NV21, RGBA
    }

    /** One frame: its bytes and size. */
    public static class YUVData {
        public byte[] data;
        public int width;
        public int height;
    }

    private boolean initialized;
    private FilterType filterType = FilterType.none;
    private int beautyLevel;
    private float filterLevel;

    public void init(Context context, boolean isBeautyEnabled, boolean isFilterEnabled) {
        initialized = true;
    }

    public void unInit() {
        initialized = false;
    }

    public void setFilterType(FilterType type) {
        filterType = type;
    }

    public void setBeautyLevel(int level) {
        beautyLevel = level;
    }

    public void setFilterLevel(float level) {
        filterLevel = level;
    }

    /** The frame after filtering; here the frame's own bytes. */
    public byte[] filterBufferToRGBA(DataFormat format, byte[] data, int width, int height) {
        return initialized ? data : null;
    }

    /** The frame in YUV420 at outWidth x outHeight; here the bytes and size as they came. */
    public YUVData[] TOYUV420(byte[] data, DataFormat format, int width, int height, int rotation, int cropRotation,
                              int outWidth, int outHeight, boolean needMark, boolean mirror) {
        if (data == null) {
            return null;
        }
        YUVData frame = new YUVData();
        frame.data = data;
        frame.width = width;
        frame.height = height;
        return new YUVData[]{frame};
    }
}
