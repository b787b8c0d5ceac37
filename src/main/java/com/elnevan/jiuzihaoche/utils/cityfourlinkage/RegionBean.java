package com.elnevan.jiuzihaoche.utils.cityfourlinkage;

/**
 * One region (province, city, district or street): its administrative code and its name.
 */
public class RegionBean {
    /**
     * Both fields are fixed at construction. The picker lists only the name.
     */
    private final String id;
    private final String name;

    public RegionBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
