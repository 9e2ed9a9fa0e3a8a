// Stand-in for the Boxing media picker (com.bilibili.boxing), which no registry serves here.
// start() opens the device's own picker on MediaStore's images or videos, and getResult() turns the
// picked items in the answer into BaseMedia with their MediaStore id, file path and size. An item
// that MediaStore gives no file path for is copied into the app's cache directory first.
package com.bilibili.boxing;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.entity.BaseMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class Boxing {
    private static final String RESULT_COUNT = "com.bilibili.boxing.result_count";

    /** The config and application context of the last picker started, read back by getResult. */
    private static BoxingConfig sConfig;
    private static Context sContext;

    private final BoxingConfig mConfig;

    private Boxing(BoxingConfig config) {
        mConfig = config;
    }

    public static Boxing of(BoxingConfig config) {
        return new Boxing(config);
    }

    public void start(Activity activity, int requestCode) {
        activity.startActivityForResult(pickIntent(activity), requestCode);
    }

    public void start(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(pickIntent(fragment.getContext()), requestCode);
    }

    private Intent pickIntent(Context context) {
        sConfig = mConfig;
        sContext = context.getApplicationContext();
        Uri store = mConfig.getMode() == BoxingConfig.Mode.VIDEO
                ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        return new Intent(Intent.ACTION_PICK, store)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, mConfig.getMaxCount() > 1);
    }

    /** The picked media, at most the count configured when the answer was first read, or null when it holds none. */
    public static ArrayList<BaseMedia> getResult(Intent data) {
        if (data == null) {
            return null;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        for (int i = 0; clip != null && i < clip.getItemCount(); i++) {
            uris.add(clip.getItemAt(i).getUri());
        }
        if (uris.isEmpty() && data.getData() != null) {
            uris.add(data.getData());
        }
        // The answer keeps the count that its first read handed back, so a later read, after other picks,
        // gets the same media.
        int max = data.getIntExtra(RESULT_COUNT, sConfig == null ? uris.size() : sConfig.getMaxCount());
        data.putExtra(RESULT_COUNT, max);
        ArrayList<BaseMedia> result = new ArrayList<>();
        for (Uri uri : uris.subList(0, Math.min(max, uris.size()))) {
            BaseMedia media = toMedia(uri);
            if (media != null) {
                result.add(media);
            }
        }
        return result.isEmpty() ? null : result;
    }

    private static BaseMedia toMedia(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            File file = new File(uri.getPath());
            return new BaseMedia(file.getName(), file.getPath(), file.length());
        }
        if (sContext == null) {
            return null;
        }
        String id = uri.getLastPathSegment();
        String path = null;
        try (Cursor cursor = sContext.getContentResolver().query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int idColumn = cursor.getColumnIndex(MediaStore.MediaColumns._ID);
                int dataColumn = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (idColumn >= 0) id = cursor.getString(idColumn);
                if (dataColumn >= 0) path = cursor.getString(dataColumn);
            }
        }
        if (path == null || !new File(path).canRead()) {
            path = copyToCache(uri, id);
        }
        return path == null ? null : new BaseMedia(id, path, new File(path).length());
    }

    private static String copyToCache(Uri uri, String id) {
        File file = new File(new File(sContext.getCacheDir(), "boxing"), id);
        file.getParentFile().mkdirs();
        try (InputStream in = sContext.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return file.getPath();
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
