/*
 * Maps code, message and a body that wraps a list; each item holds one material String, and there
 * is no page summary.
 */
package com.brilenix.zhifa.entry;

import java.util.List;

/**
 * An expert's certificate pictures: the answer of getMaterialList.
 */
public class MaterialsBean {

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
        /**
         * Null when the list key is absent, so guard before iterating.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String material;

            public String getMaterial() {
                return material;
            }
        }
    }
}
