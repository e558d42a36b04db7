/*
 * Shows each choice of a MaterialSpinner as one padded line of its String.valueOf text, drawn from
 * the list it was given.
 */
package com.evtavo.diagnosebase.view.spinner.materialspinner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/** The choices of a {@link MaterialSpinner}, each shown as its text. */
public class MaterialSpinnerAdapter<T> extends BaseAdapter {
    private final Context context;
    /**
     * The caller's list itself, not a copy.
     */
    private final List<T> items;

    public MaterialSpinnerAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled TextView is reused; otherwise a new one is made.
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        // 12 density-independent pixels: at density 1.5 that is 18 pixels.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        // String.valueOf gives "null" for a null item.
        view.setText(String.valueOf(getItem(position)));
        return view;
    }
}
