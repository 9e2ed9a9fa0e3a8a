/*
 * Static Glide helpers that load remote URLs, local files and drawable resources with center-crop,
 * full disk caching and a caller-supplied image shown both while loading and on error. Every
 * String-path loader except loadVideoPreview checks for an empty path first and then sets the
 * placeholder directly, skipping Glide. Some loaders rewrite the URL before loading: avatars go
 * through OssHelper.getCircleUrl with 200, large images through OssHelper.getDiyWidthUrl with the
 * screen width, and video previews get a snapshot query appended. Others add a rounded-corner or
 * blur transformation instead. Most requests end in an ImageView, while
 * loadLargerImageRequestBuilder only preloads and reports to a listener.
 */
package cn.evmerix.freelove.helper;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.ImageView;

import cn.evmerix.base.util.CommonUtil;
import cn.evmerix.freelove.R;
import cn.evmerix.freelove.transformation.BlurTransformation;
import cn.evmerix.freelove.transformation.GlideRoundTransform;
import cn.evmerix.libOss.OssHelper;
import cn.evmerix.view.GlideApp;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

/**
 * 加载图片
 */
public class ImageLoaderHelper {
    /**
     * Built lazily by whichever loadAvatar overload runs first and then reused by both, so its
     * placeholder and error images come from that first call. Each avatar request therefore sets
     * placeholder and error again after apply, which overrides them.
     */
    private static RequestOptions optionsImageAvator;
    /**
     * Rebuilt on every loadImage and loadVideoPreview call, so it only ever holds the most recent
     * caller's placeholder.
     */
    private static RequestOptions optionsImageSmallSquare;
    /**
     * Rebuilt on every loadLargerImage and loadLargerImageRequestBuilder call with HIGH priority.
     */
    private static RequestOptions optionsImageBigSquare;

    private final static String BASE_DOMAIN_TEST = "http://203.0.113.10:8088/api/";
    private final static String BASE_DOMAIN_RELEASE = "http://203.0.113.10:8088/api/";

    public static void loadAvatar(Context context, String path, ImageView imageView, int placeHolder) {
        // A null or empty path shows the placeholder at once and makes no Glide request.
        if (TextUtils.isEmpty(path)) {
            imageView.setImageResource(placeHolder);
            return;
        }
        if (optionsImageAvator == null) {
            optionsImageAvator = new RequestOptions()
                    .centerCrop()
                    .placeholder(placeHolder)
                    .error(placeHolder)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(Priority.NORMAL);

        }
        // 获取到圆形缩略图路径
        path = OssHelper.getCircleUrl(path, 200);
        GlideApp.with(context)
                .load(path)
                .apply(optionsImageAvator)
                .placeholder(placeHolder)
                .error(placeHolder)
                .into(imageView);
    }

