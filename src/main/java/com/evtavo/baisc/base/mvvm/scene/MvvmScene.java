package com.evtavo.baisc.base.mvvm.scene;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.evtavo.baisc.base.core.scene.BaseScene;
import com.evtavo.baisc.base.mvvm.common.DataBindingConfig;
import com.evtavo.baisc.db.EvtaVoDBManager;
import com.evtavo.baisc.db.roomdao.UserInfoDao;
import com.evtavo.baisc.db.roomdao.UserVehicleDao;

/**
 * A scene whose content is a data-binding layout. Order: initArguments, initViewModel,
 * getDataBindingConfig (inflate and bind the variables), then initEvent and initData once the
 * view exists and the page's onViewCreated has run (pages create their adapters in initEvent or
 * onViewCreated and fill them in initData).
 */
public abstract class MvvmScene<VB extends ViewDataBinding> extends BaseScene {
    private VB mBinding;

    protected abstract DataBindingConfig getDataBindingConfig();

    protected abstract void initViewModel();

    /** Called with the scene's arguments (an empty bundle when it has none). */
    protected void initArguments(@NonNull Bundle bundle) {
    }

    protected void initData() {
    }

    protected void initEvent() {
    }

    /** A search typed in the screen that hosts this page; pages that list results override it. */
    public void search(@NonNull String content) {
    }

    /** The signed-in user's table. */
    protected UserInfoDao createUserInfoDao() {
        return EvtaVoDBManager.INSTANCE.getDb().getUserInfoDao();
    }

    /** The user's vehicles. */
    protected UserVehicleDao createUserVehicleDao() {
        return EvtaVoDBManager.INSTANCE.getDb().getCarUserVehicleDao();
    }

    @Nullable
    public VB getBinding() {
        return mBinding;
    }

    @NonNull
    @Override
    public View onCreateContentView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container, @Nullable Bundle savedInstanceState) {
        initArguments(getArguments() != null ? getArguments() : new Bundle());
        initViewModel();
        DataBindingConfig config = getDataBindingConfig();
        if (config == null) throw new IllegalStateException(getClass().getName() + " gave no DataBindingConfig");
        mBinding = DataBindingUtil.inflate(inflater, config.getLayout(), container, false);
        if (mBinding == null) throw new IllegalStateException("No binding for the layout of " + getClass().getName());
        mBinding.setLifecycleOwner(this);
        if (config.getVmVariableId() != null) mBinding.setVariable(config.getVmVariableId(), config.getStateViewModel());
        SparseArray<Object> params = config.getBindingParams();
        for (int i = 0; i < params.size(); i++) {
            mBinding.setVariable(params.keyAt(i), params.valueAt(i));
        }
        return mBinding.getRoot();
    }

    @CallSuper
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /** After the page's own onViewCreated (pages read their arguments and create adapters there). */
    @CallSuper
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initEvent();
        initData();
    }

    @CallSuper
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mBinding != null) mBinding.unbind();
        mBinding = null;
    }
}
