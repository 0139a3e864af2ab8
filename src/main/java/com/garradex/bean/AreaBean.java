package com.garradex.bean;

import java.util.List;

/**
 * 省: one province of assets/data.json with its cities and their districts.
 */
public class AreaBean {
    private String areaName; // 省份名字
    private String areaId; // 省份ID
    private List<City> cities; // 城市

    public String getAreaName() {
        return areaName;
    }

    public String getAreaId() {
        return areaId;
    }

    public List<City> getCities() {
        return cities;
    }

    /** 市 */
    public static class City {
        private String areaName; // 城市名字
        private String areaId; // 城市ID
        private List<cities> cities; // 区

        public String getAreaName() {
            return areaName;
        }

        public String getAreaId() {
            return areaId;
        }

        public List<cities> getCities() {
            return cities;
        }
    }

    /** 区 */
    public static class cities {
        private String areaName; // 地区名字
        private String areaId; // 地区ID

        public String getAreaName() {
            return areaName;
        }

        public String getAreaId() {
            return areaId;
        }
    }
}
