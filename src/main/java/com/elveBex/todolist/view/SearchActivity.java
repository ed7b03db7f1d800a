/*
 * Builds a themed search screen that filters the stored tasks by name as the user types. Matches
 * are shown in four lists: tasks whose end date is before today, today, or after today, and tasks
 * whose status is "done". onCreate reads two theme values from preferences and recolours the
 * toolbar, texts, search field and icons. It then builds a JobViewModel and a CategoryViewModel
 * from the app database and hands both to four JobAdapter2 instances, one per RecyclerView. A
 * TextWatcher on the search field recomputes all four lists on each text change and toggles the
 * section headers, the result scroll view, the not-found panel and the empty placeholder. All
 * views live in public fields that stay null until onCreate assigns them, and showEmptyState must
 * only run after that.
 */
package com.elveBex.todolist.view;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;
import com.elveBex.todolist.R;
import com.elveBex.todolist.database.AppDatabase;

import app.adapters.JobAdapter2;
import app.category.dao.CategoryDao;
import app.category.dao.CategoryRepositoryImpl;
import app.category.dao.JobRepositoryImpl;
import app.category.dao.RecordDao;
import themeimage.SearchTouchListener;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

import todolist.model.Job;
import todolist.viewmodel.CategoryViewModel;
import todolist.viewmodel.CategoryViewModelFactory;
import todolist.viewmodel.JobViewModel;
import todolist.viewmodel.JobViewModelFactory;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

public final class SearchActivity extends AppCompatActivity {
    public static final int ZERO;
    /**
     * The view fields below are assigned only in onCreate, from activity_search, and are null
     * before that. linearEmpty and the four section headers are typed View and are null-checked
     * wherever they are used, so they are skipped silently when absent. The typed widget fields
     * are, in most places, read through guards that throw UninitializedPropertyAccessException
     * naming the field.
     */
    public ImageView btnBack;
    public EditText edtSearch;
    public LinearLayout linearNotFound;
    public LinearLayout toolbarSearch;
    /**
     * Holds the "MyPrefs" preferences. Besides the two theme reads at the start of onCreate, it is
     * read once more to pass the image theme to the adapters.
     */
    public SharedPreferences sharedPreferences;
    /**
     * title, tvShow and tvNotFound are only recoloured here by the theme code; their text comes
     * from the layout.
     */
    public TextView title;
    public TextView tvNotFound;
    public TextView tvShow;

    /**
     * Built in onCreate through ViewModelProvider with a CategoryViewModelFactory and passed to
     * each of the four adapters; this class itself calls nothing on it.
     */
    public CategoryViewModel categoryViewModel;

    /**
     * The job source for the search. onTextChanged reads its jobRepository directly on each
     * change, and onCreate sets its categoryPosition before the adapters receive it.
     */
    public JobViewModel jobViewModel;

    /**
     * The lists work in pairs: recyclerPreviousJobs shows previousJobAdapter under
     * linearSearchPrevious, recyclerTodayJobs shows todayJobAdapter under linearSearchToday, and
     * so on for future and complete. A section is revealed only by making its header and its list
     * visible together.
     */
    public RecyclerView recyclerPreviousJobs;
    public RecyclerView recyclerTodayJobs;
    public RecyclerView recyclerFutureJobs;
    public RecyclerView recyclerCompleteJobs;

    /**
     * Created with an empty list. onTextChanged replaces their contents through updateJobs on
     * every non-empty query. When the query is cleared they keep their last results, but their
     * RecyclerViews are hidden.
     */
    public JobAdapter2 previousJobAdapter;
    public JobAdapter2 todayJobAdapter;
    public JobAdapter2 futureJobAdapter;
    public JobAdapter2 completeJobAdapter;

    /**
     * The idle placeholder. showEmptyState shows it while the query is empty, and it is hidden as
     * soon as a non-empty query is processed.
     */
    public View linearEmpty;
    public View linearSearchFuture;
    public View linearSearchPrevious;
    public View linearSearchToday;
    public View linearSearchComplete;
    /**
     * Wraps the result sections; it is made visible only while a non-empty query has at least one
     * match.
     */
    public View scrollSearch;

    /**
     * Case 2 colours this black, and after the theme switch onCreate gives it the stored
     * image-theme drawable as its background.
     */
    public LinearLayout linearPrimary;

    /**
     * Theme code can change both layers of this view: tintImageView recolours its source drawable,
     * and setBackgroundResource swaps in a colour-matched search icon behind it.
     */
    public ImageView imgSearch;

    /**
     * Receives the tinted ic_background_vector drawable as its background in colour cases 3 to 6
     * and in four of the image-theme branches; elsewhere it keeps its layout background.
     */
    public LinearLayout linearVector;

    static {
        ZERO = 0;
    }

    /**
     * Tints every relative compound drawable of the EditText (start, top, end, bottom). Empty
     * slots come back as null and are skipped. SRC_IN keeps each drawable's shape and alpha and
     * replaces its colour with color.
     */
    public static void tintCompoundDrawables(EditText editText, int color) {
        Drawable[] compoundDrawablesRelative = editText.getCompoundDrawablesRelative();
        Intrinsics.checkNotNullExpressionValue(compoundDrawablesRelative, "getCompoundDrawablesRelative(...)");
        for (Drawable drawable : compoundDrawablesRelative) {
            if (drawable != null) {
                drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            }
        }
    }

    /**
     * Recolours the drawable set as the ImageView's source, not its background, using SRC_IN. It
     * then invalidates the view so the new colour is drawn on the next frame. It does nothing when
     * no source drawable is set. onCreate applies it to imgSearch just before replacing
     * imgSearch's background, so both layers end up themed.
     */
    public static void tintImageView(ImageView imageView, int color) {
        Drawable drawable = imageView.getDrawable();
        if (drawable != null) {
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            imageView.invalidate();
        }
    }

