/*
 * Shows each Theme's image and marks the one whose imageColor equals selectedValue with a done
 * image. The item list starts empty and is filled from outside through the public items field.
 * Each row's click goes to ClickDispatcher with mode 2, which reads the Theme kept in the holder's
 * item field.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.elveBex.todolist.R;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import todolist.model.Theme;
import kotlin.Unit;

public final class ThemeAdapter extends RecyclerView.Adapter {
    public final ArrayList items;
    /**
     * Fixed at construction, so moving the done mark to another theme needs a new adapter.
     */
    public final int selectedValue;
    /**
     * Null until assigned from outside.
     */
    public Function1<? super Theme, Unit> onItemSelected;

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_theme, parent, false);
        Intrinsics.checkNotNull(view);
        return new ThemeViewHolder(view);
    }


    public final class ThemeViewHolder extends RecyclerView.ViewHolder {
        public Theme item;
        public final ImageView imageView;
        public final ImageView doneImageView;
        public final ThemeAdapter outer;

        public ThemeViewHolder(View view) {
            super(view);
            this.outer = ThemeAdapter.this;
            ImageView image = view.findViewById(R.id.img_image_theme);
            Intrinsics.checkNotNullExpressionValue(image, "findViewById(...)");

            this.imageView = image;


            ImageView doneImage = view.findViewById(R.id.img_done_image_theme);
            Intrinsics.checkNotNullExpressionValue(doneImage, "findViewById(...)");

            this.doneImageView = doneImage;

            // The listener gets the holder, so it can read item, which each bind refreshes.
            view.setOnClickListener(new ClickDispatcher(this, 2, ThemeAdapter.this));
        }

    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ThemeViewHolder themeViewHolder = (ThemeViewHolder) viewHolder;
        Theme item = (Theme) this.items.get(position);
        Intrinsics.checkNotNullParameter(item, "item");

        themeViewHolder.item = item;
        Integer resId = item.imageColor;
        // A null imageColor skips setting the image.
        if (resId != null) {
            int imageResId = resId.intValue();
            themeViewHolder.imageView.setImageResource(imageResId);
        }

        int selectedId = themeViewHolder.outer.selectedValue;

        ImageView imageView = themeViewHolder.doneImageView;
        // Visible only for a non-null imageColor equal to selectedValue; a null imageColor always
        // hides it.
        int visibility = (resId == null || resId.intValue() != selectedId) ? View.GONE : View.VISIBLE;
        imageView.setVisibility(visibility);
    }

    public ThemeAdapter(int selectedValue) {
        this.selectedValue = selectedValue;
        // Starts empty; rows appear only after Theme objects are added to items.
        this.items = new ArrayList();
    }
}
