package cn.evmerix.data.data.bean.socialProfile;

/**
 * 用户等级: the current rank, the amount consumed so far and, below the top rank, the next rank.
 */
public class LevelAccountBean {
    private int consumptionRank;
    private double consumptionAccAmount;
    private ConsumptionRankBean nextConsumptionRank;

    public int getConsumptionRank() {
        return consumptionRank;
    }

    public double getConsumptionAccAmount() {
        return consumptionAccAmount;
    }

    /**
     * Null at the top rank.
     */
    public ConsumptionRankBean getNextConsumptionRank() {
        return nextConsumptionRank;
    }

    public static class ConsumptionRankBean {
        private double requireConsumptionAmount;

        public double getRequireConsumptionAmount() {
            return requireConsumptionAmount;
        }
    }
}
