/*
 * Maps a page of comment rows in a different envelope from the code/message/body answers: a String
 * status, a message and a data object. Paging comes from a hasNextPage flag and a total kept as
 * text, not from page counts.
 */
package com.brilenix.zhifa.entry;

import java.util.List;

/**
 * A page of a team's evaluations: the answer of toTeamEvaluateList.
 */
public class EvaluationDetailList {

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
        /**
         * False when the key is missing, the same as a real last page.
         */
        private boolean hasNextPage;
        /**
         * A String, so it must be parsed before it can be used as a count.
         */
        private String total;
        private List<ListBean> list;

        public boolean isHasNextPage() {
            return hasNextPage;
        }

        public String getTotal() {
            return total;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String createName;
            private String commentContent;
            private String createDate;
            private String headImg;

            public String getCreateName() {
                return createName;
            }

            public String getCommentContent() {
                return commentContent;
            }

            public String getCreateDate() {
                return createDate;
            }

            public String getHeadImg() {
                return headImg;
            }
        }
    }
}
