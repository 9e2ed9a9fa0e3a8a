/*
 * Holds the fields for sending a gift through getters and setters: gift id, receiver id, a scene
 * string and an optional scene target id. The nested enum lists three scene values, but giftScenes
 * is a plain String, so nothing here ties the stored value to the enum.
 */
package cn.evmerix.data.data.bean.gift;

public class PostGiftBean {
    private int giftId;
    private int receiverId;
    private String giftScenes;
    private Integer giftScenesTargetId = null;

    public int getGiftId() {
        return giftId;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public int getReceiverId() {
        return receiverId;
    }

    public void setReceiverId(int receiverId) {
        this.receiverId = receiverId;
    }

    public String getGiftScenes() {
        return giftScenes;
    }

    public void setGiftScenes(String giftScenes) {
        this.giftScenes = giftScenes;
    }

    /**
     * Null until setGiftScenesTargetId is called.
     */
    public Integer getGiftScenesTargetId() {
        return giftScenesTargetId;
    }

    /**
     * Takes a primitive int that is autoboxed on assignment, so after the first call the value can
     * change but this setter cannot set it back to null.
     */
    public void setGiftScenesTargetId(int giftScenesTargetId) {
        this.giftScenesTargetId = giftScenesTargetId;
    }

    public enum giftTyle{
        LIVE,//直播
        CHAT,//私聊
        SHOW//视频秀
    }
}
