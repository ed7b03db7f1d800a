/*
 * Holds four independent string LiveData values, empty until set from outside; nothing here links
 * the edit fields to the others.
 */
package todolist.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

public final class TextFieldsViewModel extends ViewModel {
    public final MutableLiveData<String> colorName = new MutableLiveData<>();
    public final MutableLiveData<String> iconName = new MutableLiveData<>();
    public final MutableLiveData<String> editColorName = new MutableLiveData<>();
    public final MutableLiveData<String> editIconName = new MutableLiveData<>();
}
