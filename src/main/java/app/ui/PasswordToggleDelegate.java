/*
 * An end icon delegate whose setUp sets the layout's F field to null and removes the long-click
 * listener from the button in inputLayout.x, both directly and through CheckableImageButtonHelper.
 */
package app.ui;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.a_2;

public final class PasswordToggleDelegate extends EndIconDelegate {
    public PasswordToggleDelegate(a_2 textInputLayout) {
        super(textInputLayout);
    }

    @Override
    public final void setUp() {
        inputLayout.F = null;
        CheckableImageButton endIconView = inputLayout.x;
        endIconView.setOnLongClickListener(null);
        CheckableImageButtonHelper.setIconOnLongClickListener(endIconView, null);
    }
}
