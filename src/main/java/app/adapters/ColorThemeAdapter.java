/*
 * Shows colour theme swatches in a RecyclerView, one row per Theme in items, and puts a done mark
 * on the swatch that matches the screen's colour theme. colorTheme is fixed in the constructor,
 * and items starts empty. onCreateViewHolder inflates each row and builds a holder that wires the
 * row's click. onBindViewHolder stores the Theme on the holder, draws its drawable and decides
 * from colorTheme whether the mark shows.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.elveBex.todolist.R;

import todolist.model.Theme;

import java.util.ArrayList;
import java.util.List;

public final class ColorThemeAdapter extends RecyclerView.Adapter {

    // Colour theme the screen is showing; decides which item gets the "done" mark
    public final int colorTheme;
    /**
     * Themes shown in order. getItemCount and onBindViewHolder both read it, so it must not be
     * null, and RecyclerView must be notified after it is replaced or changed.
     */
    public List<Theme> items;
    public kotlin.jvm.functions.Function1<? super Theme, kotlin.Unit> onItemClick;

    /**
     * Holds the two image views of one row and the Theme most recently bound to it.
     */
    public final class ColorViewHolder extends RecyclerView.ViewHolder {

        public final ImageView colorImage;

        public final ImageView doneImage;
        /**
         * Null until the first bind, then overwritten on every bind, so a recycled holder always
         * carries the Theme of its current position.
         */
        public Theme item;

        public ColorViewHolder(View view) {
            super(view);
            // findViewById returns null if item_color_theme lacks the id, which would leave the
            // field null and make binding throw.
            View colorView = view.findViewById(R.id.img_color_theme);
            this.colorImage = (ImageView) colorView;
            View doneView = view.findViewById(R.id.img_done_color_theme);
            this.doneImage = (ImageView) doneView;
            // The listener is set once, when the holder is created, not on each bind. It receives
            // this holder and the outer adapter with action 0.
            view.setOnClickListener(new DispatchClickListener(this, 0, ColorThemeAdapter.this));
        }
    }

    /**
     * colorTheme cannot change later, so showing a different marked swatch needs a new adapter.
     */
    public ColorThemeAdapter(int colorTheme) {
        this.colorTheme = colorTheme;
        this.items = new ArrayList();
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ColorViewHolder colorViewHolder = (ColorViewHolder) holder;
        Theme item = this.items.get(position);
        colorViewHolder.item = item;
        // color is a drawable resource id. When it is null the image is not set, and in every
        // branch below the mark stays hidden.
        Integer color = item.color;
        if (color != null) {
            int colorRes = color.intValue();
            colorViewHolder.colorImage.setImageResource(colorRes);
        }
        // Starts as VISIBLE and is only read in cases 2 to 6, where it drops to GONE unless the
        // item is that case's swatch.
        int visibility = View.VISIBLE;
        ImageView imageView = colorViewHolder.doneImage;
        // The white swatch is marked by default. The switch
        // overrides this for themes 2 to 6 and 10. Theme 1, themes 7 to 9 and any other value keep
        // this result.
        imageView.setVisibility((color != null && color.intValue() == R.drawable.ic_white_backgroud) ? View.VISIBLE : View.GONE);
        // For example, with colorTheme 3 a blue item is first set to GONE by the white test, then
        // case 3 finds isBlue and sets it to VISIBLE. A white item is first set to VISIBLE, then
        // case 3 hides it.
        switch (this.colorTheme) {
            case 2:
                boolean isBlack = color != null && color.intValue() == R.drawable.ic_black_backgroud;
                if (!isBlack) {
                    visibility = View.GONE;
                }
                imageView.setVisibility(visibility);
                return;
            case 3:
                boolean isBlue = color != null && color.intValue() == R.drawable.ic_blue_backgroud;
                if (!isBlue) {
                    visibility = View.GONE;
                }
                imageView.setVisibility(visibility);
                return;
            case 4:
                boolean isYellow = color != null && color.intValue() == R.drawable.ic_yellow_backgroud;
                if (!isYellow) {
                    visibility = View.GONE;
                }
                imageView.setVisibility(visibility);
                return;
            case 5:
                boolean isRed = color != null && color.intValue() == R.drawable.ic_red_backgroud;
                if (!isRed) {
                    visibility = View.GONE;
                }
                imageView.setVisibility(visibility);
                return;
            case 6:
                boolean isPink = color != null && color.intValue() == R.drawable.ic_pink_backgroud;
                if (!isPink) {
                    visibility = View.GONE;
                }
                imageView.setVisibility(visibility);
                return;
            // These cases return without touching the view, so the white test above decides the
            // mark.
            case 7:
            case 8:
            case 9:
            default:
                return;
            // Theme 10 hides every mark, the white one included. ThemeClickListener stores 10 when
            // an image theme is chosen.
            case 10:
                imageView.setVisibility(View.GONE);
                return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches rows itself. The parent is still
        // passed so the row's layout params are resolved against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_color_theme, parent, false);
        return new ColorViewHolder(view);
    }
}
