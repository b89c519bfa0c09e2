/*
 * Loads up to 500 non-hidden main categories through the use case once, when the view model is
 * created, and publishes Loading, Success or Error states that the UI observes.
 */
package com.jalledor.android.ui.bottomsheet

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.jalledor.android.data.entity.CategoryRequest
import com.jalledor.android.data.model.MainCategories
import usecase.MainCategoryUseCase

class BottomSheetViewModel(private val mainCategoryUseCase: MainCategoryUseCase) : ViewModel() {

    private val categoriesState = MutableLiveData<State>()

    /**
     * Exposed as read-only LiveData so only this class can change the state.
     */
    val state: LiveData<State>
        get() = categoriesState

    /**
     * Runs once per view model instance, so observers reattached after a configuration change get
     * the last state without a new request.
     */
    init {
        loadCategories()
    }

    private fun loadCategories() {
        // The callbacks set LiveData.value directly, which requires the use case to invoke them on
        // the main thread.
        mainCategoryUseCase.execute(CategoryRequest().apply {
            limit = 500
            onlyNotHidden = true
        },
            onSuccess = { mainCategories: MainCategories ->
                categoriesState.value = State.Success(mainCategories)
            },
            onError = { t: Throwable ->
                categoriesState.value = State.Error("${t.message}")
            },
            onLoading = {
                categoriesState.value = State.Loading(false)
            })
    }

    /**
     * Sealed, so a when over State can cover every case without an else branch.
     */
    sealed class State {
        data class Loading(val loading: Boolean) : State()
        data class Success(val categories: MainCategories) : State()
        data class Error(val error: String) : State()
    }
}
