/*
 * Three-level area tree whose public fields match the keys of the sample JSON: a top-level area
 * holds ChildrenBeanX entries, which hold ChildrenBean leaves, and each parent_id repeats its
 * parent's id.
 */
package com.brilenix.zhifa.entry;

import java.util.List;

public class AreasBean {
    /**
     * id : 6210
     * name : 兰州
     * parent_id : 62
     * is_hot : 1
     * children : []
     */

    public int id;
    public String name;
    public int parent_id;
    public int is_hot;
    public List<ChildrenBeanX> children;

    /**
     * Middle level; in the city picker sample, second-level entries carry no children key, so this
     * list can stay null.
     */
    public static class ChildrenBeanX {
        /**
         * id : 621002
         * name : 市辖区
         * parent_id : 6210
         * is_hot : 0
         * children : [{"id":621001000000,"name":"兰州市城关区委员会","parent_id":621002,"is_hot":0},{"id":621004000000,"name":"兰州市七里河区委员会","parent_id":621002,"is_hot":0},{"id":621021,"name":"兰州市安宁区委员会","parent_id":621002,"is_hot":0},{"id":621022000000,"name":"兰州市红古区委员会","parent_id":621002,"is_hot":0},{"id":621003000000,"name":"兰州市城南区委员会","parent_id":621002,"is_hot":0},{"id":621031000000,"name":"兰州经济技术开发区管委会","parent_id":621002,"is_hot":0},{"id":621011000000,"name":"兰州高新技术产业开发区委员会","parent_id":621002,"is_hot":0}]
         */

        public int id;
        public String name;
        public int parent_id;
        public int is_hot;
        public List<ChildrenBean> children;

        /**
         * The leaf id is a long because sample ids such as 621001000000 exceed the int maximum of
         * 2147483647, while parent_id values like 621002 still fit in an int.
         */
        public static class ChildrenBean {
            /**
             * id : 621001000000
             * name : 兰州市城关区委员会
             * parent_id : 621002
             * is_hot : 0
             */

            public long id;
            public String name;
            public int parent_id;
            public int is_hot;
        }
    }
}
