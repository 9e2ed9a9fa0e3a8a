/*
 * Holds three setting values behind plain getters and setters: a float contrast progress, an int
 * dip progress and an int type code. The contrast value can keep fractions, while the dip value
 * holds whole numbers only. Nothing here limits the range of either value.
 */
package cn.evmerix.data.data.bean.user;

public class FreeSettingBean {

    private float contrastStrengthControlProgress;
    private int dipStrengthControlProgress;
    private int freeType;

    public float getContrastStrengthControlProgress() {
        return contrastStrengthControlProgress;
    }

    public void setContrastStrengthControlProgress(float contrastStrengthControlProgress) {
        this.contrastStrengthControlProgress = contrastStrengthControlProgress;
    }

    public int getDipStrengthControlProgress() {
        return dipStrengthControlProgress;
    }

    public void setDipStrengthControlProgress(int dipStrengthControlProgress) {
        this.dipStrengthControlProgress = dipStrengthControlProgress;
    }

    public int getFreeType() {
        return freeType;
    }

    public void setFreeType(int freeType) {
        this.freeType = freeType;
    }
}
