package com.evtavo.diagnosebase.view.table;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.brv.BindingAdapter;
import com.evtavo.diagnosebase.view.table.row.CustomTableTitle;
import com.evtavo.diagnosebase.view.table.style.TableStyle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A table: a title row above a list of rows. The subclass builds the rows' adapter; the table keeps
 * the column weights, the style, the chosen row and the translation of the texts.
 */
public abstract class CustomTable extends LinearLayout {
    private final CustomTableTitle titleView;
    private final RecyclerView rowsView;
    private final BindingAdapter adapter;
    private TableStyle tableStyle;
    private List<Float> columnWeightList = new ArrayList<>();
    private Map<String, String> translateMap = new HashMap<>();
    private boolean isTranslate;
    private int selectPosition = -1;
    private Function1<BindingAdapter.BindingViewHolder, Unit> trRenderIntercept;

    public CustomTable(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        tableStyle = new TableStyle(context);
        titleView = new CustomTableTitle(context);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        rowsView = new RecyclerView(context);
        rowsView.setLayoutManager(new LinearLayoutManager(context));
        addView(rowsView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        adapter = buildAdapter();
        rowsView.setAdapter(adapter);
    }

    /** The adapter that draws the rows. */
    public abstract BindingAdapter buildAdapter();

    public BindingAdapter getAdapter() {
        return adapter;
    }

    public TableStyle getTableStyle() {
        return tableStyle;
    }

    public void setTableStyle(TableStyle tableStyle) {
        this.tableStyle = tableStyle;
        titleView.setTitleStyle(tableStyle.getTitleStyle());
        adapter.notifyDataSetChanged();
    }

    public List<Float> getColumnWeightList() {
        return columnWeightList;
    }

    public void setColumnWeightList(List<Float> columnWeightList) {
        this.columnWeightList = columnWeightList;
    }

    /** Shows the title row: one column per title, as wide as its weight; the rows take the same weights. */
    public void setTitleList(List<String> titles, List<Float> weights) {
        columnWeightList = new ArrayList<>(weights);
        titleView.initColumnWeight(new ArrayList<>(weights));
        titleView.initColumnContent(new ArrayList<>(titles));
        adapter.notifyDataSetChanged();
    }

    public Map<String, String> getTranslateMap() {
        return translateMap;
    }

    public boolean isTranslate() {
        return isTranslate;
    }

    /** Shows the rows' texts through [map] when [isTranslate]. */
    public void translate(Map<String, String> map, boolean isTranslate) {
        this.translateMap = map;
        this.isTranslate = isTranslate;
        adapter.notifyDataSetChanged();
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    /** Marks the row at position as chosen (-1: none). */
    public void setSelectPosition(int position) {
        int old = selectPosition;
        selectPosition = position;
        if (old >= 0) adapter.notifyItemChanged(old);
        if (position >= 0) adapter.notifyItemChanged(position);
    }

    public Function1<BindingAdapter.BindingViewHolder, Unit> getTrRenderIntercept() {
        return trRenderIntercept;
    }

    /** Runs after each row is drawn, to change it further. */
    public void setTrRenderIntercept(Function1<BindingAdapter.BindingViewHolder, Unit> intercept) {
        this.trRenderIntercept = intercept;
    }
}
