/*
 * Request body for a withdrawal that carries a list of plan strategies, each pairing a planId with
 * a times count, all through getters and setters.
 */
package cn.evmerix.data.data.bean.pay;

import java.util.List;

public class PostWithdrawBean {


    private List<PlanStrategiesBean> planStrategies;

    public List<PlanStrategiesBean> getPlanStrategies() {
        return planStrategies;
    }

    public void setPlanStrategies(List<PlanStrategiesBean> planStrategies) {
        this.planStrategies = planStrategies;
    }

    /**
     * Both fields are primitive ints, so an entry reads 0 for planId and times until set; the
     * outer list stays null until setPlanStrategies is called.
     */
    public static class PlanStrategiesBean {

        private int planId;
        private int times;

        public int getPlanId() {
            return planId;
        }

        public void setPlanId(int planId) {
            this.planId = planId;
        }

        public int getTimes() {
            return times;
        }

        public void setTimes(int times) {
            this.times = times;
        }
    }
}
