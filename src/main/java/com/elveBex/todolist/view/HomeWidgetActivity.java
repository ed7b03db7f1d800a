/*
 * Hosts the home widget screen: it reads two stored theme choices, mounts the list, week and month
 * widget fragments into their containers, and then styles the title bar, back icon, labels and
 * background to match. All the work happens once in onCreate, and the order matters. The image
 * background is set first, then the colour switch may replace it and recolour the bar. The image
 * switch runs last, so its transparent title bar wins over any colour the first switch chose.
 */
package com.elveBex.todolist.view;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import androidx.appcompat.app.AppCompatActivity;

import com.elveBex.todolist.R;

import androidx.core.content.ContextCompat;

import app.calendar2.ListJobWidgetFragment;
import app.calendar2.MonthWidgetFragment;
import app.calendar2.WeekWidgetFragment;

import app.ui.ActionClickListener;

/**
 * The fields are public and hold the views looked up in onCreate; they stay null until
 * setContentView and the findViewById calls have run.
 */
public final class HomeWidgetActivity extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;
    public int colorTheme;
    public TextView listLabel;
    public TextView weekLabel;
    public TextView monthLabel;
    public ConstraintLayout mainLayout;
    public LinearLayout titleLayout;
    public TextView titleToolbarText;
    public ImageView backImage;
    public SharedPreferences preferences;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_widget);

        // Both settings come from the private "MyPrefs" file, and key_image_theme holds a drawable
        // resource id rather than an index, so it is compared directly with R.drawable constants
        // below.
        preferences = getSharedPreferences("MyPrefs", MODE_PRIVATE);
        colorTheme = preferences.getInt("key_color_theme", DEFAULT_VALUE);
        int imageTheme = preferences.getInt("key_image_theme",DEFAULT_VALUE);

        backImage = findViewById(R.id.img_back);
        listLabel = findViewById(R.id.tv_list);
        weekLabel = findViewById(R.id.tv_week);
        monthLabel =  findViewById(R.id.tv_month);
        titleLayout = findViewById(R.id.linear_title);
        titleToolbarText = findViewById(R.id.title_toolbar_widget);
        mainLayout = findViewById(R.id.main_widget);

        // The three fragments are added in one transaction, each into its own container in
        // activity_home_widget; commit schedules the transaction rather than running it at once,
        // so their views appear after onCreate returns.
        FragmentManager fm = getSupportFragmentManager();
        ListJobWidgetFragment listJobWidgetFragment = new ListJobWidgetFragment();
        WeekWidgetFragment weekWidgetFragment = new WeekWidgetFragment();
        MonthWidgetFragment monthWidgetFragment = new MonthWidgetFragment();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(R.id.fragment_container_list, listJobWidgetFragment);
        transaction.add(R.id.fragment_container_week, weekWidgetFragment );
        transaction.add(R.id.fragment_container_month, monthWidgetFragment );
        transaction.commit();

        // The stored image id becomes the main background; with the default 0,
        // setBackgroundResource removes any background instead, and the dark colour case below
        // overwrites this.
        mainLayout.setBackgroundResource(imageTheme);

        // Colour themes 1 and 3 to 6 change only the title bar, and theme 2 restyles the whole
        // screen; 0 or any other value falls to the empty default and leaves the layout as
        // inflated.
        switch (colorTheme){
            case 1:
                titleLayout.setBackgroundResource(R.color.colorTransparent);
                break;
            case 2:
                // The dark theme turns the title text, the icon and the labels white on a dark
                // bar.
                titleToolbarText.setTextColor(ContextCompat.getColor(this, R.color.white));
                titleLayout.setBackgroundResource(R.color.colorPrimaryDarkBlue);

                // SRC_IN keeps the icon's shape and paints it solid white.
                backImage.setColorFilter(ContextCompat.getColor(this, R.color.white), android.graphics.PorterDuff.Mode.SRC_IN);

                // This replaces the image background set above, so the dark theme shows a plain
                // dark screen whatever image was chosen.
                mainLayout.setBackgroundResource(R.color.themeBlackDart);

                monthLabel.setTextColor(ContextCompat.getColor(this, R.color.white));
                listLabel.setTextColor(ContextCompat.getColor(this, R.color.white));
                weekLabel.setTextColor(ContextCompat.getColor(this, R.color.white));
                break;
            case 3:
                titleLayout.setBackgroundResource(R.color.themeBlue);
                break;
            case 4:
                titleLayout.setBackgroundResource(R.color.themeYellow);
                break;
            case 5:
                titleLayout.setBackgroundResource(R.color.themeRed);
                break;
            case 6:
                titleLayout.setBackgroundResource(R.color.themePink);
                break;
            default:

        }

        // Image backgrounds get a transparent title bar; the darker ones also get white text and icons
        switch (imageTheme){
            // Example: colour theme 3 with image ic_backgroud_h2 ends with a transparent title
            // bar, because this switch runs after the colour switch and overwrites the blue
            // background.
            case R.drawable.ic_new_background_1:
                titleLayout.setBackgroundResource(R.color.colorTransparent);
                break;
            case R.drawable.ic_backgroud_h2:
                titleLayout.setBackgroundResource(R.color.colorTransparent);
                break;
            case R.drawable.ic_backgroud_h3:
                titleLayout.setBackgroundResource(R.color.colorTransparent);

                // Images h3, h5, h8 and h9 also whiten the title, the back icon and all three
                // labels, so colour theme 2 with one of them ends with a transparent bar over the
                // dark background and white text.
                titleToolbarText.setTextColor(ContextCompat.getColor(this, R.color.white));
                backImage.setColorFilter(ContextCompat.getColor(this, R.color.white), android.graphics.PorterDuff.Mode.SRC_IN);

                monthLabel.setTextColor(ContextCompat.getColor(this, R.color.white));
                listLabel.setTextColor(ContextCompat.getColor(this, R.color.white));
                weekLabel.setTextColor(ContextCompat.getColor(this, R.color.white));

                break;
            case R.drawable.ic_backgroud_h17:
                titleLayout.setBackgroundResource(R.color.colorTransparent);
                break;
            case R.drawable.ic_backgroud_h1:
                titleLayout.setBackgroundResource(R.color.colorTransparent);
                break;
            case R.drawable.ic_backgroud_h11:
                titleLayout.setBackgroundResource(R.color.colorTransparent);
                break;
            case R.drawable.ic_backgroud_h5:
                titleLayout.setBackgroundResource(R.color.colorTransparent);

                titleToolbarText.setTextColor(ContextCompat.getColor(this, R.color.white));
                backImage.setColorFilter(ContextCompat.getColor(this, R.color.white), android.graphics.PorterDuff.Mode.SRC_IN);

                monthLabel.setTextColor(ContextCompat.getColor(this, R.color.white));
                listLabel.setTextColor(ContextCompat.getColor(this, R.color.white));
                weekLabel.setTextColor(ContextCompat.getColor(this, R.color.white));
                break;
            case R.drawable.ic_background_h8:
                titleLayout.setBackgroundResource(R.color.colorTransparent);

                titleToolbarText.setTextColor(ContextCompat.getColor(this, R.color.white));

                backImage.setColorFilter(ContextCompat.getColor(this, R.color.white), android.graphics.PorterDuff.Mode.SRC_IN);

                monthLabel.setTextColor(ContextCompat.getColor(this, R.color.white));
                listLabel.setTextColor(ContextCompat.getColor(this, R.color.white));
                weekLabel.setTextColor(ContextCompat.getColor(this, R.color.white));
                break;

            case R.drawable.ic_backgroud_h9:
                titleLayout.setBackgroundResource(R.color.colorTransparent);

                titleToolbarText.setTextColor(ContextCompat.getColor(this, R.color.white));
                backImage.setColorFilter(ContextCompat.getColor(this, R.color.white), android.graphics.PorterDuff.Mode.SRC_IN);

                monthLabel.setTextColor(ContextCompat.getColor(this, R.color.white));
                listLabel.setTextColor(ContextCompat.getColor(this, R.color.white));
                weekLabel.setTextColor(ContextCompat.getColor(this, R.color.white));
                break;
        }

        // The back icon's click is handed to ActionClickListener with this activity and the fixed
        // code 1.
        backImage.setOnClickListener(new ActionClickListener(1, this));
    }
}
