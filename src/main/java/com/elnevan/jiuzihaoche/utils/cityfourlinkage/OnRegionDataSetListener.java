package com.elnevan.jiuzihaoche.utils.cityfourlinkage;

import java.util.List;

/**
 * Supplies the region picker's lists: the provinces, then the children of each region chosen.
 */
public interface OnRegionDataSetListener {
    List<RegionBean> setProvinceList();

    /**
     * Each set method returns the list for the next level down.
     */
    List<RegionBean> setOnProvinceSelected(RegionBean provinceSelected);

    List<RegionBean> setOnCitySelected(RegionBean citySelected);

    List<RegionBean> setOnZoneSelected(RegionBean zoneSelected);

    /**
     * This is the last level: nothing is returned, and the dialog closes after this call.
     */
    void setOnAreaSelected(RegionBean areaSelected);
}
