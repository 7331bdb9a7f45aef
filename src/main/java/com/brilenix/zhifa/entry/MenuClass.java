/*
 * Maps code, message and a body list whose items share one shape across several lists: menu id and
 * name, province id and name, and city name.
 */
package com.brilenix.zhifa.entry;

import java.util.List;

/**
 * Categories, keywords, provinces or cities: the answer of getmenuClass, getmenuClass2,
 * menuSearch, getProvince and getCity.
 */
public class MenuClass {

    private int code;
    private String message;
    private List<BodyBean> body;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<BodyBean> getBody() {
        return body;
    }

    /**
     * Keys absent from a given answer leave their fields null, so a caller reads only the fields
     * its list fills.
     */
    public static class BodyBean {
        private String menuId;
        private String menuName;
        private String provinceId;
        private String provinceName;
        private String cityName;

        public String getMenuId() {
            return menuId;
        }

        public String getMenuName() {
            return menuName;
        }

        public String getProvinceId() {
            return provinceId;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public String getCityName() {
            return cityName;
        }
    }
}
