// Stand-in for SHARE_MEDIA of the Umeng share SDK (com.umeng.socialize): the platforms the code signs
// in with and shares to.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, SINA
}
