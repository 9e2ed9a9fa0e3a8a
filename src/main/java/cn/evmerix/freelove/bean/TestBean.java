/*
 * Holds status, edit, level, selection, money, icon and style fields; each constructor sets only
 * its own arguments and leaves the rest at Java defaults.
 */
package cn.evmerix.freelove.bean;

public class TestBean {

    public String status;
    public boolean isEdited;
    public int level;

    public boolean isSelected;
    public int money;
    public int icon;
    public int style;

    public TestBean() {

    }

    public TestBean(String status) {
        this.status = status;
    }

    public TestBean(int level) {
        this.level = level;
    }

    /**
     * Icon comes first, then money.
     */
    public TestBean(int icon, int money) {
        this.money = money;
        this.icon = icon;
    }
}
