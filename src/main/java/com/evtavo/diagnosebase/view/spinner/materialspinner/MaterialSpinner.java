package com.evtavo.diagnosebase.view.spinner.materialspinner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListPopupWindow;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A field that shows the chosen item of its adapter; a tap opens the list of choices below it.
 * With no items it shows nothing.
 */
public class MaterialSpinner extends AppCompatTextView {
    private MaterialSpinnerAdapter<?> adapter;
    private int selectedIndex = -1;

    public MaterialSpinner(Context context) {
        this(context, null);
    }

    public MaterialSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> showChoices());
    }

    public void setAdapter(MaterialSpinnerAdapter<?> adapter) {
        this.adapter = adapter;
        setSelectedIndex(adapter.getCount() > 0 ? 0 : -1);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /** Chooses item index; an index outside the items chooses nothing. */
    public void setSelectedIndex(int index) {
        if (adapter == null || index < 0 || index >= adapter.getCount()) {
            selectedIndex = -1;
            setText("");
        } else {
            selectedIndex = index;
            setText(String.valueOf(adapter.getItem(index)));
        }
    }

    private void showChoices() {
        if (adapter == null || adapter.getCount() == 0) return;
        ListPopupWindow popup = new ListPopupWindow(getContext());
        popup.setAnchorView(this);
        popup.setAdapter(adapter);
        popup.setOnItemClickListener((parent, view, position, id) -> {
            setSelectedIndex(position);
            popup.dismiss();
        });
        popup.show();
    }
}