    /**
     * Same flow as the overload above, with R.drawable.default_head_portrait_chat as the fixed
     * placeholder and error image.
     */
    public static void loadAvatar(Context context, String path, ImageView imageView) {
        if (TextUtils.isEmpty(path)) {
            imageView.setImageResource(R.drawable.default_head_portrait_chat);
            return;
        }
        if (optionsImageAvator == null) {
            optionsImageAvator = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.drawable.default_head_portrait_chat)
                    .error(R.drawable.default_head_portrait_chat)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(Priority.NORMAL);

        }
        // 获取到圆形缩略图路径
        path = OssHelper.getCircleUrl(path, 200);
        GlideApp.with(context)
                .load(path)
                .apply(optionsImageAvator)
                .placeholder(R.drawable.default_head_portrait_chat)
                .error(R.drawable.default_head_portrait_chat)
                .into(imageView);
    }

    public static void loadVideoPreview(Context context, String path, ImageView imageView, int placeHolder) {
        // The path must carry no query string of its own, since '?' is appended here. The added
        // parameters ask the storage service for a single jpg snapshot frame of width 300 instead
        // of the video itself.
        path = path
                + "?x-oss-process=video/snapshot,t_1000,f_jpg,w_300,h_0,m_fast";
        optionsImageSmallSquare = new RequestOptions()
                .centerCrop()
                .placeholder(placeHolder)
                .error(placeHolder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.NORMAL);
        GlideApp.with(context)
                .load(path)
                .apply(optionsImageSmallSquare)
                .into(imageView);
    }

    public static void loadLargerImage(Context context, String path, ImageView imageView, int placeHolder) {
        if (TextUtils.isEmpty(path)) {
            imageView.setImageResource(placeHolder);
            return;
        }
        // The screen width in pixels, for example 1080, is passed to OssHelper.getDiyWidthUrl, so
        // the requested URL depends on the device.
        path = OssHelper.getDiyWidthUrl(path, getScreenWidth(imageView.getContext()));
        optionsImageBigSquare = new RequestOptions()
                .centerCrop()
                .placeholder(placeHolder)
                .error(placeHolder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.HIGH);
        // Uses Glide directly rather than GlideApp. HIGH priority lets Glide schedule this request
        // ahead of the NORMAL ones made by the other loaders.
        Glide.with(context)
                .load(path)
                .apply(optionsImageBigSquare)
                .into(imageView);
    }

    public static void loadImage(Context context, String path, ImageView imageView, int placeHolder) {
        if (TextUtils.isEmpty(path)) {
            imageView.setImageResource(placeHolder);
            return;
        }
        optionsImageSmallSquare = new RequestOptions()
                .centerCrop()
                .placeholder(placeHolder)
                .error(placeHolder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.NORMAL);
        GlideApp.with(context)
                .load(path)
                .apply(optionsImageSmallSquare)
                .into(imageView);
    }

    public static void loadCircleImage(Context context, String path, ImageView imageView, int placeHolder) {
        if (TextUtils.isEmpty(path)) {
            imageView.setImageResource(placeHolder);
            return;
        }
        // Corner radius is 12 run through CommonUtil.converPixelToDp and truncated to int.
        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .placeholder(placeHolder)
                .error(placeHolder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.NORMAL)
                .transform(new GlideRoundTransform(context, (int) CommonUtil.converPixelToDp(12, context)));

        GlideApp.with(context)
                .load(path)
                .apply(requestOptions)
                .into(imageView);
    }

    public static void loadCircleImage(Context context, File file, ImageView imageView, int placeHolder) {
        if (file == null) {
            imageView.setImageResource(placeHolder);
            return;
        }
        // Takes a File, which Glide reads from disk. Null stands in for an empty path here, and
        // the radius is derived from 8 rather than 12.
        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .placeholder(placeHolder)
                .error(placeHolder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.NORMAL)
                .transform(new GlideRoundTransform(context, (int) CommonUtil.converPixelToDp(8, context)));

        GlideApp.with(context)
                .load(file)
                .apply(requestOptions)
                .into(imageView);
    }

    /**
     * Like the String loadCircleImage, except that the caller's round value replaces 12, so round
     * 12 gives the same corners.
     */
    public static void loadCircleImageForFile(Context context, String path, ImageView imageView, int placeHolder, float round) {
        if (TextUtils.isEmpty(path)) {
            imageView.setImageResource(placeHolder);
            return;
        }
        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .placeholder(placeHolder)
                .error(placeHolder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.NORMAL)
                .transform(new GlideRoundTransform(context, (int) CommonUtil.converPixelToDp(round, context)));

        GlideApp.with(context)
                .load(path)
                .apply(requestOptions)
                .into(imageView);
    }

    /**
     * preload() fetches and caches the image without putting it into imageView. The view only
     * supplies the context for the screen width and receives the placeholder on an empty path,
     * while the caller learns the outcome through requestListener.
     */
    public static void loadLargerImageRequestBuilder(Context context, String path, ImageView imageView, int placeHolder, RequestListener<Drawable> requestListener) {
        if (TextUtils.isEmpty(path)) {
            imageView.setImageResource(placeHolder);
            return;
        }
        path = OssHelper.getDiyWidthUrl(path, getScreenWidth(imageView.getContext()));
        optionsImageBigSquare = new RequestOptions()
                .centerCrop()
                .placeholder(placeHolder)
                .error(placeHolder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.HIGH);
        GlideApp.with(context)
                .load(path)
                .apply(optionsImageBigSquare)
                .listener(requestListener)
                .preload();
    }

    /**
     * Loads a drawable resource through BlurTransformation with the value 20. A resource id cannot
     * be empty, so there is no early return.
     */
    public static void loadBlurImage(Context context, @DrawableRes int res, ImageView imageView, int placeHolder) {
        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .placeholder(placeHolder)
                .error(placeHolder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.NORMAL)
                .transform(new BlurTransformation(context, 20));
        GlideApp.with(context)
                .load(res)
                .apply(requestOptions)
                .into(imageView);
    }

    /**
     * Goes through the application context for the WindowManager and returns the default display's
     * width in pixels, which is independent of the ImageView's own size.
     */
    private static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    // 单独的文件名补全为存储服务地址
    private static String httpHead(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        if (!url.contains("http") && !url.contains("/")) {
            url = "http://media-bucket.example/" + url;
        }
        return url;
    }
}
