/*
 * Runs a four-step region choice in a bottom dialog. showDialog asks the listener for the
 * provinces. Each item tap goes to select, which asks the listener for the children of the chosen
 * region, stores them in lists and moves one level down through showLevel. The field level is
 * shared by the tab and item click handlers: it picks which list the ListView shows, and only tabs
 * up to it are visible. setOnRegionDataSetListenr has to be called before showDialog, because
 * showDialog and select both call the listener without a null check.
 */
package com.elnevan.jiuzihaoche.utils.cityfourlinkage;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.elnevan.jiuzihaoche.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A bottom dialog listing provinces, then the cities, districts and streets of the region chosen
 * (the listener gives each list); the tabs on top show the choices and lead back to a level.
 * The street chosen goes to setOnAreaSelected and closes the dialog.
 */
public class RegionSelectDialog extends Dialog {
    /**
     * One tab per level. A tab shows the name chosen at its level and is blanked whenever its
     * level is shown again.
     */
    private final TextView[] tabs = new TextView[4];
    /**
     * lists.get(i) holds the regions offered at level i. The constructor fills it with four empty
     * lists so that set(i, ...) can replace entries by index.
     */
    private final List<List<RegionBean>> lists = new ArrayList<>();
    private final ListView listView;
    private OnRegionDataSetListener listener;
    /**
     * The level currently listed, from 0 (province) to 3 (street).
     */
    private int level;

    /**
     * @param regionLevel the depth; LEVEL_FOUR (province to street) is the only one
     */
    public RegionSelectDialog(Context context, RegionLevel regionLevel) {
        super(context, R.style.BottomDialog);
        setContentView(R.layout.dialog_region_select);
        getWindow().setGravity(Gravity.BOTTOM);
        // The window spans the full screen width and is only as tall as its content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int[] ids = {R.id.region_tab1, R.id.region_tab2, R.id.region_tab3, R.id.region_tab4};
        for (int i = 0; i < tabs.length; i++) {
            final int tabLevel = i;
            tabs[i] = findViewById(ids[i]);
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only tabs of levels already passed lead back, so tapping the current tab
                    // does nothing. Going back keeps the deeper lists, hides their tabs, and the
                    // next choice replaces them.
                    if (tabLevel < level) {
                        showLevel(tabLevel);
                    }
                }
            });
            lists.add(new ArrayList<RegionBean>());
        }
        listView = findViewById(R.id.region_list);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the current level's list directly, because showLevel builds
                // the adapter from that same list in the same order.
                select(lists.get(level).get(position));
            }
        });
    }

    public void setOnRegionDataSetListenr(OnRegionDataSetListener listener) {
        this.listener = listener;
    }

    public void showDialog() {
        // The province list is fetched from the listener again each time the dialog is shown.
        lists.set(0, listener.setProvinceList());
        showLevel(0);
        show();
    }

    /**
     * For example, at level 1 a tapped city is written on tab 1, setOnCitySelected supplies the
     * districts into lists[2], and level 2 is shown.
     */
    private void select(RegionBean bean) {
        tabs[level].setText(bean.getName());
        if (level == 0) {
            lists.set(1, listener.setOnProvinceSelected(bean));
        } else if (level == 1) {
            lists.set(2, listener.setOnCitySelected(bean));
        } else if (level == 2) {
            lists.set(3, listener.setOnZoneSelected(bean));
        } else {
            listener.setOnAreaSelected(bean);
            dismiss();
            // The return keeps showLevel(4) from running, since tabs and lists only reach index 3.
            return;
        }
        showLevel(level + 1);
    }

    private void showLevel(int newLevel) {
        level = newLevel;
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setVisibility(i <= level ? View.VISIBLE : View.GONE);
        }
        // The current level's tab is blanked because its choice is about to be made (again).
        tabs[level].setText("");
        List<String> names = new ArrayList<>();
        for (RegionBean bean : lists.get(level)) {
            names.add(bean.getName());
        }
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, names));
    }
}