    /**
     * Sets up the screen in a fixed order: inflate the layout, read both theme values, look up
     * every view, apply the theme, build the view models and adapters, attach the adapters, then
     * set the initial visibility and listeners. The theme switch and showEmptyState dereference
     * the view fields, so the findViewById block has to run before them. The TextWatcher is added
     * last, after the adapters it writes to exist. Both theme values are read once here, so a
     * theme changed elsewhere takes effect the next time this activity is created.
     */
    @Override
    @SuppressLint("ClickableViewAccessibility")
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_search);
        // Both theme keys are read from this one "MyPrefs" file.
        SharedPreferences sharedPreferences = getSharedPreferences("MyPrefs", MODE_PRIVATE);
        this.sharedPreferences = sharedPreferences;
        // This guard pattern repeats through the file. A field is copied to a local, and if it is
        // null Intrinsics throws UninitializedPropertyAccessException carrying the field's name. A
        // view id missing from activity_search therefore fails at its first guarded use with a
        // message that names the field.
        if (sharedPreferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
            throw null;
        }
        // Defaults to 0 when the key was never written. 0, like any value outside 1 to 6, takes
        // the switch's default branch.
        int colorTheme = sharedPreferences.getInt("key_color_theme", 0);
        SharedPreferences sharedPreferences2 = this.sharedPreferences;
        if (sharedPreferences2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
            throw null;
        }
        // Holds a drawable resource id, or 0 if unset. The default branch compares it against
        // specific R.drawable ids, and it later becomes linearPrimary's background.
        int imageTheme = sharedPreferences2.getInt("key_image_theme", 0);
        // All lookups must finish before the theme switch below, which writes to these views.
        // findViewById returns null for an id that is not in the inflated layout.
        this.btnBack = findViewById(R.id.btn_back);
        this.edtSearch = findViewById(R.id.edt_search);
        this.linearNotFound = findViewById(R.id.liner_notfound);
        this.toolbarSearch = findViewById(R.id.toolbar_search);
        this.recyclerPreviousJobs = findViewById(R.id.recycler_job_previous_search);
        this.recyclerTodayJobs = findViewById(R.id.recycler_job_today_search);
        this.recyclerFutureJobs = findViewById(R.id.recycler_job_future_search);
        this.recyclerCompleteJobs = findViewById(R.id.recycler_job_complete_search);
        this.linearEmpty = findViewById(R.id.liner_empty);
        this.linearSearchFuture = findViewById(R.id.liner_search_future);
        this.linearSearchPrevious = findViewById(R.id.liner_search_previous);
        this.linearSearchToday = findViewById(R.id.liner_search_today);
        this.linearSearchComplete = findViewById(R.id.liner_search_complete);
        this.scrollSearch = findViewById(R.id.scroll_search);
        this.title = findViewById(R.id.title);
        this.tvShow = findViewById(R.id.tv_show1);
        this.tvNotFound = findViewById(R.id.txt_NotFound);
        this.linearPrimary = findViewById(R.id.linear_primary);
        this.imgSearch = findViewById(R.id.img_search);
        this.linearVector = findViewById(R.id.linear_vector);
        // One drawable instance is loaded here and reused by every branch that tints it. It may be
        // null, so each setColorFilter call on it is guarded. In that case setBackground(null)
        // clears linearVector's background in the branches that assign it.
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_background_vector);
        // Picks a look from the stored colour theme. Case 1 only colours the toolbar and the
        // search icon. Case 2 is a dark look with black backgrounds and white text. Cases 3 to 6
        // share one pattern with a colour each. Any other value, including the default 0, keeps a
        // transparent toolbar and then refines the look by image theme.
        switch (colorTheme) {
            // Changes just two views; texts, the back button and the search field keep their
            // layout colours.
            case 1: {
                LinearLayout linearLayout = this.toolbarSearch;
                if (linearLayout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("toolbarSearch");
                    throw null;
                }
                linearLayout.setBackgroundResource(R.color.colorPrimaryDarkBlue);
                ImageView imageView = this.imgSearch;
                if (imageView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("imgSearch");
                    throw null;
                }
                imageView.setBackgroundResource(R.drawable.ic_find);
                break;
            }
            // Dark look: the toolbar is blue; the not-found panel, search field and linearPrimary
            // are black; the texts, back arrow and the search field's compound drawables are
            // white. The hint alone uses colorCancel.
            case 2: {
                LinearLayout linearLayout = this.toolbarSearch;
                if (linearLayout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("toolbarSearch");
                    throw null;
                }
                linearLayout.setBackgroundResource(R.color.colorPrimaryDarkBlue);
                TextView textView = this.tvShow;
                if (textView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvShow");
                    throw null;
                }
                textView.setTextColor(ContextCompat.getColor(this, R.color.white));
                TextView textView2 = this.tvNotFound;
                if (textView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvNotFound");
                    throw null;
                }
                textView2.setTextColor(ContextCompat.getColor(this, R.color.white));
                ImageView imageView = this.btnBack;
                if (imageView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("btnBack");
                    throw null;
                }
                imageView.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.SRC_IN);
                TextView textView3 = this.title;
                if (textView3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("title");
                    throw null;
                }
                textView3.setTextColor(ContextCompat.getColor(this, R.color.white));
                LinearLayout linearLayout2 = this.linearNotFound;
                if (linearLayout2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("linearNotFound");
                    throw null;
                }
                linearLayout2.setBackgroundResource(R.color.themeBlack);
                EditText editText = this.edtSearch;
                if (editText == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("edtSearch");
                    throw null;
                }
                editText.setBackgroundResource(R.color.themeBlack);
                LinearLayout linearLayout3 = this.linearPrimary;
                if (linearLayout3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("linearPrimary");
                    throw null;
                }
                linearLayout3.setBackgroundResource(R.color.themeBlack);
                // Unlike the guarded fields around it, linearEmpty is only null-checked, so a
                // missing id is skipped here instead of throwing.
                View view = this.linearEmpty;
                if (view != null) {
                    view.setBackgroundResource(R.color.themeBlack);
                }
                EditText editText2 = this.edtSearch;
                if (editText2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("edtSearch");
                    throw null;
                }
                editText2.setHintTextColor(ContextCompat.getColor(this, R.color.colorCancel));
                EditText editText3 = this.edtSearch;
                if (editText3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("edtSearch");
                    throw null;
                }
                // tintCompoundDrawables only changes the drawables the field holds when it runs; a
                // compound drawable set on the field later keeps its own colour.
                tintCompoundDrawables(editText3, ContextCompat.getColor(this, R.color.white));
                ImageView imageView2 = this.imgSearch;
                if (imageView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("imgSearch");
                    throw null;
                }
                imageView2.setBackgroundResource(R.drawable.ic_find);
                break;
            }
            // Blue look. Cases 4, 5 and 6 repeat the same sequence with their own colours: toolbar
            // drawable, two text colours, tint of the search field's drawables and of imgSearch's
            // source, the shared vector tinted with the light variant and placed on linearVector,
            // and finally a colour-matched search icon as imgSearch's background.
            case 3: {
                LinearLayout linearLayout = this.toolbarSearch;
                if (linearLayout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("toolbarSearch");
                    throw null;
                }
                // From case 3 on, the toolbar gets a drawable instead of a colour;
                // setBackgroundResource accepts either kind of resource id.
                linearLayout.setBackgroundResource(R.drawable.ic_blue_backgroud);
                TextView textView = this.tvShow;
                if (textView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvShow");
                    throw null;
                }
                textView.setTextColor(ContextCompat.getColor(this, R.color.themeBlue));
                TextView textView2 = this.tvNotFound;
                if (textView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvNotFound");
                    throw null;
                }
                textView2.setTextColor(ContextCompat.getColor(this, R.color.themeBlue));
                EditText editText = this.edtSearch;
                if (editText == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("edtSearch");
                    throw null;
                }
                tintCompoundDrawables(editText, ContextCompat.getColor(this, R.color.themeBlue));
                ImageView imageView = this.imgSearch;
                if (imageView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("imgSearch");
                    throw null;
                }
                tintImageView(imageView, ContextCompat.getColor(this, R.color.themeBlue));
                if (drawable != null) {
                    drawable.setColorFilter(ContextCompat.getColor(this, R.color.themBlueLight), PorterDuff.Mode.SRC_IN);
                }
                LinearLayout linearLayout2 = this.linearVector;
                if (linearLayout2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("linearVector");
                    throw null;
                }
                linearLayout2.setBackground(drawable);
                ImageView imageView2 = this.imgSearch;
                if (imageView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("imgSearch");
                    throw null;
                }
                imageView2.setBackgroundResource(R.drawable.ic_find_blue);
                break;
            }
            // Yellow look. The not-found text takes R.color.yellow, while tvShow and the tints use
            // themeYellow.
            case 4: {
                LinearLayout linearLayout = this.toolbarSearch;
                if (linearLayout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("toolbarSearch");
                    throw null;
                }
                linearLayout.setBackgroundResource(R.drawable.ic_yellow_backgroud);
                TextView textView = this.tvShow;
                if (textView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvShow");
                    throw null;
                }
                textView.setTextColor(ContextCompat.getColor(this, R.color.themeYellow));
                TextView textView2 = this.tvNotFound;
                if (textView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvNotFound");
                    throw null;
                }
                textView2.setTextColor(ContextCompat.getColor(this, R.color.yellow));
                EditText editText = this.edtSearch;
                if (editText == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("edtSearch");
                    throw null;
                }
                tintCompoundDrawables(editText, ContextCompat.getColor(this, R.color.themeYellow));
                ImageView imageView = this.imgSearch;
                if (imageView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("imgSearch");
                    throw null;
                }
                tintImageView(imageView, ContextCompat.getColor(this, R.color.themeYellow));
                if (drawable != null) {
                    drawable.setColorFilter(ContextCompat.getColor(this, R.color.themeYellowLight), PorterDuff.Mode.SRC_IN);
                }
                LinearLayout linearLayout2 = this.linearVector;
                if (linearLayout2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("linearVector");
                    throw null;
                }
                linearLayout2.setBackground(drawable);
                ImageView imageView2 = this.imgSearch;
                if (imageView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("imgSearch");
                    throw null;
                }
                imageView2.setBackgroundResource(R.drawable.ic_find_yellow);
                break;
            }
            // Red look. Both texts take R.color.red, while the tints use themeRed and the vector
            // uses themeRedLight.
            case 5: {
                LinearLayout linearLayout = this.toolbarSearch;
                if (linearLayout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("toolbarSearch");
                    throw null;
                }
                linearLayout.setBackgroundResource(R.drawable.ic_red_backgroud);
                TextView textView = this.tvShow;
                if (textView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvShow");
                    throw null;
                }
                textView.setTextColor(ContextCompat.getColor(this, R.color.red));
                TextView textView2 = this.tvNotFound;
                if (textView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvNotFound");
                    throw null;
                }
                textView2.setTextColor(ContextCompat.getColor(this, R.color.red));
                EditText editText = this.edtSearch;
                if (editText == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("edtSearch");
                    throw null;
                }
                tintCompoundDrawables(editText, ContextCompat.getColor(this, R.color.themeRed));
                ImageView imageView = this.imgSearch;
                if (imageView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("imgSearch");
                    throw null;
                }
                tintImageView(imageView, ContextCompat.getColor(this, R.color.themeRed));
                if (drawable != null) {
                    drawable.setColorFilter(ContextCompat.getColor(this, R.color.themeRedLight), PorterDuff.Mode.SRC_IN);
                }
                LinearLayout linearLayout2 = this.linearVector;
                if (linearLayout2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("linearVector");
                    throw null;
                }
                linearLayout2.setBackground(drawable);
                ImageView imageView2 = this.imgSearch;
                if (imageView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("imgSearch");
                    throw null;
                }
                imageView2.setBackgroundResource(R.drawable.ic_find_red);
                break;
            }
            // Pink look, following the same sequence as case 3 with the themePink colours.
            case 6: {
                LinearLayout linearLayout = this.toolbarSearch;
                if (linearLayout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("toolbarSearch");
                    throw null;
                }
                linearLayout.setBackgroundResource(R.drawable.ic_pink_backgroud);
                TextView textView = this.tvShow;
                if (textView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvShow");
                    throw null;
                }
                textView.setTextColor(ContextCompat.getColor(this, R.color.themePink));
                TextView textView2 = this.tvNotFound;
                if (textView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvNotFound");
                    throw null;
                }
                textView2.setTextColor(ContextCompat.getColor(this, R.color.themePink));
                EditText editText = this.edtSearch;
                if (editText == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("edtSearch");
                    throw null;
                }
                tintCompoundDrawables(editText, ContextCompat.getColor(this, R.color.themePink));
                ImageView imageView = this.imgSearch;
                if (imageView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("imgSearch");
                    throw null;
                }
                tintImageView(imageView, ContextCompat.getColor(this, R.color.themePink));
                if (drawable != null) {
                    drawable.setColorFilter(ContextCompat.getColor(this, R.color.themePinkLight), PorterDuff.Mode.SRC_IN);
                }
                LinearLayout linearLayout2 = this.linearVector;
                if (linearLayout2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("linearVector");
                    throw null;
                }
                linearLayout2.setBackground(drawable);
                ImageView imageView2 = this.imgSearch;
                if (imageView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("imgSearch");
                    throw null;
                }
                imageView2.setBackgroundResource(R.drawable.ic_find_pink);
                break;
            }
            // Default look: a transparent toolbar and the plain ic_find icon, then a refinement
            // picked by comparing the stored image theme with specific background ids. An image
            // theme that matches none of them, including 0, keeps just these two settings.
            default: {
                LinearLayout linearLayout = this.toolbarSearch;
                if (linearLayout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("toolbarSearch");
                    throw null;
                }
                linearLayout.setBackgroundResource(R.color.colorTransparent);
                ImageView imageView = this.imgSearch;
                if (imageView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("imgSearch");
                    throw null;
                }
                imageView.setBackgroundResource(R.drawable.ic_find);
                // The image theme stores the drawable id of the chosen background
                if (imageTheme == R.drawable.ic_background_h8) {
                    EditText editText = this.edtSearch;
                    if (editText == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("edtSearch");
                        throw null;
                    }
                    editText.setHintTextColor(ContextCompat.getColor(this, R.color.colorCancel));
                    EditText editText2 = this.edtSearch;
                    if (editText2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("edtSearch");
                        throw null;
                    }
                    tintCompoundDrawables(editText2, ContextCompat.getColor(this, R.color.white));
                    ImageView imageView2 = this.btnBack;
                    if (imageView2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("btnBack");
                        throw null;
                    }
                    imageView2.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.SRC_IN);
                    TextView textView = this.tvShow;
                    if (textView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("tvShow");
                        throw null;
                    }
                    textView.setTextColor(ContextCompat.getColor(this, R.color.white));
                    TextView textView2 = this.tvNotFound;
                    if (textView2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("tvNotFound");
                        throw null;
                    }
                    textView2.setTextColor(ContextCompat.getColor(this, R.color.white));
                    if (drawable != null) {
                        drawable.setColorFilter(ContextCompat.getColor(this, R.color.themeBlackDart2), PorterDuff.Mode.SRC_IN);
                    }
                    LinearLayout linearLayout2 = this.linearVector;
                    if (linearLayout2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("linearVector");
                        throw null;
                    }
                    linearLayout2.setBackground(drawable);
                    ImageView imageView3 = this.imgSearch;
                    if (imageView3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("imgSearch");
                        throw null;
                    }
                    imageView3.setBackgroundResource(R.drawable.ic_find_purple);
                } else if (imageTheme == R.drawable.ic_new_background_1) {
                    EditText editText = this.edtSearch;
                    if (editText == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("edtSearch");
                        throw null;
                    }
                    editText.setHintTextColor(ContextCompat.getColor(this, R.color.themeBlack));
                    EditText editText2 = this.edtSearch;
                    if (editText2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("edtSearch");
                        throw null;
                    }
                    tintCompoundDrawables(editText2, ContextCompat.getColor(this, R.color.black));
                    if (drawable != null) {
                        drawable.setColorFilter(ContextCompat.getColor(this, R.color.colorLightPurple), PorterDuff.Mode.SRC_IN);
                    }
                    LinearLayout linearLayout2 = this.linearVector;
                    if (linearLayout2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("linearVector");
                        throw null;
                    }
                    linearLayout2.setBackground(drawable);
                    ImageView imageView2 = this.imgSearch;
                    if (imageView2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("imgSearch");
                        throw null;
                    }
                    imageView2.setBackgroundResource(R.drawable.ic_find_purple);
                } else if (imageTheme == R.drawable.ic_backgroud_h1 || imageTheme == R.drawable.ic_backgroud_h2) {
                    LinearLayout linearLayout2 = this.toolbarSearch;
                    if (linearLayout2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("toolbarSearch");
                        throw null;
                    }
                    linearLayout2.setBackgroundResource(R.color.colorTransparent);
                } else if (imageTheme == R.drawable.ic_backgroud_h11) {
                    ImageView imageView2 = this.imgSearch;
                    if (imageView2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("imgSearch");
                        throw null;
                    }
                    imageView2.setBackgroundResource(R.drawable.ic_find_green);
                    if (drawable != null) {
                        drawable.setColorFilter(ContextCompat.getColor(this, R.color.themeGreenDark1), PorterDuff.Mode.SRC_IN);
                    }
                    LinearLayout linearLayout2 = this.linearVector;
                    if (linearLayout2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("linearVector");
                        throw null;
                    }
                    linearLayout2.setBackground(drawable);
                } else if (imageTheme == R.drawable.ic_backgroud_h17) {
                    ImageView imageView2 = this.imgSearch;
                    if (imageView2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("imgSearch");
                        throw null;
                    }
                    imageView2.setBackgroundResource(R.drawable.ic_find_purple);
                } else if (imageTheme == R.drawable.ic_backgroud_h3 || imageTheme == R.drawable.ic_backgroud_h5
                        || imageTheme == R.drawable.ic_backgroud_h9) {
                    EditText editText = this.edtSearch;
                    if (editText == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("edtSearch");
                        throw null;
                    }
                    editText.setHintTextColor(ContextCompat.getColor(this, R.color.colorCancel));
                    EditText editText2 = this.edtSearch;
                    if (editText2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("edtSearch");
                        throw null;
                    }
                    tintCompoundDrawables(editText2, ContextCompat.getColor(this, R.color.white));
                    ImageView imageView2 = this.btnBack;
                    if (imageView2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("btnBack");
                        throw null;
                    }
                    imageView2.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.SRC_IN);
                    TextView textView = this.tvShow;
                    if (textView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("tvShow");
                        throw null;
                    }
                    textView.setTextColor(ContextCompat.getColor(this, R.color.white));
                    TextView textView2 = this.tvNotFound;
                    if (textView2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("tvNotFound");
                        throw null;
                    }
                    textView2.setTextColor(ContextCompat.getColor(this, R.color.white));
                    TextView textView3 = this.title;
                    if (textView3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("title");
                        throw null;
                    }
                    textView3.setTextColor(ContextCompat.getColor(this, R.color.white));
                    ImageView imageView3 = this.imgSearch;
                    if (imageView3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("imgSearch");
                        throw null;
                    }
                    imageView3.setBackgroundResource(R.drawable.ic_find);
                    if (drawable != null) {
                        drawable.setColorFilter(ContextCompat.getColor(this, R.color.themeBlackDart2), PorterDuff.Mode.SRC_IN);
                    }
                    LinearLayout linearLayout2 = this.linearVector;
                    if (linearLayout2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("linearVector");
                        throw null;
                    }
                    linearLayout2.setBackground(drawable);
                }
                break;
            }
        }
        // Builds the same chain for each view model: a DAO from the database, a repository
        // wrapping it, a factory holding the repository, then a ViewModelProvider scoped to this
        // activity. The provider only uses the factory when it holds no instance yet. After a
        // configuration change, get returns the view model already kept for this activity, built
        // with its earlier repository.
        AppDatabase.Companion companion = AppDatabase.companion;
        RecordDao jobDao = companion.getDatabase(this).jobDao();
        CategoryDao categoryDao = companion.getDatabase(this).categoryDao();
        CategoryRepositoryImpl categoryRepositoryImpl = new CategoryRepositoryImpl(categoryDao);
        CategoryViewModelFactory categoryViewModelFactory = new CategoryViewModelFactory(categoryRepositoryImpl);
        CategoryViewModel categoryViewModel = new ViewModelProvider(this, categoryViewModelFactory).get(CategoryViewModel.class);
        this.categoryViewModel = categoryViewModel;
        LinearLayout linearPrimaryLayout = this.linearPrimary;
        if (linearPrimaryLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("linearPrimary");
            throw null;
        }
        // Sets linearPrimary's background to the stored image-theme drawable; with the default 0,
        // setBackgroundResource removes the background. This runs after the switch, so it replaces
        // the themeBlack background that case 2 gave linearPrimary.
        linearPrimaryLayout.setBackgroundResource(imageTheme);
        JobRepositoryImpl jobRepositoryImpl = new JobRepositoryImpl(jobDao);
        JobViewModelFactory jobViewModelFactory = new JobViewModelFactory(jobRepositoryImpl);
        JobViewModel jobViewModel = new ViewModelProvider(this, jobViewModelFactory).get(JobViewModel.class);
        this.jobViewModel = jobViewModel;
        // As on the Home tab: the edit dialog preselects the task's category when categoryPosition emits
        jobViewModel.categoryPosition.setValue(0);
        SharedPreferences sharedPreferences3 = this.sharedPreferences;
        if (sharedPreferences3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
            throw null;
        }
        // Reads the same key as imageTheme. Nothing writes the preferences in between, so the two
        // values are equal. It is passed to all four adapters.
        int adapterImageTheme = sharedPreferences3.getInt("key_image_theme", 0);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "getSupportFragmentManager(...)");
        CategoryViewModel categoryViewModel2 = this.categoryViewModel;
        if (categoryViewModel2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("categoryViewModel");
            throw null;
        }
        // The four adapters are built with identical arguments and all start from this one
        // immutable empty list. They differ only in which RecyclerView they serve and which
        // filtered list updateJobs later gives them. lifecycleOwner is assigned right after each
        // construction, before any adapter is attached to a RecyclerView.
        EmptyList emptyList = EmptyList.INSTANCE;
        JobViewModel jobViewModel2 = this.jobViewModel;
        if (jobViewModel2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("jobViewModel");
            throw null;
        }
        this.previousJobAdapter = new JobAdapter2(categoryViewModel2, emptyList, jobViewModel2, this, 0, adapterImageTheme, supportFragmentManager);
        this.previousJobAdapter.lifecycleOwner = this;
        CategoryViewModel categoryViewModel3 = this.categoryViewModel;
        if (categoryViewModel3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("categoryViewModel");
            throw null;
        }
        JobViewModel jobViewModel3 = this.jobViewModel;
        if (jobViewModel3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("jobViewModel");
            throw null;
        }
        this.todayJobAdapter = new JobAdapter2(categoryViewModel3, emptyList, jobViewModel3, this, 0, adapterImageTheme, supportFragmentManager);
        this.todayJobAdapter.lifecycleOwner = this;
        CategoryViewModel categoryViewModel4 = this.categoryViewModel;
        if (categoryViewModel4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("categoryViewModel");
            throw null;
        }
        JobViewModel jobViewModel4 = this.jobViewModel;
        if (jobViewModel4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("jobViewModel");
            throw null;
        }
        this.futureJobAdapter = new JobAdapter2(categoryViewModel4, emptyList, jobViewModel4, this, 0, adapterImageTheme, supportFragmentManager);
        this.futureJobAdapter.lifecycleOwner = this;
        CategoryViewModel categoryViewModel5 = this.categoryViewModel;
        if (categoryViewModel5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("categoryViewModel");
            throw null;
        }
        JobViewModel jobViewModel5 = this.jobViewModel;
        if (jobViewModel5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("jobViewModel");
            throw null;
        }
        this.completeJobAdapter = new JobAdapter2(categoryViewModel5, emptyList, jobViewModel5, this, 0, adapterImageTheme, supportFragmentManager);
        this.completeJobAdapter.lifecycleOwner = this;
        RecyclerView recyclerView = this.recyclerPreviousJobs;
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerPreviousJobs");
            throw null;
        }
        // Each RecyclerView gets its own LinearLayoutManager, because a layout manager instance
        // can be attached to only one RecyclerView at a time. With no orientation given, each list
        // scrolls vertically.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        RecyclerView recyclerView2 = this.recyclerTodayJobs;
        if (recyclerView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerTodayJobs");
            throw null;
        }
        recyclerView2.setLayoutManager(new LinearLayoutManager(this));
        RecyclerView recyclerView3 = this.recyclerFutureJobs;
        if (recyclerView3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerFutureJobs");
            throw null;
        }
        recyclerView3.setLayoutManager(new LinearLayoutManager(this));
        RecyclerView recyclerView4 = this.recyclerCompleteJobs;
        if (recyclerView4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerCompleteJobs");
            throw null;
        }
        recyclerView4.setLayoutManager(new LinearLayoutManager(this));
        // Attaches each adapter to its paired RecyclerView: previous, today, future, complete.
        // onTextChanged relies on this pairing when it reveals the list that belongs to each
        // filtered result.
        RecyclerView recyclerView5 = this.recyclerPreviousJobs;
        if (recyclerView5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerPreviousJobs");
            throw null;
        }
        JobAdapter2 jobAdapter2 = this.previousJobAdapter;
        if (jobAdapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("previousJobAdapter");
            throw null;
        }
        recyclerView5.setAdapter(jobAdapter2);
        RecyclerView recyclerView6 = this.recyclerTodayJobs;
        if (recyclerView6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerTodayJobs");
            throw null;
        }
        JobAdapter2 jobAdapter22 = this.todayJobAdapter;
        if (jobAdapter22 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("todayJobAdapter");
            throw null;
        }
        recyclerView6.setAdapter(jobAdapter22);
        RecyclerView recyclerView7 = this.recyclerFutureJobs;
        if (recyclerView7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerFutureJobs");
            throw null;
        }
        JobAdapter2 jobAdapter23 = this.futureJobAdapter;
        if (jobAdapter23 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("futureJobAdapter");
            throw null;
        }
        recyclerView7.setAdapter(jobAdapter23);
        RecyclerView recyclerView8 = this.recyclerCompleteJobs;
        if (recyclerView8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerCompleteJobs");
            throw null;
        }
        JobAdapter2 jobAdapter24 = this.completeJobAdapter;
        if (jobAdapter24 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("completeJobAdapter");
            throw null;
        }
        recyclerView8.setAdapter(jobAdapter24);
        ImageView backButton = this.btnBack;
        if (backButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("btnBack");
            throw null;
        }
        // The back arrow just closes this activity; no result is set for the caller.
        backButton.setOnClickListener(view -> finish());
        // Idle state before any typing: the result scroll and the not-found panel are hidden, then
        // showEmptyState reveals the placeholder and hides every section. showEmptyState does not
        // touch these two views, so they have to be hidden here first.
        View scrollView = this.scrollSearch;
        if (scrollView != null) {
            scrollView.setVisibility(View.GONE);
        }
        LinearLayout notFoundLayout = this.linearNotFound;
        if (notFoundLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("linearNotFound");
            throw null;
        }
        notFoundLayout.setVisibility(View.GONE);
        showEmptyState();
        EditText searchText = this.edtSearch;
        if (searchText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("edtSearch");
            throw null;
        }
        // Touch events on the search field are handed to a SearchTouchListener built with this
        // activity.
        searchText.setOnTouchListener(new SearchTouchListener(this));
        EditText searchText2 = this.edtSearch;
        if (searchText2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("edtSearch");
            throw null;
        }
        // Only onTextChanged does work. The other two callbacks just check that the platform
        // passed a non-null argument, throwing if it did not.
        searchText2.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                Intrinsics.checkNotNullParameter(editable, "editable");
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                Intrinsics.checkNotNullParameter(charSequence, "charSequence");
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                Intrinsics.checkNotNullParameter(charSequence, "charSequence");
                // Clearing the field returns to the idle look. The adapters keep their last lists,
                // but showEmptyState hides their RecyclerViews, and the not-found panel and result
                // scroll are hidden here. The return skips the repository read entirely for an
                // empty query.
                if (charSequence.toString().length() == 0) {
                    showEmptyState();
                    SearchActivity.this.linearNotFound.setVisibility(View.GONE);
                    SearchActivity.this.scrollSearch.setVisibility(View.GONE);
                    return;
                }
                // The query is used exactly as typed, with no trimming. A single space is a
                // non-empty query and matches every task name that contains a space.
                String query = charSequence.toString();
                JobViewModel viewModel = SearchActivity.this.jobViewModel;
                if (viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("jobViewModel");
                    throw null;
                }
                // Every text change re-reads getAllJobs from the repository and rebuilds all four
                // lists from scratch. Nothing is kept between keystrokes.
                List<Job> doneJobs = viewModel.jobRepository.getAllJobs();
                // Today's date is read once per text change from the system clock in the default
                // zone. All three date filters compare against this single value, so a change near
                // midnight cannot place one task in two date lists.
                LocalDate localDateNow = LocalDate.now();
                Iterable<Job> iterable = doneJobs;
                // The three date filters split the tasks by dateEnd alone: before today, equal to
                // today, after today. Every parsed date falls into exactly one of these, so a
                // matching task appears in exactly one date list whatever its status. dateEnd must
                // follow dd/MM/yyyy with two-digit day and month; LocalDate.parse throws
                // DateTimeParseException for any other form.
                ArrayList previousMatches = new ArrayList();
                for (Job job : iterable) {
                    // String.contains is case-sensitive. The query "Milk" matches "Milk run" but
                    // not "buy milk".
                    if (LocalDate.parse(job.dateEnd, DateTimeFormatter.ofPattern("dd/MM/yyyy")).isBefore(localDateNow) && job.name.contains(query)) {
                        previousMatches.add(job);
                    }
                }
                ArrayList todayMatches = new ArrayList();
                for (Job job : iterable) {
                    if (LocalDate.parse(job.dateEnd, DateTimeFormatter.ofPattern("dd/MM/yyyy")).isEqual(localDateNow) && job.name.contains(query)) {
                        todayMatches.add(job);
                    }
                }
                ArrayList futureMatches = new ArrayList();
                for (Job job : iterable) {
                    if (LocalDate.parse(job.dateEnd, DateTimeFormatter.ofPattern("dd/MM/yyyy")).isAfter(localDateNow) && job.name.contains(query)) {
                        futureMatches.add(job);
                    }
                }
                // The completed list is filtered by status alone, with no date condition. A done
                // task whose name matches therefore also appears in one of the date lists.
                // Intrinsics.areEqual compares null-safely, so a task with a null status is simply
                // not counted as done.
                ArrayList completedMatches = new ArrayList();
                for (Job job : iterable) {
                    if (Intrinsics.areEqual(job.status, "done") && job.name.contains(query)) {
                        completedMatches.add(job);
                    }
                }
                // Each adapter receives its new list before any visibility changes. Example: the
                // query "book" against "Return book" (done, ended before today), "book flight"
                // (open, ends after today) and "Book club" (ends today) gives previous [Return
                // book], today [] because of the capital B, future [book flight] and completed
                // [Return book]. The today section then stays hidden below.
                JobAdapter2 previousAdapter = SearchActivity.this.previousJobAdapter;
                if (previousAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("previousJobAdapter");
                    throw null;
                }
                previousAdapter.updateJobs(previousMatches);
                JobAdapter2 todayAdapter = SearchActivity.this.todayJobAdapter;
                if (todayAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("todayJobAdapter");
                    throw null;
                }
                todayAdapter.updateJobs(todayMatches);
                JobAdapter2 futureAdapter = SearchActivity.this.futureJobAdapter;
                if (futureAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("futureJobAdapter");
                    throw null;
                }
                futureAdapter.updateJobs(futureMatches);
                JobAdapter2 completeAdapter = SearchActivity.this.completeJobAdapter;
                if (completeAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("completeJobAdapter");
                    throw null;
                }
                completeAdapter.updateJobs(completedMatches);
                // Every header and list is hidden first, so a section that matched the previous
                // query but is empty now does not stay on screen. The branches below then show
                // only sections with results.
                View view3 = SearchActivity.this.linearEmpty;
                if (view3 != null) {
                    view3.setVisibility(View.GONE);
                }
                View view4 = SearchActivity.this.linearSearchFuture;
                if (view4 != null) {
                    view4.setVisibility(View.GONE);
                }
                View view5 = SearchActivity.this.linearSearchPrevious;
                if (view5 != null) {
                    view5.setVisibility(View.GONE);
                }
                View view6 = SearchActivity.this.linearSearchToday;
                if (view6 != null) {
                    view6.setVisibility(View.GONE);
                }
                View view7 = SearchActivity.this.linearSearchComplete;
                if (view7 != null) {
                    view7.setVisibility(View.GONE);
                }
                RecyclerView recyclerView9 = SearchActivity.this.recyclerPreviousJobs;
                if (recyclerView9 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("recyclerPreviousJobs");
                    throw null;
                }
                recyclerView9.setVisibility(View.GONE);
                RecyclerView recyclerView10 = SearchActivity.this.recyclerTodayJobs;
                if (recyclerView10 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("recyclerTodayJobs");
                    throw null;
                }
                recyclerView10.setVisibility(View.GONE);
                RecyclerView recyclerView11 = SearchActivity.this.recyclerFutureJobs;
                if (recyclerView11 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("recyclerFutureJobs");
                    throw null;
                }
                recyclerView11.setVisibility(View.GONE);
                RecyclerView recyclerView12 = SearchActivity.this.recyclerCompleteJobs;
                if (recyclerView12 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("recyclerCompleteJobs");
                    throw null;
                }
                recyclerView12.setVisibility(View.GONE);
                // No match in any of the four lists: the not-found panel is shown, and the
                // placeholder and result scroll are hidden. The return skips the section logic
                // below.
                if (previousMatches.isEmpty() && todayMatches.isEmpty() && futureMatches.isEmpty() && completedMatches.isEmpty()) {
                    LinearLayout linearLayout37 = SearchActivity.this.linearNotFound;
                    if (linearLayout37 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("linearNotFound");
                        throw null;
                    }
                    linearLayout37.setVisibility(View.VISIBLE);
                    View view8 = SearchActivity.this.linearEmpty;
                    if (view8 != null) {
                        view8.setVisibility(View.GONE);
                    }
                    View view9 = SearchActivity.this.scrollSearch;
                    if (view9 != null) {
                        view9.setVisibility(View.GONE);
                        return;
                    }
                    return;
                }
                // At least one list has matches: the placeholder and the not-found panel are
                // hidden and the scroll is revealed. Since every section was hidden just above,
                // each block below reveals a header and its list only when that list is non-empty.
                View view10 = SearchActivity.this.linearEmpty;
                if (view10 != null) {
                    view10.setVisibility(View.GONE);
                }
                View view11 = SearchActivity.this.scrollSearch;
                if (view11 != null) {
                    view11.setVisibility(View.VISIBLE);
                }
                LinearLayout linearLayout38 = SearchActivity.this.linearNotFound;
                if (linearLayout38 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("linearNotFound");
                    throw null;
                }
                linearLayout38.setVisibility(View.GONE);
                if (!previousMatches.isEmpty()) {
                    View view12 = SearchActivity.this.linearSearchPrevious;
                    if (view12 != null) {
                        view12.setVisibility(View.VISIBLE);
                    }
                    RecyclerView recyclerView13 = SearchActivity.this.recyclerPreviousJobs;
                    if (recyclerView13 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("recyclerPreviousJobs");
                        throw null;
                    }
                    recyclerView13.setVisibility(View.VISIBLE);
                }
                if (!todayMatches.isEmpty()) {
                    View view13 = SearchActivity.this.linearSearchToday;
                    if (view13 != null) {
                        view13.setVisibility(View.VISIBLE);
                    }
                    RecyclerView recyclerView14 = SearchActivity.this.recyclerTodayJobs;
                    if (recyclerView14 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("recyclerTodayJobs");
                        throw null;
                    }
                    recyclerView14.setVisibility(View.VISIBLE);
                }
                if (!futureMatches.isEmpty()) {
                    View view14 = SearchActivity.this.linearSearchFuture;
                    if (view14 != null) {
                        view14.setVisibility(View.VISIBLE);
                    }
                    RecyclerView recyclerView15 = SearchActivity.this.recyclerFutureJobs;
                    if (recyclerView15 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("recyclerFutureJobs");
                        throw null;
                    }
                    recyclerView15.setVisibility(View.VISIBLE);
                }
                if (!completedMatches.isEmpty()) {
                    View view15 = SearchActivity.this.linearSearchComplete;
                    if (view15 != null) {
                        view15.setVisibility(View.VISIBLE);
                    }
                    RecyclerView recyclerView16 = SearchActivity.this.recyclerCompleteJobs;
                    if (recyclerView16 != null) {
                        recyclerView16.setVisibility(View.VISIBLE);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("recyclerCompleteJobs");
                        throw null;
                    }
                }
            }
        });
    }

    /**
     * Puts the screen into its idle look: shows linearEmpty and hides every section header and
     * result list. It leaves scrollSearch and linearNotFound alone, so each caller hides those
     * itself. It reads the four RecyclerView fields through throwing guards, so a call before
     * onCreate's lookups throws UninitializedPropertyAccessException.
     */
    public final void showEmptyState() {
        View view = this.linearEmpty;
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
        View view2 = this.linearSearchFuture;
        if (view2 != null) {
            view2.setVisibility(View.GONE);
        }
        View view3 = this.linearSearchPrevious;
        if (view3 != null) {
            view3.setVisibility(View.GONE);
        }
        View view4 = this.linearSearchToday;
        if (view4 != null) {
            view4.setVisibility(View.GONE);
        }
        View view5 = this.linearSearchComplete;
        if (view5 != null) {
            view5.setVisibility(View.GONE);
        }
        RecyclerView recyclerView = this.recyclerPreviousJobs;
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerPreviousJobs");
            throw null;
        }
        recyclerView.setVisibility(View.GONE);
        RecyclerView recyclerView2 = this.recyclerTodayJobs;
        if (recyclerView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerTodayJobs");
            throw null;
        }
        recyclerView2.setVisibility(View.GONE);
        RecyclerView recyclerView3 = this.recyclerFutureJobs;
        if (recyclerView3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerFutureJobs");
            throw null;
        }
        recyclerView3.setVisibility(View.GONE);
        RecyclerView recyclerView4 = this.recyclerCompleteJobs;
        if (recyclerView4 != null) {
            recyclerView4.setVisibility(View.GONE);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerCompleteJobs");
            throw null;
        }
    }
}
