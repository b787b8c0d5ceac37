/*
 * Adapter for a grid of plain strings, one TextView cell per list entry, with the city names shown
 * exactly as given. The list is held by reference, so changes the caller makes to it appear after
 * the grid next asks for views.
 */
package com.elnevan.jiuzihaoche.mvp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elnevan.jiuzihaoche.R;

import java.util.ArrayList;

/**
 * The hot cities grid of CityPickerActivity's header: one city name a cell.
 */
public class CYBChangeCityGridViewAdapter extends BaseAdapter {
    Context context;
    ArrayList<String> list;

    public CYBChangeCityGridViewAdapter(Context context, ArrayList<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // The count comes straight from the list, so an empty list gives an empty grid; a null
        // list is not handled.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused, and only a new cell is inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_cybcity, parent, false);
        }
        // There is no holder, so the label is looked up again on each bind.
        TextView item_cybcity_name = convertView.findViewById(R.id.item_cybcity_name);
        item_cybcity_name.setText(list.get(position));
        return convertView;
    }
}
