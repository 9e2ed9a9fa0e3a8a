package cn.evmerix.libOss.oss;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.webkit.MimeTypeMap;

import cn.evmerix.data.http.ApiBuild;
import cn.evmerix.data.http.ApiConfig;
import cn.evmerix.data.http.apiBean.ApiResponseBean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * Bound service that uploads local files, one after another, to the app's file storage
 * (POST files/upload on the API server, with the logged-in user's token). Every callback of the
 * listener arrives on the main thread, with the request code the upload was started with:
 * onProgress and then onSuccess or onFail for each file, by its index, and at the end onFinal
 * with the uploaded files in order (the failed ones left out). Every screen bound to the service
 * sets its listener, and each listener hears every upload: it picks its own by the request code.
 */
public class OssUploadsService extends Service {
    private static final String UPLOAD_PATH = "files/upload";

    private final MyBinder mBinder = new MyBinder();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();
    private final List<UploadListener> mListeners = new CopyOnWriteArrayList<>();
    /** Raised by onCancel: uploads started before it are dropped and report nothing more. */
    private volatile int mGeneration;
    private volatile Call mCall;

    public class MyBinder extends Binder {
        public OssUploadsService getService() {
            return OssUploadsService.this;
        }
    }

    public interface UploadListener {
        void onSuccess(int index, OssUploadBean bean, int requestCode);

        void onFail(int index, String message, int requestCode);

        void onProgress(int index, float progress, int requestCode);

        void onFinal(List<OssUploadBean> beans, int requestCode);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    public void setListener(UploadListener listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    /** Stops the listener from hearing uploads; a screen calls it when it closes. */
    public void removeListener(UploadListener listener) {
        mListeners.remove(listener);
    }

    /**
     * Uploads localPaths in order; the files are named after userId. A null or empty array reports
     * onFinal with an empty list.
     */
    public void startUpload(final String userId, final String[] localPaths, final OssUploadType type, final int requestCode) {
        final int generation = mGeneration;
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                final List<OssUploadBean> beans = new ArrayList<>();
                for (int i = 0; localPaths != null && i < localPaths.length && generation == mGeneration; i++) {
                    final int index = i;
                    try {
                        final OssUploadBean bean = upload(userId, localPaths[i], type, index, requestCode, generation);
                        beans.add(bean);
                        post(generation, new Runnable() {
                            @Override
                            public void run() {
                                for (UploadListener listener : mListeners) {
                                    listener.onSuccess(index, bean, requestCode);
                                }
                            }
                        });
                    } catch (final IOException e) {
                        post(generation, new Runnable() {
                            @Override
                            public void run() {
                                for (UploadListener listener : mListeners) {
                                    listener.onFail(index, e.getMessage(), requestCode);
                                }
                            }
                        });
                    }
                }
                post(generation, new Runnable() {
                    @Override
                    public void run() {
                        for (UploadListener listener : mListeners) {
                            listener.onFinal(beans, requestCode);
                        }
                    }
                });
            }
        });
    }

    /** Stops the running upload; it reports nothing more. */
    public void onCancel() {
        mGeneration++;
        Call call = mCall;
        if (call != null) {
            call.cancel();
        }
    }

    @Override
    public void onDestroy() {
        onCancel();
        mExecutor.shutdownNow();
        super.onDestroy();
    }

    private OssUploadBean upload(String userId, String localPath, OssUploadType type, int index, int requestCode, int generation) throws IOException {
        File file = new File(localPath == null ? "" : localPath);
        if (!file.isFile()) {
            throw new IOException("文件不存在");
        }
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        String suffix = dot > 0 ? name.substring(dot + 1).toLowerCase(Locale.ROOT) : type.suffix;
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(suffix);
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", userId + "_" + System.currentTimeMillis() + "_" + index + "." + suffix,
                        fileBody(file, MediaType.parse(mimeType == null ? type.mimeType : mimeType), index, requestCode, generation))
                .build();
        okhttp3.Request request = new okhttp3.Request.Builder().url(ApiConfig.getBaseApiUrl() + UPLOAD_PATH).post(body).build();
        mCall = ApiBuild.getClient().newCall(request);
        try (Response response = mCall.execute()) {
            String json = response.body() == null ? "" : response.body().string();
            ApiResponseBean<OssUploadBean> answer = null;
            try {
                answer = new Gson().fromJson(json, new TypeToken<ApiResponseBean<OssUploadBean>>() {
                }.getType());
            } catch (RuntimeException ignored) {
                // not the envelope: the HTTP status tells below
            }
            if (answer != null && answer.isSuccess() && answer.getData() != null) {
                return answer.getData();
            }
            throw new IOException(answer != null && answer.getInfo() != null ? answer.getInfo() : "上传失败(" + response.code() + ")");
        } finally {
            mCall = null;
        }
    }

    /** The file's bytes, reporting each whole percent sent. */
    private RequestBody fileBody(final File file, final MediaType mediaType, final int index, final int requestCode, final int generation) {
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return mediaType;
            }

            @Override
            public long contentLength() {
                return file.length();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                long length = Math.max(1, file.length()), sent = 0;
                int percent = -1;
                try (Source source = Okio.source(file)) {
                    for (long read; (read = source.read(sink.buffer(), 8192)) != -1; ) {
                        sink.flush();
                        sent += read;
                        if ((int) (sent * 100 / length) != percent) {
                            percent = (int) (sent * 100 / length);
                            final float progress = percent / 100f;
                            post(generation, new Runnable() {
                                @Override
                                public void run() {
                                    for (UploadListener listener : mListeners) {
                                        listener.onProgress(index, progress, requestCode);
                                    }
                                }
                            });
                        }
                    }
                }
            }
        };
    }

    private void post(final int generation, final Runnable callback) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (generation == mGeneration) {
                    callback.run();
                }
            }
        });
    }
}
