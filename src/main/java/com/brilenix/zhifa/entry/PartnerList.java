/*
 * Maps a page of partner income rows in the status/message/data envelope, with paging given by
 * hasNextPage and a text total. The data also carries an int partner count and a double income
 * total, which the server supplies rather than anything here summing the rows.
 */
package com.brilenix.zhifa.entry;

import java.util.List;

/**
 * A page of partner income: the answer of partnerIncomeList.
 */
public class PartnerList {

    private String status;
    private String message;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private boolean hasNextPage;
        private String total;
        private int allPartnerNumber;
        /**
         * Doubles carry binary rounding, so summing the row incomes may not equal this total
         * exactly.
         */
        private double allIncome;
        private List<ListBean> list;

        public boolean isHasNextPage() {
            return hasNextPage;
        }

        public String getTotal() {
            return total;
        }

        public int getAllPartnerNumber() {
            return allPartnerNumber;
        }

        public double getAllIncome() {
            return allIncome;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String partnerMobile;
            private double partnerIncome;

            public String getPartnerMobile() {
                return partnerMobile;
            }

            public double getPartnerIncome() {
                return partnerIncome;
            }
        }
    }
}
