package com.abc.futebol.ui.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import com.abc.futebol.R;

/**
 * Spinner adapter of the country names read from assets/country.txt. Each row is the given layout
 * with the name in R.id.country, which the selection listener reads back.
 */
public class CountryAdapter extends ArrayAdapter<String> {

    private final int layout;

    public CountryAdapter(Context context, int layout, ArrayList<String> countries, Resources res) {
        super(context, layout, countries);
        this.layout = layout;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(layout, parent, false);
        ((TextView) row.findViewById(R.id.country)).setText(getItem(position));
        return row;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getView(position, convertView, parent);
    }
}
