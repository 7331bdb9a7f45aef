/*
 * Maps one page of evaluation rows: code, message, and a body with page totals and rows. Each row
 * holds the reviewer's name and avatar, the text, an int praise type and a time string. Fields are
 * filled only reflectively, so missing keys leave null and 0.
 */
package com.brilenix.zhifa.entry;

import java.util.List;

/**
 * A page of an expert's evaluations: the answer of evaluateList.
 */
public class Evaluation {

    private int code;
    private String message;
    private BodyBean body;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {
        private PageBean page;
        /**
         * Null, not empty, when the list key is absent.
         */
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

        public static class ListBean {
            private String userName;
            private String userAvatar;
            private String evaluateContent;
            /**
             * An int code. 0 is also what a missing key gives, so 0 cannot mark absence.
             */
            private int praiseType;
            /**
             * The time stays a String; nothing here parses it.
             */
            private String evaluateTime;

            public String getUserName() {
                return userName;
            }

            public String getUserAvatar() {
                return userAvatar;
            }

            public String getEvaluateContent() {
                return evaluateContent;
            }

            public int getPraiseType() {
                return praiseType;
            }

            public String getEvaluateTime() {
                return evaluateTime;
            }
        }
    }
}
