package cn.evmerix.freelove.photo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.support.v4.app.Fragment;

import cn.evmerix.base.util.ToastHelper;
import cn.evmerix.freelove.bean.MediaBean;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.entity.BaseMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

/**
 * Picks pictures or a video with the Boxing picker and prepares the picks for upload: pictures
 * are scaled down and saved as JPEG copies, a video gets a preview picture of one of its frames.
 * The copies are kept in the app's cache directory, under a name taken from the original's path,
 * so the same pick always gives the same copy.
 */
public class PhotoPickerHelper {
    /** Longest side of a compressed picture, in pixels. */
    private static final int MAX_SIDE = 1280;
    private static Context sContext;

    public enum Mode {
        SINGLE_IMG, MULTI_IMG, VIDEO
    }

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static void chooseMedia(Activity activity, int requestCode, int maxCount, Mode mode) {
        Boxing.of(config(maxCount, mode)).start(activity, requestCode);
    }

    public static void chooseMedia(Fragment fragment, int requestCode, int maxCount, Mode mode) {
        Boxing.of(config(maxCount, mode)).start(fragment, requestCode);
    }

    private static BoxingConfig config(int maxCount, Mode mode) {
        return new BoxingConfig(BoxingConfig.Mode.valueOf(mode.name())).withMaxCount(maxCount);
    }

    public static String[] getCompressImg(Context context, Intent data) {
        return getCompressImg(context, Boxing.getResult(data));
    }

    /**
     * The compressed copies' paths, in the picks' order; empty when nothing was picked. A picture
     * that can't be read keeps its own path.
     */
    public static String[] getCompressImg(Context context, List<BaseMedia> medias) {
        if (medias == null) {
            return new String[0];
        }
        String[] paths = new String[medias.size()];
        for (int i = 0; i < paths.length; i++) {
            String path = medias.get(i).getPath();
            File out = cacheFile(context, "compress", path);
            paths[i] = out.isFile() || compress(path, out) ? out.getPath() : path;
        }
        return paths;
    }

    private static boolean compress(String path, File out) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        return bitmap != null && save(bitmap, out);
    }

    /**
     * The first picked video and a preview picture of its frame, or null when nothing was picked, the
     * video is limitMb MB or larger (with a toast), or it can't be read.
     */
    public static MediaBean getVideoAndSetPreview(List<BaseMedia> medias, Context context, int limitMb) {
        if (medias == null || medias.isEmpty()) {
            return null;
        }
        BaseMedia media = medias.get(0);
        if (media.getSize() >= limitMb * 1024L * 1000L) {
            ToastHelper.ShowToast(String.format("视频大小超过%sMB,请重新选择", limitMb), context);
            return null;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(media.getPath());
            String preview = saveVideoImage(retriever.getFrameAtTime(), media.getId());
            return preview == null ? null : new MediaBean(media.getPath(), preview);
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (IOException | RuntimeException ignored) {
                // released either way
            }
        }
    }

    /** Saves a video frame as &lt;videoId&gt;.jpg; its path, or null when there is no frame. */
    public static String saveVideoImage(Bitmap bitmap, String videoId) {
        File out = cacheFile(sContext, "video_preview", videoId);
        return bitmap != null && save(bitmap, out) ? out.getPath() : null;
    }

    private static File cacheFile(Context context, String dir, String key) {
        File parent = new File(context.getCacheDir(), dir);
        parent.mkdirs();
        return new File(parent, Integer.toHexString(String.valueOf(key).hashCode()) + ".jpg");
    }

    private static boolean save(Bitmap bitmap, File out) {
        File tmp = new File(out.getPath() + ".tmp");
        boolean ok;
        try (OutputStream stream = new FileOutputStream(tmp)) {
            ok = bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
        } catch (IOException e) {
            ok = false;
        }
        if (ok && tmp.renameTo(out)) {
            return true;
        }
        tmp.delete();
        return false;
    }
}
