/*
 * Looks ViewModels up by class in a ViewModelStore: either the caller's own, so they are cleared
 * with it, or one private store kept for the whole process.
 */
package com.evtavo.baisc.base.mvvm.common

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.blankj.utilcode.util.Utils

/** Gives ViewModels that live as long as a scene, or as long as the application. */
class ViewModelScope {
    /**
     * The same owner and class return the same object; NewInstanceFactory needs a no-argument
     * constructor.
     */
    fun <T : ViewModel?> getSceneScopeViewModel(owner: ViewModelStoreOwner, modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return ViewModelProvider(owner, ViewModelProvider.NewInstanceFactory())[modelClass as Class<ViewModel>] as T
    }

    /**
     * appStore is shared by every ViewModelScope and nothing here clears it, so each class has one
     * instance for the life of the process.
     */
    fun <T : ViewModel?> getApplicationScopeViewModel(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return ViewModelProvider(appStore, ViewModelProvider.AndroidViewModelFactory.getInstance(app))[modelClass as Class<ViewModel>] as T
    }

    private companion object {
        val app: Application get() = Utils.getApp()
        val appStore = object : ViewModelStoreOwner {
            override val viewModelStore = ViewModelStore()
        }
    }
}
