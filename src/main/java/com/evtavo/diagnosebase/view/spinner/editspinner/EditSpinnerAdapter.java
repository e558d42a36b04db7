/*
 * Keeps its own copy of an EditSpinner's entries and builds each row in code. A row holds the
 * entry's text and a delete icon that passes the row's position to the spinner's onDelete.
 */
package com.evtavo.diagnosebase.view.spinner.editspinner;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** The earlier entries of an {@link EditSpinner}: each row shows an entry and a delete icon. */
public class EditSpinnerAdapter extends BaseAdapter {
    private final List<String> items = new ArrayList<>();
    EditSpinner spinner;

    public EditSpinnerAdapter(List<String> items) {
        setItems(items);
    }

    /**
     * The list is copied, so later changes to the caller's list do not show; null leaves it empty.
     */
    void setItems(List<String> items) {
        this.items.clear();
        if (items != null) this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public String getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setGravity(Gravity.CENTER_VERTICAL);
        // 10 density-independent pixels: at density 2 that is 20 pixels on each side.
        int pad = (int) (10 * parent.getResources().getDisplayMetrics().density);
        TextView text = new TextView(parent.getContext());
        text.setPadding(pad, pad, pad, pad);
        text.setText(getItem(position));
        // Width 0 and weight 1 give the text all the width the icon leaves.
        row.addView(text, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        ImageView delete = new ImageView(parent.getContext());
        delete.setImageResource(android.R.drawable.ic_menu_delete);
        delete.setOnClickListener(v -> {
            // spinner is set by EditSpinner.setAdapter; until then a tap on the icon does nothing.
            if (spinner != null) spinner.onDelete(position);
        });
        row.addView(delete);
        return row;
    }
}
