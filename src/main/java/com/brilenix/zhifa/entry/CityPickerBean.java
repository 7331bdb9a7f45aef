/*
 * Adds a data object to BaseBean's code and msg; data.areas is a list of AreasBean trees, one per
 * top-level area.
 */
package com.brilenix.zhifa.entry;

import java.util.List;

/**
 * @description: 省市区数据返回
 */
public class CityPickerBean extends BaseBean {
    /**
     * data : {"areas":[{"id":1100,"name":"北京市","parent_id":11,"is_hot":1,"children":[{"id":110100,"name":"北京市","parent_id":1100,"is_hot":1},{"id":110101,"name":"东城区","parent_id":1100,"is_hot":1},{"id":110102,"name":"西城区","parent_id":1100,"is_hot":1},{"id":110103,"name":"崇文区","parent_id":1100,"is_hot":0},{"id":110104,"name":"宣武区","parent_id":1100,"is_hot":0},{"id":110105,"name":"朝阳区","parent_id":1100,"is_hot":1},{"id":110106,"name":"丰台区","parent_id":1100,"is_hot":1},{"id":110107,"name":"石景山区","parent_id":1100,"is_hot":0},{"id":110108,"name":"海淀区","parent_id":1100,"is_hot":1},{"id":110109,"name":"门头沟区","parent_id":1100,"is_hot":0},{"id":110110,"name":"房山区","parent_id":1100,"is_hot":0},{"id":110111,"name":"通州区","parent_id":1100,"is_hot":0},{"id":110112,"name":"顺义区","parent_id":1100,"is_hot":0},{"id":110113,"name":"昌平区","parent_id":1100,"is_hot":0},{"id":110114,"name":"大兴区","parent_id":1100,"is_hot":0},{"id":110115,"name":"怀柔区","parent_id":1100,"is_hot":0},{"id":110116,"name":"平谷区","parent_id":1100,"is_hot":0},{"id":110117,"name":"密云县","parent_id":1100,"is_hot":0},{"id":110118,"name":"延庆县","parent_id":1100,"is_hot":0}]}]}
     */

    public DataBean data;

    /**
     * Wrapper matching the data key. In the sample, each top-level area lists its second-level
     * children directly and those children have no children key, so their children field stays
     * null unless filled.
     */
    public static class DataBean {
        public List<AreasBean> areas;
    }
}
