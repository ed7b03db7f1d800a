/*
 * A touch listener on the activity's search field that treats a finger lifted over the field's end
 * drawable as a request to clear the query.
 */
package themeimage;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.elveBex.todolist.view.SearchActivity;

/**
 * Touch on the search field of SearchActivity: a tap released on the end drawable clears the
 * query, and any other touch goes on to the field.
 */
public final class SearchTouchListener implements View.OnTouchListener {
    public final SearchActivity activity;

    public SearchTouchListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        EditText editText = activity.edtSearch;
        // Index 2 of the relative compound drawables is the end drawable. It is null when none is
        // set, and then no touch clears the field.
        Drawable endDrawable = editText.getCompoundDrawablesRelative()[2];
        // The hit area starts at width minus end padding minus drawable width and runs to the
        // right edge; for example 600 - 16 - 48 = 536 px. Returning false otherwise lets the field
        // handle the touch as usual.
        if (event.getAction() == MotionEvent.ACTION_UP && endDrawable != null
                && event.getX() >= editText.getWidth() - editText.getPaddingEnd() - endDrawable.getBounds().width()) {
            editText.setText("");
            return true;
        }
        return false;
    }
}
