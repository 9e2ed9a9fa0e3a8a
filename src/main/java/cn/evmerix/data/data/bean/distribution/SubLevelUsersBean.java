/*
 * Wraps the two nested types from SpecifyLevelUserBean behind getters and setters instead of the
 * public fields that class uses.
 */
package cn.evmerix.data.data.bean.distribution;

import cn.evmerix.data.data.bean.distribution.SpecifyLevelUserBean.DistLogStataBean;
import cn.evmerix.data.data.bean.distribution.SpecifyLevelUserBean.DistUserBean;

public class SubLevelUsersBean {
    /**
     * Starts as an empty DistLogStataBean, so getDistLogStata returns non-null unless
     * setDistLogStata is given null; distUser has no initializer and starts null.
     */
    private DistLogStataBean distLogStata = new DistLogStataBean();//实体对象
    private DistUserBean distUser;//分佣用户对象

    public DistLogStataBean getDistLogStata() {
        return distLogStata;
    }

    public void setDistLogStata(DistLogStataBean distLogStata) {
        this.distLogStata = distLogStata;
    }

    public DistUserBean getDistUser() {
        return distUser;
    }

    public void setDistUser(DistUserBean distUser) {
        this.distUser = distUser;
    }
}
