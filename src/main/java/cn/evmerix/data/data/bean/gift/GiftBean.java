package cn.evmerix.data.data.bean.gift;

/**
 * 礼物
 */
public class GiftBean {
    private int id;
    private String name;
    /**
     * Name of the GIF file kept under the gift folder.
     */
    private String key;
    private double price;
    private String previewFull;
    private String gifPreviewFull;
    /**
     * Selection in the gift sheet; never sent by the server.
     */
    private boolean select;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getKey() {
        return key;
    }

    public double getPrice() {
        return price;
    }

    public String getPreviewFull() {
        return previewFull;
    }

    public String getGifPreviewFull() {
        return gifPreviewFull;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
