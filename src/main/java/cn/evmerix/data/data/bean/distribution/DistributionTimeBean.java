/*
 * Holds one period's income sum, tagged with an account type and with year, month, week and
 * day-of-year fields, all exposed through unchecked getters and setters.
 */
package cn.evmerix.data.data.bean.distribution;

public class DistributionTimeBean {
    private String accountType;
    /**
     * Each calendar field is a separate int defaulting to 0; nothing here checks that the fields
     * agree or fall in range, so a weekOfYear of 60 is stored unchanged.
     */
    private int dayOfYear;
    private int monthOfYear;
    /**
     * An int, so a fractional period sum cannot be held.
     */
    private int periodIncomeSum;
    private int weekOfYear;
    private int year;

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public int getDayOfYear() {
        return dayOfYear;
    }

    public void setDayOfYear(int dayOfYear) {
        this.dayOfYear = dayOfYear;
    }

    public int getMonthOfYear() {
        return monthOfYear;
    }

    public void setMonthOfYear(int monthOfYear) {
        this.monthOfYear = monthOfYear;
    }

    public int getPeriodIncomeSum() {
        return periodIncomeSum;
    }

    public void setPeriodIncomeSum(int periodIncomeSum) {
        this.periodIncomeSum = periodIncomeSum;
    }

    public int getWeekOfYear() {
        return weekOfYear;
    }

    public void setWeekOfYear(int weekOfYear) {
        this.weekOfYear = weekOfYear;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }
}
