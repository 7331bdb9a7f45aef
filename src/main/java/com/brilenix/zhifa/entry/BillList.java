/*
 * Describes one bill row with an id, title, amount, status code and creation date. The outer
 * BillList and DataBean classes hold no fields and serve only as a namespace for ListBean.
 */
package com.brilenix.zhifa.entry;

/**
 * A bill as the bill rows show it.
 */
public class BillList {
    public static class DataBean {
        public static class ListBean {
            private String id;
            private String billTitle;
            /**
             * A double, so sums of amounts can carry binary rounding error.
             */
            private double billMoney;
            private int billStatus;
            private String createDate;

            public String getId() {
                return id;
            }

            public String getBillTitle() {
                return billTitle;
            }

            public double getBillMoney() {
                return billMoney;
            }

            public int getBillStatus() {
                return billStatus;
            }

            public String getCreateDate() {
                return createDate;
            }
        }
    }
}
