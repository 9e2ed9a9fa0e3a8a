// Stand-in for HttpProxyCacheServer of AndroidVideoCache (com.danikula.videocache), which no registry
// serves here. It caches without a local proxy: getProxyUrl gives the cached file's URI once a URL is
// fully stored in the cache directory; until then it gives the URL itself and stores the file in the
// background, so a later play is served from the device.
package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class HttpProxyCacheServer {
    private final File mCacheDir;
    private final Set<String> mLoading = ConcurrentHashMap.newKeySet();

    public HttpProxyCacheServer(Context context) {
        mCacheDir = new File(context.getCacheDir(), "video-cache");
    }

    public String getProxyUrl(String url) {
        File file = cacheFile(url);
        if (file.exists()) {
            return Uri.fromFile(file).toString();
        }
        if (url.startsWith("http") && mLoading.add(url)) {
            Thread thread = new Thread(() -> store(url, file), "video-cache");
            thread.setDaemon(true);
            thread.start();
        }
        return url;
    }

    /** Stops the proxy; this stand-in runs no local server, so there is nothing to stop. */
    public void shutdown() {
    }

    private void store(String url, File file) {
        File part = new File(file.getPath() + ".download");
        try {
            mCacheDir.mkdirs();
            try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
            part.renameTo(file);
        } catch (Exception e) {
            part.delete();
        } finally {
            mLoading.remove(url);
        }
    }

    private File cacheFile(String url) {
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(url.getBytes(StandardCharsets.UTF_8));
            return new File(mCacheDir, String.format("%032x", new BigInteger(1, md5)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
