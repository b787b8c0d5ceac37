/*
 * Picks a province, city and district from three JSON arrays in the assets. It uses a popup built
 * from the region dialog layout, with the fourth tab hidden. showLevel reads the level's file on
 * every call and keeps only the entries whose parent-code field equals the code chosen one level
 * up. An item tap stores that entry's name and code in names and codes and moves down a level. The
 * third tap hands the three names to onCitySelect.onSelect and dismisses the popup. The fields
 * level, shown, names and codes are shared by the tab and list click handlers.
 */
package com.elnevan.jiuzihaoche.utils.selectcity;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.utils.cityfourlinkage.JsonParser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A bottom popup choosing province, city and district from the region assets; the tabs on top
 * show the choices and lead back to a level. Reports the three names and closes.
 */
public class JDCityPicker extends PopupWindow {
    /**
     * FILES and PARENT_KEYS pair by level. Level 1 entries from citys.json are matched on
     * "provinceCode" and level 2 entries on "cityCode". Level 0 has no parent key, which is why
     * showLevel gets a null parent there.
     */
    private static final String[] FILES = {"province.json", "citys.json", "district.json"};
    private static final String[] PARENT_KEYS = {null, "provinceCode", "cityCode"};
    private final Context context;
    private final onCitySelect listener;
    private final TextView[] tabs = new TextView[3];
    /**
     * names and codes are indexed by level. After a step back, deeper slots keep old values until
     * they are chosen again, and the list only reports after a tap at level 2, so onSelect gets
     * fresh values.
     */
    private final String[] names = new String[3];
    private final String[] codes = new String[3];
    private final ListView listView;
    /**
     * The JSON objects of the current list in display order, so an item position maps straight to
     * its entry.
     */
    private List<JSONObject> shown = new ArrayList<>();
    private int level;

    public JDCityPicker(Context context, onCitySelect listener) {
        super(LayoutInflater.from(context).inflate(R.layout.dialog_region_select, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.context = context;
        this.listener = listener;
        setBackgroundDrawable(new ColorDrawable());
        setAnimationStyle(R.style.Popupwindow);
        View view = getContentView();
        // There are only three levels, and showLevel loops over three tabs, so this fourth tab
        // stays hidden.
        view.findViewById(R.id.region_tab4).setVisibility(View.GONE);
        int[] ids = {R.id.region_tab1, R.id.region_tab2, R.id.region_tab3};
        for (int i = 0; i < tabs.length; i++) {
            final int tabLevel = i;
            tabs[i] = view.findViewById(ids[i]);
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (tabLevel < level) {
                        // Tab i relists level i under the code chosen at level i-1. For example,
                        // tab 1 lists the cities of codes[0] again.
                        showLevel(tabLevel, tabLevel == 0 ? null : codes[tabLevel - 1]);
                    }
                }
            });
        }
        listView = view.findViewById(R.id.region_list);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                JSONObject region = shown.get(position);
                // optString gives "" for a missing key instead of throwing.
                names[level] = region.optString("name");
                codes[level] = region.optString("code");
                tabs[level].setText(names[level]);
                // Levels 0 and 1 go one level down with the new code as the parent. Level 2 ends
                // the choice.
                if (level < 2) {
                    showLevel(level + 1, codes[level]);
                } else {
                    listener.onSelect(names[0], names[1], names[2]);
                    dismiss();
                }
            }
        });
        // The provinces are listed at construction, so the popup has content as soon as it is
        // shown.
        showLevel(0, null);
    }

    /**
     * Lists the regions of a level whose parent code is the one given (all provinces for level 0).
     */
    private void showLevel(int newLevel, String parentCode) {
        level = newLevel;
        shown = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        try {
            // The level's whole file is read and parsed again on every call, including steps back.
            JSONArray all = new JSONArray(JsonParser.getJson(context, FILES[level]));
            for (int i = 0; i < all.length(); i++) {
                JSONObject region = all.getJSONObject(i);
                // Codes are compared as strings. An entry without the parent key gives "", which
                // never equals a non-empty chosen code.
                if (parentCode == null || parentCode.equals(region.optString(PARENT_KEYS[level]))) {
                    shown.add(region);
                    labels.add(region.optString("name"));
                }
            }
        } catch (JSONException e) {
            // After a parse error, the level shows an empty list, but the tabs below are still
            // updated.
            shown.clear();
            labels.clear();
        }
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setVisibility(i <= level ? View.VISIBLE : View.GONE);
        }
        // The current level's tab is blanked until a choice is made there.
        tabs[level].setText("");
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, labels));
    }

    /**
     * Receives the chosen province, city and district names once, just before the popup closes.
     */
    public interface onCitySelect {
        void onSelect(String province, String city, String area);
    }
}
