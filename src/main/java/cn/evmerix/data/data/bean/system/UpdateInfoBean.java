/*
 * Maps the server's update-check reply: whether a newer version exists, whether the update is
 * forced, details of the latest version, a string map of app settings, and an audit flag.
 */
package cn.evmerix.data.data.bean.system;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class UpdateInfoBean {
    /**
     * It is public and static but not final, so any code can reassign it; its value equals its own
     * name.
     */
    public static String REQIURE_BIND_MOBILE = "REQIURE_BIND_MOBILE";

    public boolean hasNew;
    public boolean forceFlag;
    public LastVersionBean lastVersion;

    public Map<String, String> appConfig;
    /**
     * Gson fills auditMode from the JSON key appDistribStatus rather than from the field name.
     */
    @SerializedName("appDistribStatus")
    public boolean auditMode;

    public static class LastVersionBean {
        public int id;
        public int versionCode;
        public String versionName;
        public String versionNote;
        public String type;
        public String publishTime;
        /**
         * A force flag at this level, kept as a separate field from the outer forceFlag.
         */
        public boolean forceFlag;
        public String url;
        public String createTime;
        public String updateTime;
    }
}
