/*
 * A TextWatcher that writes the name field's current length into tvCount on every edit. Only
 * onTextChanged acts; the before and after hooks do nothing.
 */
package themeimage;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elveBex.todolist.view.ManageCategoryActivity;

/**
 * The character counter of the category panel (create and edit): tvCount shows how many characters
 * the name holds.
 */
public final class CategoryNameWatcher implements TextWatcher {
    public final EditText editText;
    public final View dialogView;
    public final ManageCategoryActivity activity;
    public final TextView tvCount;

    public CategoryNameWatcher(EditText editText, View dialogView, ManageCategoryActivity activity, TextView tvCount) {
        this.editText = editText;
        this.dialogView = dialogView;
        this.activity = activity;
        this.tvCount = tvCount;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // s is the whole current text, so spaces count too and an empty field shows 0. Writing to
        // tvCount rather than to the watched field keeps the watcher from being triggered again.
        tvCount.setText(String.valueOf(s.length()));
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }
}
