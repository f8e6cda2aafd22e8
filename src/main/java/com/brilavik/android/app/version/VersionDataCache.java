/*
 * Holds one process-wide in-memory store for profile, config, settings, record lists and region
 * lookups, shared by every caller of getInstance. Map and list fields are replaced whole by their
 * setters and read back as the same references. Province data is a single list, while city and
 * district lists are kept in maps keyed by parent code, each map created on its first put. Nothing
 * is loaded here, so every getter returns null until its setter or put has run.
 */
package com.brilavik.android.app.version;

import com.brilavik.android.app.bean.userinfo.CityList;
import com.brilavik.android.app.bean.userinfo.DistrictList;
import com.brilavik.android.app.bean.userinfo.ProvinceList;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>Description: 版本相关的数据缓存</p>
 */
public class VersionDataCache {

    /**
     * 单例对象
     */
    private static VersionDataCache versionDataCached = null;

    /**
     * 用户信息
     */
    private Map<String, Object> profile;

    /**
     * 配置信息
     */
    private Map<String, Object> config;

    private List<Map<String, Object>> records;

    /**
     * 设置
     */
    private Map<String, Object> settings;

    private List<Map<String, Object>> entries;

    /**
     * 省份列表
     */
    private ProvinceList provinces;

    /**
     * 城市列表
     */
    private Map<String, CityList> cities;

    /**
     * 地区列表
     */
    private Map<String, DistrictList> districts;

    /**
     * 获取单例
     */
    public static VersionDataCache getInstance() {
        // Created lazily on the first call; each later call returns that same instance, so data
        // set by one caller is seen by all.
        if (versionDataCached == null) {
            versionDataCached = new VersionDataCache();
        }
        return versionDataCached;
    }

    //--------------------------------------------------------------
    // 私有的构造函数,调用getInstance()获取单例
    //--------------------------------------------------------------
    private VersionDataCache() {}

    public Map<String, Object> getProfile() {
        return profile;
    }

    public void setProfile(Map<String, Object> profile) {
        this.profile = profile;
    }

    public Map<String, Object> getConfig() {
        return config;
    }

    public void setConfig(Map<String, Object> config) {
        this.config = config;
    }

    public List<Map<String, Object>> getRecords() {
        return records;
    }

    public void setRecords(List<Map<String, Object>> records) {
        this.records = records;
    }

    public Map<String, Object> getSettings() {
        return settings;
    }

    public void setSettings(Map<String, Object> settings) {
        this.settings = settings;
    }

    public List<Map<String, Object>> getEntries() {
        return entries;
    }

    public void setEntries(List<Map<String, Object>> entries) {
        this.entries = entries;
    }

    public void setProvinces(ProvinceList provinces) {
        this.provinces = provinces;
    }

    public ProvinceList getProvinces() {
        return provinces;
    }

    /**
     * The map is created on first use; putting the same provinceCode again replaces the earlier
     * CityList.
     */
    public void putCity(String provinceCode, CityList cities) {
        if (this.cities == null) {
            this.cities = new HashMap<>();
        }
        this.cities.put(provinceCode, cities);
    }

    /**
     * Returns null both before any putCity and for a code never put, so callers cannot tell the
     * two cases apart.
     */
    public CityList getCity(String provinceCode) {
        return cities != null ? cities.get(provinceCode) : null;
    }

    public void putDistrict(String cityCode, DistrictList districts) {
        if (this.districts == null) {
            this.districts = new HashMap<>();
        }
        this.districts.put(cityCode, districts);
    }

    /**
     * Same lookup as getCity: null when no district map exists yet or the city code has no entry.
     */
    public DistrictList getDistrict(String cityCode) {
        return districts != null ? districts.get(cityCode) : null;
    }
}
