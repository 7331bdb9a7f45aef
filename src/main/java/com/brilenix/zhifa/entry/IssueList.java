/*
 * Maps one page of answer rows: code, message, and a body holding row and page totals plus the
 * rows. Each row holds four String ids (its own, issueParent, issueUser and issueIncomeUser) and
 * display text. It also holds int fields for price, praise, bad ratings, views and isPay. Fields
 * are set only reflectively, so missing keys leave null or 0.
 */
package com.brilenix.zhifa.entry;

import java.util.List;

/**
 * A page of answers to a question: the answer of getIssueList.
 */
public class IssueList {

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
         * Null, not empty, when the key is absent.
         */
        private List<ListBean> list;

        public PageBean getPage() {
            return page;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class PageBean {
            /**
             * Totals supplied by the server; neither is derived from the size of the list.
             */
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
            private String issueId;
            /**
             * A String id; nothing here resolves it to another row.
             */
            private String issueParent;
            private String issueUser;
            private String issueIncomeUser;
            private String title;
            private String issueContent;
            private String issueIntroduction;
            /**
             * Kept as a String; no date parsing happens here.
             */
            private String issueTime;
            private String userName;
            private String userAvatar;
            /**
             * A whole-number int, unlike the String money fields of other answers such as
             * OrderBean's orderMoney.
             */
            private int issuePrice;
            private int issuePraise;
            private int issueBad;
            private int issueBrowse;
            /**
             * An int rather than a boolean, so a test must compare it against a value; a missing
             * key gives 0.
             */
            private int isPay;

            public String getIssueId() {
                return issueId;
            }

            public String getIssueParent() {
                return issueParent;
            }

            public String getIssueUser() {
                return issueUser;
            }

            public String getIssueIncomeUser() {
                return issueIncomeUser;
            }

            public String getTitle() {
                return title;
            }

            public String getIssueContent() {
                return issueContent;
            }

            public String getIssueIntroduction() {
                return issueIntroduction;
            }

            public String getIssueTime() {
                return issueTime;
            }

            public String getUserName() {
                return userName;
            }

            public String getUserAvatar() {
                return userAvatar;
            }

            public int getIssuePrice() {
                return issuePrice;
            }

            public int getIssuePraise() {
                return issuePraise;
            }

            public int getIssueBad() {
                return issueBad;
            }

            public int getIssueBrowse() {
                return issueBrowse;
            }

            public int getIsPay() {
                return isPay;
            }
        }
    }
}
