/*
 * Holds product details and an expanded flag as LiveData. Each alias field refers to the same
 * object as its mutable field, so a value set on mutableExpanded is seen through expandedAlias.
 * The flag starts as false.
 */
package app.scanner;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class ProductDetailsViewModel extends ViewModel {
    public final MutableLiveData mutableDetails = new MutableLiveData();
    public final MutableLiveData details = this.mutableDetails;
    public final MutableLiveData<Boolean> mutableExpanded;
    public final MutableLiveData<Boolean> expandedAlias;

    public ProductDetailsViewModel() {
        MutableLiveData<Boolean> mutableExpanded = new MutableLiveData<>(Boolean.FALSE);
        this.mutableExpanded = mutableExpanded;
        this.expandedAlias = mutableExpanded;
    }
}
