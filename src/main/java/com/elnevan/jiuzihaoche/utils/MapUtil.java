/*
 * Builds a driving-route URI for one of three map apps and opens it with an ACTION_VIEW intent
 * pinned to that app's package. A start point is added only when it isn't 0,0. The is…Installed
 * checks look each package up in the package manager, so a caller can offer only the apps present
 * before calling the matching open method.
 */
package com.elnevan.jiuzihaoche.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.elnevan.jiuzihaoche.base.MyApplication;

/**
 * Route planning in the installed map apps; a start of 0,0 means "from where I am".
 */
public class MapUtil {
    private static final String PN_BAIDU_MAP = "com.baidu.BaiduMap";
    private static final String PN_GAODE_MAP = "com.autonavi.minimap";
    private static final String PN_TENCENT_MAP = "com.tencent.map";

    public static boolean isBaiduMapInstalled() {
        return isInstalled(PN_BAIDU_MAP);
    }

    public static boolean isGdMapInstalled() {
        return isInstalled(PN_GAODE_MAP);
    }

    public static boolean isTencentMapInstalled() {
        return isInstalled(PN_TENCENT_MAP);
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that isn't installed; only that
     * exception is turned into false.
     */
    private static boolean isInstalled(String packageName) {
        try {
            MyApplication.context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static boolean hasStart(double slat, double slon) {
        // Only both coordinates being zero means no start, so a start with one zero coordinate
        // still counts.
        return slat != 0 || slon != 0;
    }

    public static void openBaiDuNavi(Context context, double slat, double slon, String sname, double dlat, double dlon, String dname) {
        // Names pass through Uri.encode so spaces or separators in them can't break the query;
        // coordinates use Double's default string form.
        String uri = "baidumap://map/direction?coord_type=gcj02&mode=driving"
                + "&destination=latlng:" + dlat + "," + dlon + "|name:" + Uri.encode(dname);
        if (hasStart(slat, slon)) {
            uri += "&origin=latlng:" + slat + "," + slon + "|name:" + Uri.encode(sname);
        }
        open(context, PN_BAIDU_MAP, uri);
    }

    public static void openGaoDeNavi(Context context, double slat, double slon, String sname, double dlat, double dlon, String dname) {
        String uri = "amapuri://route/plan/?sourceApplication=" + Uri.encode(context.getPackageName())
                + "&dlat=" + dlat + "&dlon=" + dlon + "&dname=" + Uri.encode(dname) + "&dev=0&t=0";
        if (hasStart(slat, slon)) {
            uri += "&slat=" + slat + "&slon=" + slon + "&sname=" + Uri.encode(sname);
        }
        open(context, PN_GAODE_MAP, uri);
    }

    public static void openTencentMap(Context context, double slat, double slon, String sname, double dlat, double dlon, String dname) {
        String uri = "qqmap://map/routeplan?type=drive&referer=" + Uri.encode(context.getPackageName())
                + "&to=" + Uri.encode(dname) + "&tocoord=" + dlat + "," + dlon;
        if (hasStart(slat, slon)) {
            uri += "&from=" + Uri.encode(sname) + "&fromcoord=" + slat + "," + slon;
        }
        open(context, PN_TENCENT_MAP, uri);
    }

    private static void open(Context context, String packageName, String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // Pinning the package sends the URI to that app alone; startActivity throws
        // ActivityNotFoundException when no activity in it can handle it, so check the matching
        // is…Installed first.
        intent.setPackage(packageName);
        context.startActivity(intent);
    }
}
