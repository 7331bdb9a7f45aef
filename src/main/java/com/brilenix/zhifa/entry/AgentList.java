/*
 * Maps a paged list of agent applications: code, then a body holding a page summary and the rows.
 * Unlike AgentDetail, this envelope has no message field. Each row adds the applicant's name and
 * avatar and the agent and user ids, and drops the company and contact fields. Fields are filled
 * only reflectively, so absent keys leave null or 0.
 */
package com.brilenix.zhifa.entry;

import java.util.List;

/**
 * The agent applications: the answer of agentList.
 */
public class AgentList {

    private int code;
    private BodyBean body;

    public int getCode() {
        return code;
    }

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {
        /**
         * Only totalPage is mapped from the page summary; other keys in it have no field here.
         */
        private PageBean page;
        /**
         * Null, not just empty, when the answer lacks the list key, so guard before iterating.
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
             * Reads 0 when the key is missing, which looks the same as a summary with no pages.
             */
            private int totalPage;

            public int getTotalPage() {
                return totalPage;
            }
        }

        public static class ListBean {
            private String agentId;
            private String agentUserId;
            private int agentType;
            private String agentCity;
            private String agentProfessional;
            private String agentMargin;
            private String creatTime;
            private String startTime;
            private String endTime;
            private String userName;
            private String userAvatar;

            public String getAgentId() {
                return agentId;
            }

            public String getAgentUserId() {
                return agentUserId;
            }

            public int getAgentType() {
                return agentType;
            }

            public String getAgentCity() {
                return agentCity;
            }

            public String getAgentProfessional() {
                return agentProfessional;
            }

            public String getAgentMargin() {
                return agentMargin;
            }

            public String getCreatTime() {
                return creatTime;
            }

            public String getStartTime() {
                return startTime;
            }

            public String getEndTime() {
                return endTime;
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
