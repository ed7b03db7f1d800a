package todolist.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.t_2;

/**
 * Four separate text values with no logic; callers read and set each one directly.
 */
public final class TextFieldsViewModel extends ViewModel {
    public final t_2<String> titleText = new t_2<>();
    public final t_2<String> subtitleText = new t_2<>();
    public final t_2<String> hintText = new t_2<>();
    public final t_2<String> errorText = new t_2<>();
}
