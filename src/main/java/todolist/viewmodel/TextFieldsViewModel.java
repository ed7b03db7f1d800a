package todolist.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

/**
 * Four separate text values with no logic; callers read and set each one directly.
 */
public final class TextFieldsViewModel extends ViewModel {
    public final MutableLiveData<String> titleText = new MutableLiveData<>();
    public final MutableLiveData<String> subtitleText = new MutableLiveData<>();
    public final MutableLiveData<String> hintText = new MutableLiveData<>();
    public final MutableLiveData<String> errorText = new MutableLiveData<>();
}
