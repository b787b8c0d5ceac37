package com.elnevan.jiuzihaoche.utils.cityfourlinkage;

/**
 * How deep the region picker goes: province, city, district and street.
 */
public enum RegionLevel {
    /**
     * The only depth, matching the dialog's four tabs and four lists.
     */
    LEVEL_FOUR
}
