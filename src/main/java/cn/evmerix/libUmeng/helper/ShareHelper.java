/*
 * Offers static entry points that share a web link, with title, description and thumbnail, to the
 * WEIXIN, WEIXIN_CIRCLE and SINA platforms of the share library. The deprecated overload hands the
 * content to the library's own board via open(). The two current overloads instead show
 * SharePanelDialog and build the share only when a row is tapped, each tap calling share() for one
 * fixed platform. Those two overloads differ only in where the thumbnail comes from: a string or a
 * drawable resource id. Results of every share go to the caller's UMShareListener.
 */
package cn.evmerix.libUmeng.helper;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;

import cn.evmerix.libUmeng.SharePanelDialog;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareHelper {
    //分享图片
    public static final int IMAGE_URL = 1;
    //分享视频
    public static final int VIDEO_URL = 2;

    /**
     * 分享
     * @param activity 上下文
     * @param title 标题
     * @param description  描述
     * @param thumbUrl 缩略图
     * @param webUrl 点击分享跳转的网址
     * @param listener umeng分享回调
     */
    @Deprecated
    public static void openHelper(Activity activity, String title, String description, String thumbUrl, String webUrl,UMShareListener listener){
        UMImage image=new UMImage(activity,thumbUrl);
        UMWeb web = new UMWeb(webUrl);

        web.setTitle(title);//标题
        web.setThumb(image);  //缩略图

        web.setDescription(description);//描述

        // The library shows its own chooser limited to these three platforms, and whichever one is
        // picked receives the same UMWeb built above.
        new ShareAction(activity).withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA)
                .setCallback(listener)
                .open();
    }

    /**
     * 分享
     * @param activity 上下文
     * @param title 标题
     * @param description  描述
     * @param thumbUrl 缩略图
     * @param webUrl 点击分享跳转的网址
     * @param listener umeng分享回调
     */
    public static void openHelper(final FragmentActivity activity, final String title, final String description, final String thumbUrl, final String webUrl, final UMShareListener listener){
        new SharePanelDialog(activity)
                .setClickListener(new SharePanelDialog.SharePanelDialogBuilder.OnItemClickListener() {
                    @Override
                    public void onWeChat() {
                        // The UMImage and UMWeb are created inside each callback, so nothing is
                        // built unless the user picks a platform.
                        UMImage image=new UMImage(activity,thumbUrl);
                        UMWeb web = new UMWeb(webUrl);

                        web.setTitle(title);//标题
                        web.setDescription(description);//描述
                        web.setThumb(image);  //缩略图

                        new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(web).setCallback(listener).share();
                    }

                    @Override
                    public void onWeChatCircle() {
                        UMImage image=new UMImage(activity,thumbUrl);
                        UMWeb web = new UMWeb(webUrl);

                        web.setTitle(title);//标题
                        web.setDescription(description);//描述
                        web.setThumb(image);  //缩略图

                        new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(web).setCallback(listener).share();
                    }

                    @Override
                    public void onSina() {
                        // Sina gets plain text plus an image instead of a web card; the link is
                        // appended to the description with no separator, so description "Read" and
                        // webUrl "u" yield "Readu", and the title is not sent.
                        String text=description+webUrl;
                        UMImage image=new UMImage(activity,thumbUrl);
                        new ShareAction(activity).setPlatform(SHARE_MEDIA.SINA).withText(text).withMedias(image).setCallback(listener).share();
                    }
                })
                .builder();
    }

    /**
     * 分享
     * @param activity 上下文
     * @param title 标题
     * @param description  描述
     * @param imageResId 图片的资源ID
     * @param webUrl 点击分享跳转的网址
     * @param listener umeng分享回调
     */
    public static void openHelper(final FragmentActivity activity, final String title, final String description, final int imageResId, final String webUrl, final UMShareListener listener){
        new SharePanelDialog(activity)
                .setClickListener(new SharePanelDialog.SharePanelDialogBuilder.OnItemClickListener() {
                    @Override
                    public void onWeChat() {
                        UMImage image=new UMImage(activity,imageResId);
                        UMWeb web = new UMWeb(webUrl);

                        web.setTitle(title);//标题
                        web.setDescription(description);//描述
                        web.setThumb(image);  //缩略图

                        new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(web).setCallback(listener).share();
                    }

                    @Override
                    public void onWeChatCircle() {
                        UMImage image=new UMImage(activity,imageResId);
                        UMWeb web = new UMWeb(webUrl);

                        web.setTitle(title);//标题
                        web.setDescription(description);//描述
                        web.setThumb(image);  //缩略图

                        new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(web).setCallback(listener).share();
                    }

                    @Override
                    public void onSina() {
                        // Same concatenation as the other Sina branch: no separator between
                        // description and link, and no title.
                        String text=description+webUrl;
                        UMImage image=new UMImage(activity,imageResId);
                        new ShareAction(activity).setPlatform(SHARE_MEDIA.SINA).withText(text).withMedias(image).setCallback(listener).share();
                    }
                })
                .builder();
    }
}
