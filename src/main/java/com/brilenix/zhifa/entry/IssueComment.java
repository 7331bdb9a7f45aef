/*
 * Maps one page of comment rows: code, message, and a body holding a page summary with only
 * totalPage, plus rows of content, time, user name and avatar. All fields are private with getters
 * only, so they are filled reflectively, and missing keys leave null or 0.
 */
package com.brilenix.zhifa.entry;

import java.util.List;

/**
 * A page of comments on an answer: the answer of getComment.
 */
public class IssueComment {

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
         * Null rather than empty when the key is missing; guard before iterating.
         */
        private List<ListBean> list;

        public PageBean getPage() {
            return page;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class PageBean {
            private int totalPage;

            public int getTotalPage() {
                return totalPage;
            }
        }

        public static class ListBean {
            private String issueContent;
            private String issueTime;
            private String userName;
            private String userAvatar;

            public String getIssueContent() {
                return issueContent;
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
        }
    }
}
