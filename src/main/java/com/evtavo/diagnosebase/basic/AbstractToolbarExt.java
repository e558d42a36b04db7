package com.evtavo.diagnosebase.basic;

import android.content.Context;
import android.text.SpannableString;
import android.view.View;

import com.bytedance.scene.Scene;
import com.evtavo.DiagMainScene;
import com.evtavo.diagnosebase.DiagnoseCreate;
import com.evtavo.diagnosebase.basic.ui.BaseScene;
import com.evtavo.diagnosebase.bean.DiagnoseRunningInfo;
import com.evtavo.toolbar.bar.ITitleBarInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The diagnosis' title bar: what the running diagnosis shows in it (the vehicle, the menu path)
 * and the hooks a product's toolbar fills in.
 */
public abstract class AbstractToolbarExt {
    /** The title bar, once {@link #initToolbar} was given one. */
    protected ITitleBarInterface toolbar;

    public void initToolbar(ITitleBarInterface toolbar) {
        this.toolbar = toolbar;
    }

    public ITitleBarInterface getToolbar() {
        return toolbar;
    }

    /** The vehicle being diagnosed: software name, series and year, as far as they are known. */
    public String getCarInfo() {
        DiagnoseRunningInfo info = DiagnoseCreate.getDiagnoseRunningInfo();
        if (info == null) return "";
        StringBuilder sb = new StringBuilder();
        for (String part : new String[]{info.getCarSoftName(), info.getCar_series(), info.getYear()}) {
            if (part != null && !part.trim().isEmpty()) {
                if (sb.length() > 0) sb.append(' ');
                sb.append(part.trim());
            }
        }
        return sb.toString();
    }

    /** The menu path of the running diagnosis (its sub title). */
    public SpannableString getToolbarPathSpannableString() {
        DiagnoseRunningInfo info = DiagnoseCreate.getDiagnoseRunningInfo();
        return new SpannableString(info == null || info.getSubTitle() == null ? "" : info.getSubTitle());
    }

    /** Whether the diagnosis' main scene shows. */
    public boolean isDiagMainVisible(Scene scene) {
        View view = scene.getView();
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    public abstract void refreshToolbarPath(BaseScene scene, DiagMainScene parentScene);

    public abstract void addMeasureTypeSwitchButton(Context context, ITitleBarInterface toolbar, Function1<Integer, Unit> measureTypeChangeListener);

    public abstract void removeMeasureTypeSwitchButton(ITitleBarInterface toolbar);

    public abstract void setMeasureType(int measureType);

    public abstract void showSearchInput(String hintText, Function1<String, Unit> textChangeListener, Function1<String, Unit> textEnterListener);

    public abstract void clearSearchInput();

    public abstract void hideSearchInput();

    public abstract void refreshTranslateState(ITitleBarInterface toolbar, boolean isTranslate);

    public abstract void setCommonBtnVisible(ITitleBarInterface toolbar, int commonBtnTag, boolean isVisible);

    public abstract boolean initAutoDiagnoseToolBar();

    public abstract void setDiagMainGone(boolean isGone, BaseScene scene, DiagMainScene parentScene);
}
