/*
 * Holds one page of invited friends as parsed from a response: a status code, and a body with page
 * totals and one entry per friend. There is no message field, so a failed request gives no text to
 * show.
 */
package com.brilenix.zhifa.entry;

import java.util.List;

/**
 * A page of invited friends: the answer of shareList.
 */
public class Share {

    private int code;
    private BodyBean body;

    public int getCode() {
        return code;
    }

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {
        private PageBean page;
        private List<ListBean> list;

        public PageBean getPage() {
            return page;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class PageBean {
            private int totalRows;
            private int totalPage;

            public int getTotalRows() {
                return totalRows;
            }

            public int getTotalPage() {
                return totalPage;
            }
        }

        /**
         * One invited friend, reduced to the name, avatar and time of the share.
         */
        public static class ListBean {
            private String userName;
            private String userAvatar;
            /**
             * The time stays a String, as the response sends it, with no parsing here.
             */
            private String shareTime;

            public String getUserName() {
                return userName;
            }

            public String getUserAvatar() {
                return userAvatar;
            }

            public String getShareTime() {
                return shareTime;
            }
        }
    }
}
