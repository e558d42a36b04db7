/*
 * An input with a drop-down arrow beside it: the arrow opens a popup listing the adapter's
 * entries, and choosing one fills the input. setAdapter links the adapter back to this view, so a
 * row's delete icon reaches onDelete, which closes the popup and hands the index to the listener.
 */
package com.evtavo.diagnosebase.view.spinner.editspinner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A text field with a drop-down of earlier entries: the arrow opens the list, a tap puts the entry
 * in the field, and a row's delete icon reports the entry's index to the delete listener.
 */
public class EditSpinner extends LinearLayout {
    private final EditText editText;
    private final ImageView arrow;
    private EditSpinnerAdapter adapter;
    private Function1<Integer, Unit> onDeleteListener;
    private ListPopupWindow popup;

    public EditSpinner(Context context) {
        this(context, null);
    }

    public EditSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        editText = new EditText(context);
        // Width 0 with weight 1 lets the input take all the width the arrow leaves.
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        arrow = new ImageView(context);
        arrow.setImageResource(android.R.drawable.arrow_down_float);
        arrow.setOnClickListener(v -> showDropDown());
        addView(arrow);
    }

    public EditText getEditText() {
        return editText;
    }

    public void setOnDeleteListener(Function1<Integer, Unit> listener) {
        onDeleteListener = listener;
    }

    public void setAdapter(EditSpinnerAdapter adapter) {
        this.adapter = adapter;
        adapter.spinner = this;
    }

    public void setItems(List<String> items) {
        // Before setAdapter there is no adapter, and the items are dropped.
        if (adapter != null) adapter.setItems(items);
    }

    public void setArrowGone() {
        arrow.setVisibility(GONE);
    }

    void onDelete(int position) {
        // popup holds the most recently opened list, which is closed first.
        if (popup != null) popup.dismiss();
        if (onDeleteListener != null) onDeleteListener.invoke(position);
    }

    private void showDropDown() {
        // With no adapter or no entries, no list opens; each opening builds a new popup.
        if (adapter == null || adapter.getCount() == 0) return;
        popup = new ListPopupWindow(getContext());
        popup.setAnchorView(this);
        popup.setAdapter(adapter);
        popup.setOnItemClickListener((parent, view, position, id) -> {
            editText.setText(adapter.getItem(position));
            // Moves the cursor to the end of the chosen entry.
            editText.setSelection(editText.getText().length());
            popup.dismiss();
        });
        popup.show();
    }
}
