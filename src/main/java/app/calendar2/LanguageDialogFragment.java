/*
 * Builds a language picker dialog whose radio buttons come from a string array resource.
 * onCreateView inflates the layout and reads the colour and image theme numbers from the MyPrefs
 * preferences. It then adds one radio button per array entry to the radio group and checks the
 * button whose tag matches the stored selected_language. Each button, the title and the background
 * are styled first by a colour-theme switch and then by an image-theme switch, so any image branch
 * that runs overrides what the colour branch set. The confirm button is coloured in the same
 * two-step order and hands its clicks to a ClickDispatcher. onStart, which runs after
 * onCreateView, widens the dialog window, clears its background and pads the view's parent.
 */
package app.calendar2;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.elveBex.todolist.R;
import com.elveBex.todolist.database.AppDatabase;

import app.category.dao.CategoryDao;
import app.category.dao.CategoryRepositoryImpl;
import todolist.viewmodel.CategoryViewModel;
import todolist.viewmodel.CategoryViewModelFactory;
import app.adapters.ClickDispatcher;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * All state lives in the public fields below, which onCreateView fills before anything reads them.
 * The theme switches read them again through null checks that can only fail if the inflated layout
 * lacks one of the looked-up ids.
 */
public final class LanguageDialogFragment extends DialogFragment {


    /**
     * Receives one RadioButton per language entry. It is assigned from findViewById before the
     * loop, so its null check inside the loop only throws when the layout has no
     * radio_group_language id.
     */
    public RadioGroup radioGroupLanguage;
    /**
     * Root layout whose colour the theme switches overwrite. Colour theme 1 and the default branch
     * never touch it, so the layout's own background stays unless an image branch repaints it.
     */
    public ConstraintLayout backgroundLayout;
    /**
     * Title whose text colour is rewritten by every colour-theme branch and by some image-theme
     * branches. The image branch wins whenever both set it.
     */
    public TextView tvTitleLanguageDialog;
    /**
     * Array position whose button gets the tag en. Every other position gets vi.
     */
    public static final int DEFAULT_INDEX = 0;
    /**
     * Private app preferences holding key_color_theme, key_image_theme and selected_language. The
     * checked button is chosen by comparing each tag with selected_language.
     */
    public SharedPreferences sharedPreferences;

    /**
     * Obtained through a provider scoped to the activity, so the same instance is returned to any
     * other code that asks that activity's provider for this class.
     */
    public CategoryViewModel categoryViewModel;
    /**
     * Both are read from preferences in onCreateView and stay 0 when the key is missing. A 0 falls to the
     * default colour branch and to no image branch.
     */
    public int colorTheme = 0;
    /**
     * Compared against drawable resource ids in the switch further down, so the stored value is a
     * drawable id and not a small index like colorTheme.
     */
    public int imageTheme = 0;
    /**
     * DAO taken from the database singleton and wrapped by the repository that the view-model
     * factory receives.
     */
    public CategoryDao categoryDao;

    /**
     * Sizes and pads the window after super.onStart(). Each step is skipped when the dialog, its window or the view is
     * null.
     */
    @Override
    public void onStart() {
        // DialogFragment shows its dialog inside super.onStart(), so the window settings below act
        // on the window that is actually displayed.
        super.onStart();

        if (getDialog() != null && getDialog().getWindow() != null) {
            // The window spans the full width and
            // is as tall as its content.
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // With the window's own background transparent, only the colour painted on
        // backgroundLayout by the theme code is visible behind the content.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        // padding toàn bộ dialog
        View view = getView();
        // The padding goes on the view's parent, not on the view. It is in raw pixels, so 30 looks narrower on
        // denser screens.
        if (view != null) {
            ViewParent parent = view.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).setPadding(30, 0, 30, 0); // padding trái-phải
            }
        }
    }

    /**
     * Fragments are recreated by the framework through a public no-argument constructor, so this
     * one must stay and take no arguments. All setup happens in onCreateView instead.
     */
    public LanguageDialogFragment() {
        super();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Throws at once if the framework hands in a null inflater, before any view work starts.
        Intrinsics.checkNotNullParameter(inflater, "inflater");


        // attachToRoot is false because the fragment returns the view and the dialog attaches it.
        // Passing container still lets the root's layout parameters be resolved.
        View view = inflater.inflate(R.layout.fragment_language_dialog, container, false);
        // The same transparent background is set again in onStart, which covers the case where the dialog or its
        // window is still null at this point.
        if (getDialog() != null && getDialog().getWindow() != null) {

            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }


        // These three lookups must run before the loop, because every theme branch in the loop
        // dereferences these fields.
        radioGroupLanguage = view.findViewById(R.id.radio_group_language);
        backgroundLayout = view.findViewById(R.id.background_language_dialog);
        tvTitleLanguageDialog = view.findViewById(R.id.tv_title_language_dialog);

        // MODE_PRIVATE limits the file to this app. The same instance is read again in the loop
        // for key_image_theme and selected_language.
        sharedPreferences = requireActivity().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        // Both keys are read once here. The image switch inside the loop reads key_image_theme
        // again from the same preferences, which returns the same value within this call.
        colorTheme = sharedPreferences.getInt("key_color_theme", 0);
        imageTheme = sharedPreferences.getInt("key_image_theme", 0);


        // Database, DAO, repository and factory are chained so the factory can construct
        // CategoryViewModel with its repository when the provider needs a new instance.
        AppDatabase db = AppDatabase.companion.getDatabase(requireContext());
        categoryDao = db.categoryDao();
        CategoryRepositoryImpl categoryRepository = new CategoryRepositoryImpl(categoryDao);
        CategoryViewModelFactory categoryViewModelFactory = new CategoryViewModelFactory(categoryRepository);
        // When a CategoryViewModel already exists for this activity, get returns it and the
        // factory is not used. The model is therefore not tied to the dialog's lifetime.
        ViewModelProvider viewModelProvider = new ViewModelProvider(
                requireActivity(),
                categoryViewModelFactory
        );
        categoryViewModel = viewModelProvider.get(CategoryViewModel.class);
        // The number of entries decides how many buttons are built. An empty array leaves the
        // group empty, but the confirm button below is still coloured and wired.
        String[] languages = getResources().getStringArray(R.array.array_language);
        // The copy only feeds the loop, which reads each entry once in array order.
        List<String> list = new ArrayList<>(Arrays.asList(languages));
        // index is the position of the current entry and drives both the tag choice and the
        // overflow guard.
        int index = 0;
        // nextIndex holds the next index. index is advanced only at the end of the body, after the button
        // has been added.
        for (Object item : list) {
            int nextIndex = index + 1;
            // This can only be true after index has wrapped past Integer.MAX_VALUE, which would
            // need more entries than an int can count. The Kotlin helper then throws.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            // Safe cast, since the list was built from a String array.
            String language = (String) item;
            RadioButton radioButton = new RadioButton(requireContext());
            radioButton.setText(language);
            // With a two-entry array the tags are en then vi. A longer array gives vi to every
            // entry after the first, so several buttons would share that tag.
            radioButton.setTag(index == DEFAULT_INDEX ? "en" : "vi");
            // Full-width buttons of content height with a 16 px bottom margin between them. The
            // margin is in raw pixels, like the dialog padding in onStart.
            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, 0, 16);
            radioButton.setLayoutParams(params);
            // Despite the names, colorStateList becomes the button tint and stateList the text
            // colour. Every colour branch, including default, assigns both, so neither is null
            // when applied below.
            ColorStateList colorStateList = null;
            ColorStateList stateList = null;
            // Cases 2 to 6 also paint the background. Case 1 and default change only the title,
            // tint and text, and default repeats case 1 exactly, so a stored 0 or any unknown
            // number looks like theme 1.
            switch (colorTheme) {
                case 1: {
                    // Null only when the layout has no title id. The Kotlin helper then throws an
                    // uninitialized-property exception naming the field.
                    TextView tvTitleLanguageDialog = LanguageDialogFragment.this.tvTitleLanguageDialog;
                    if (tvTitleLanguageDialog == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("tvTitleLanguageDialog");
                        throw null;
                    }
                    Context context;
                    int res;
                    context = requireContext();
                    res = R.color.black;
                    // Title text becomes black. Because this runs on every loop pass, the same
                    // colour is set once per language with the same result.
                    int mColorResInt1 = ContextCompat.getColor(context, res);
                    tvTitleLanguageDialog.setTextColor(mColorResInt1);
                    context = requireContext();
                    res = R.color.colorPrimaryBlue;
                    int mColorResInt2 = ContextCompat.getColor(context, res);
                    context = requireContext();
                    res = R.color.themeBlack;
                    int mColorResInt3 = ContextCompat.getColor(context, res);
                    // ColorStateList uses the first row whose states match. A checked button takes
                    // entry 0, and every other button matches the negated row and takes entry 1.
                    int[][] STATE_CHECKED = new int[][]{
                            {android.R.attr.state_checked},
                            {-android.R.attr.state_checked}
                    };
                    // Theme 1 tint: colorPrimaryBlue when checked, themeBlack when not.
                    colorStateList = new ColorStateList(STATE_CHECKED, new int[]{
                            mColorResInt2, mColorResInt3,

                    });
                    context = requireContext();
                    res = R.color.black;
                    // mColorResInt1 and mColorResInt2 are reused here for the text list, which is
                    // black in both states.
                    mColorResInt1 = ContextCompat.getColor(context, res);
                    context = requireContext();
                    res = R.color.black;
                    mColorResInt2 = ContextCompat.getColor(context, res);
                    stateList = new ColorStateList(
                            STATE_CHECKED,
                            new int[]{
                                    mColorResInt1, mColorResInt2
                            });
                    break;
                }

                // Dark theme: background themeBlackDart and title white. The tint is
                // colorPrimaryBlue when checked and white when not, and the text is white in both
                // states.
                case 2: {
                    ConstraintLayout background = backgroundLayout;
                    if (background == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("background");
                        throw null;
                    }
                    Context context;
                    int res;
                    context = requireContext();
                    res = R.color.themeBlackDart;
                    int mColorResInt1 = ContextCompat.getColor(context, res);
                    // The background is repainted on every pass of the loop with the same colour,
                    // so only the last write matters and all writes agree.
                    background.setBackgroundColor(mColorResInt1);

                    TextView tvTitleLanguageDialog = LanguageDialogFragment.this.tvTitleLanguageDialog;
                    if (tvTitleLanguageDialog == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("tvTitleLanguageDialog");
                        throw null;
                    }
                    context = requireContext();
                    res = R.color.white;
                    mColorResInt1 = ContextCompat.getColor(context, res);
                    tvTitleLanguageDialog.setTextColor(mColorResInt1);


                    context = requireContext();
                    res = R.color.colorPrimaryBlue;
                    int mColorResInt2 = ContextCompat.getColor(context, res);

                    context = requireContext();
                    res = R.color.white;
                    int mColorResInt3 = ContextCompat.getColor(context, res);
                    int[][] STATE_CHECKED = new int[][]{
                            {android.R.attr.state_checked},
                            {-android.R.attr.state_checked}
                    };
                    // The checked colour stands out from the white unchecked circle on the dark
                    // background.
                    colorStateList = new ColorStateList(STATE_CHECKED, new int[]{
                            mColorResInt2, mColorResInt3,

                    });
                    context = requireContext();
                    res = R.color.white;
                    mColorResInt1 = ContextCompat.getColor(context, res);
                    context = requireContext();
                    res = R.color.white;
                    mColorResInt2 = ContextCompat.getColor(context, res);
                    // White text in both states, to match the white title on the dark background.
                    stateList = new ColorStateList(
                            STATE_CHECKED,
                            new int[]{
                                    mColorResInt1, mColorResInt2
                            });
                    break;

                }

                // Light blue theme: background white and title black. The tint is themeBlue both
                // checked and unchecked, so the circle keeps one colour, and the text is black.
                case 3: {
                    ConstraintLayout background = backgroundLayout;
                    if (background == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("background");
                        throw null;
                    }
                    Context context;
                    int res;
                    context = requireContext();
                    res = R.color.white;
                    int mColorResInt1 = ContextCompat.getColor(context, res);
                    background.setBackgroundColor(mColorResInt1);

                    TextView tvTitleLanguageDialog = LanguageDialogFragment.this.tvTitleLanguageDialog;
                    if (tvTitleLanguageDialog == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("tvTitleLanguageDialog");
                        throw null;
                    }
                    context = requireContext();
                    res = R.color.black;
                    mColorResInt1 = ContextCompat.getColor(context, res);
                    tvTitleLanguageDialog.setTextColor(mColorResInt1);


                    context = requireContext();
                    res = R.color.themeBlue;
                    int mColorResInt2 = ContextCompat.getColor(context, res);

                    context = requireContext();
                    res = R.color.themeBlue;
                    int mColorResInt3 = ContextCompat.getColor(context, res);
                    int[][] STATE_CHECKED = new int[][]{
                            {android.R.attr.state_checked},
                            {-android.R.attr.state_checked}
                    };
                    // Both entries are themeBlue, so checking a button does not change the tint
                    // colour.
                    colorStateList = new ColorStateList(STATE_CHECKED, new int[]{
                            mColorResInt2, mColorResInt3,

                    });
                    context = requireContext();
                    res = R.color.black;
                    mColorResInt1 = ContextCompat.getColor(context, res);
                    context = requireContext();
                    res = R.color.black;
                    mColorResInt2 = ContextCompat.getColor(context, res);
                    stateList = new ColorStateList(
                            STATE_CHECKED,
                            new int[]{
                                    mColorResInt1, mColorResInt2
                            });
                    break;

                }

                // Same shape as case 3, with themeYellow as the tint in both states.
                case 4: {
                    ConstraintLayout background = backgroundLayout;
                    if (background == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("background");
                        throw null;
                    }
                    Context context;
                    int res;
                    context = requireContext();
                    res = R.color.white;
                    int mColorResInt1 = ContextCompat.getColor(context, res);
                    background.setBackgroundColor(mColorResInt1);

                    TextView tvTitleLanguageDialog = LanguageDialogFragment.this.tvTitleLanguageDialog;
                    if (tvTitleLanguageDialog == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("tvTitleLanguageDialog");
                        throw null;
                    }
                    context = requireContext();
                    res = R.color.black;
                    mColorResInt1 = ContextCompat.getColor(context, res);
                    tvTitleLanguageDialog.setTextColor(mColorResInt1);


                    context = requireContext();
                    res = R.color.themeYellow;
                    int mColorResInt2 = ContextCompat.getColor(context, res);

                    context = requireContext();
                    res = R.color.themeYellow;
                    int mColorResInt3 = ContextCompat.getColor(context, res);
                    int[][] STATE_CHECKED = new int[][]{
                            {android.R.attr.state_checked},
                            {-android.R.attr.state_checked}
                    };
                    colorStateList = new ColorStateList(STATE_CHECKED, new int[]{
                            mColorResInt2, mColorResInt3,

                    });
                    context = requireContext();
                    res = R.color.black;
                    mColorResInt1 = ContextCompat.getColor(context, res);
                    context = requireContext();
                    res = R.color.black;
                    mColorResInt2 = ContextCompat.getColor(context, res);
                    stateList = new ColorStateList(
                            STATE_CHECKED,
                            new int[]{
                                    mColorResInt1, mColorResInt2
                            });
                    break;

                }

                // Same shape as case 3, with themeRed as the tint in both states.
                case 5: {
                    ConstraintLayout background = backgroundLayout;
                    if (background == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("background");
                        throw null;
                    }
                    Context context;
                    int res;
                    context = requireContext();
                    res = R.color.white;
                    int mColorResInt1 = ContextCompat.getColor(context, res);
                    background.setBackgroundColor(mColorResInt1);

                    TextView tvTitleLanguageDialog = LanguageDialogFragment.this.tvTitleLanguageDialog;
                    if (tvTitleLanguageDialog == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("tvTitleLanguageDialog");
                        throw null;
                    }
                    context = requireContext();
                    res = R.color.black;
                    mColorResInt1 = ContextCompat.getColor(context, res);
                    tvTitleLanguageDialog.setTextColor(mColorResInt1);


                    context = requireContext();
                    res = R.color.themeRed;
                    int mColorResInt2 = ContextCompat.getColor(context, res);

                    context = requireContext();
                    res = R.color.themeRed;
                    int mColorResInt3 = ContextCompat.getColor(context, res);
                    int[][] STATE_CHECKED = new int[][]{
                            {android.R.attr.state_checked},
                            {-android.R.attr.state_checked}
                    };
                    colorStateList = new ColorStateList(STATE_CHECKED, new int[]{
                            mColorResInt2, mColorResInt3,

                    });
                    context = requireContext();
                    res = R.color.black;
                    mColorResInt1 = ContextCompat.getColor(context, res);
                    context = requireContext();
                    res = R.color.black;
                    mColorResInt2 = ContextCompat.getColor(context, res);
                    stateList = new ColorStateList(
                            STATE_CHECKED,
                            new int[]{
                                    mColorResInt1, mColorResInt2
                            });
                    break;

                }

                // Same shape as case 3, with themePink as the tint in both states.
                case 6: {
                    ConstraintLayout background = backgroundLayout;
                    if (background == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("background");
                        throw null;
                    }
                    Context context;
                    int res;
                    context = requireContext();
                    res = R.color.white;
                    int mColorResInt1 = ContextCompat.getColor(context, res);
                    background.setBackgroundColor(mColorResInt1);

                    TextView tvTitleLanguageDialog = LanguageDialogFragment.this.tvTitleLanguageDialog;
                    if (tvTitleLanguageDialog == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("tvTitleLanguageDialog");
                        throw null;
                    }
                    context = requireContext();
                    res = R.color.black;
                    mColorResInt1 = ContextCompat.getColor(context, res);
                    tvTitleLanguageDialog.setTextColor(mColorResInt1);


                    context = requireContext();
                    res = R.color.themePink;
                    int mColorResInt2 = ContextCompat.getColor(context, res);

                    context = requireContext();
                    res = R.color.themePink;
                    int mColorResInt3 = ContextCompat.getColor(context, res);
                    int[][] STATE_CHECKED = new int[][]{
                            {android.R.attr.state_checked},
                            {-android.R.attr.state_checked}
                    };
                    colorStateList = new ColorStateList(STATE_CHECKED, new int[]{
                            mColorResInt2, mColorResInt3,

                    });
                    context = requireContext();
                    res = R.color.black;
                    mColorResInt1 = ContextCompat.getColor(context, res);
                    context = requireContext();
                    res = R.color.black;
                    mColorResInt2 = ContextCompat.getColor(context, res);
                    stateList = new ColorStateList(
                            STATE_CHECKED,
                            new int[]{
                                    mColorResInt1, mColorResInt2
                            });
                    break;

                }

                // Reached for 0, which is what a missing key yields, and for any value outside 1
                // to 6. It does not touch the background.
                default: {
                    TextView tvTitleLanguageDialog = LanguageDialogFragment.this.tvTitleLanguageDialog;
                    if (tvTitleLanguageDialog == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("tvTitleLanguageDialog");
                        throw null;
                    }
                    Context context;
                    int res;
                    context = requireContext();
                    res = R.color.black;
                    int mColorResInt1 = ContextCompat.getColor(context, res);
                    tvTitleLanguageDialog.setTextColor(mColorResInt1);


                    context = requireContext();
                    res = R.color.colorPrimaryBlue;
                    int mColorResInt2 = ContextCompat.getColor(context, res);
                    context = requireContext();
                    res = R.color.themeBlack;
                    int mColorResInt3 = ContextCompat.getColor(context, res);
                    int[][] STATE_CHECKED = new int[][]{
                            {android.R.attr.state_checked},
                            {-android.R.attr.state_checked}
                    };
                    colorStateList = new ColorStateList(STATE_CHECKED, new int[]{
                            mColorResInt2, mColorResInt3,
                    });
                    context = requireContext();
                    res = R.color.black;
                    mColorResInt1 = ContextCompat.getColor(context, res);
                    context = requireContext();
                    res = R.color.black;
                    mColorResInt2 = ContextCompat.getColor(context, res);
                    stateList = new ColorStateList(
                            STATE_CHECKED,
                            new int[]{
                                    mColorResInt1, mColorResInt2
                            });
                    break;

                }


            }

            // Applied before the image switch so an image branch can overwrite either list for
            // this same button.
            radioButton.setTextColor(stateList);
            radioButton.setButtonTintList(colorStateList);
            ColorStateList imageTextColors = null;
            // Read through the field; it was assigned in onCreateView before the loop, so the null
            // check cannot fire here.
            SharedPreferences storedPreferences = this.sharedPreferences;
            if (storedPreferences == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                throw null;
            }
            // Matches on drawable ids and has no default branch, so an unmatched id, including 0,
            // keeps the colour-theme styling. For example, colour theme 2 with ic_backgroud_h11
            // first gives a themeBlackDart background, a white title, blue/white tint and white
            // text. The h11 branch then sets a green/themeBlack tint, black text and a white
            // background, while the title stays white.
            switch (storedPreferences.getInt("key_image_theme", 0)) {
                // Only the background changes, to white. Title, tint and text keep their
                // colour-theme values.
                case R.drawable.ic_backgroud_h2: {
                    ConstraintLayout background = backgroundLayout;
                    if (background == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("background");
                        throw null;
                    }
                    Context context;
                    int res;
                    context = requireContext();
                    res = R.color.white;
                    int mColorResInt = ContextCompat.getColor(context, res);
                    background.setBackgroundColor(mColorResInt);
                    break;
                }

                // Dark image: title and button text white in both states and background
                // themeBlackDart2. The tint set by the colour switch is left as it was.
                case R.drawable.ic_backgroud_h3: {
                    TextView tvTitleLanguageDialog3 = LanguageDialogFragment.this.tvTitleLanguageDialog;
                    if (tvTitleLanguageDialog3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("tvTitleLanguageDialog");
                        throw null;
                    }
                    Context context;
                    int res;
                    context = requireContext();
                    res = R.color.white;
                    int mColorResInt1 = ContextCompat.getColor(context, res);
                    tvTitleLanguageDialog3.setTextColor(mColorResInt1);

                    int mColorResInt2 = ContextCompat.getColor(requireContext(), R.color.white);

                    int mColorResInt3 = ContextCompat.getColor(requireContext(), R.color.white);
                    int[][] STATE_CHECKED = new int[][]{
                            {android.R.attr.state_checked},
                            {-android.R.attr.state_checked}
                    };
                    imageTextColors = new ColorStateList(
                            STATE_CHECKED,
                            new int[]{
                                    mColorResInt2, mColorResInt3
                            });
                    // Replaces the text colour applied after the colour switch for this button
                    // only. Later buttons get the same treatment on their own pass.
                    radioButton.setTextColor(imageTextColors);
                    ConstraintLayout constraintLayout = LanguageDialogFragment.this.backgroundLayout;
                    if (constraintLayout == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("background");
                        throw null;
                    }
                    int mColorResInt = ContextCompat.getColor(requireContext(), R.color.themeBlackDart2);
                    constraintLayout.setBackgroundColor(mColorResInt);

                    break;

                }

                // Same styling as ic_backgroud_h3.
                case R.drawable.ic_backgroud_h5: {
                    TextView tvTitleLanguageDialog2 = LanguageDialogFragment.this.tvTitleLanguageDialog;
                    if (tvTitleLanguageDialog2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("tvTitleLanguageDialog");
                        throw null;
                    }
                    Context context;
                    int res;
                    context = requireContext();
                    res = R.color.white;
                    int mColorResInt1 = ContextCompat.getColor(context, res);
                    tvTitleLanguageDialog2.setTextColor(mColorResInt1);

                    int mColorResInt2 = ContextCompat.getColor(requireContext(), R.color.white);

                    int mColorResInt3 = ContextCompat.getColor(requireContext(), R.color.white);
                    int[][] STATE_CHECKED = new int[][]{
                            {android.R.attr.state_checked},
                            {-android.R.attr.state_checked}
                    };
                    imageTextColors = new ColorStateList(
                            STATE_CHECKED,
                            new int[]{
                                    mColorResInt2, mColorResInt3
                            });
                    radioButton.setTextColor(imageTextColors);
                    ConstraintLayout constraintLayout = LanguageDialogFragment.this.backgroundLayout;
                    if (constraintLayout == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("background");
                        throw null;
                    }
                    int mColorResInt = ContextCompat.getColor(requireContext(), R.color.themeBlackDart2);
                    constraintLayout.setBackgroundColor(mColorResInt);

                    break;

                }

                // Same styling as ic_backgroud_h3.
                case R.drawable.ic_backgroud_h9: {
                    TextView tvTitleLanguageDialog2 = LanguageDialogFragment.this.tvTitleLanguageDialog;
                    if (tvTitleLanguageDialog2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("tvTitleLanguageDialog");
                        throw null;
                    }
                    Context context;
                    int res;
                    context = requireContext();
                    res = R.color.white;
                    int mColorResInt1 = ContextCompat.getColor(context, res);
                    tvTitleLanguageDialog2.setTextColor(mColorResInt1);

                    int mColorResInt2 = ContextCompat.getColor(requireContext(), R.color.white);

                    int mColorResInt3 = ContextCompat.getColor(requireContext(), R.color.white);
                    int[][] STATE_CHECKED = new int[][]{
                            {android.R.attr.state_checked},
                            {-android.R.attr.state_checked}
                    };
                    imageTextColors = new ColorStateList(
                            STATE_CHECKED,
                            new int[]{
                                    mColorResInt2, mColorResInt3
                            });
                    radioButton.setTextColor(imageTextColors);
                    ConstraintLayout constraintLayout = LanguageDialogFragment.this.backgroundLayout;
                    if (constraintLayout == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("background");
                        throw null;
                    }
                    int mColorResInt = ContextCompat.getColor(requireContext(), R.color.themeBlackDart2);
                    constraintLayout.setBackgroundColor(mColorResInt);

                    break;

                }

                // Here stateList is reused as the tint list, the reverse of its role in the colour
                // switch. It is checked themeGreen and unchecked themeBlack. Text is black, the
                // background white, and the title is left unchanged.
                case R.drawable.ic_backgroud_h11: {
                    stateList = new ColorStateList(
                            new int[][]{
                                    new int[]{android.R.attr.state_checked},
                                    new int[]{-android.R.attr.state_checked}
                            },
                            new int[]{
                                    ContextCompat.getColor(requireContext(), R.color.themeGreen),
                                    ContextCompat.getColor(requireContext(), R.color.themeBlack)
                            }
                    );
                    int[][] STATE_CHECKED = new int[][]{
                            {android.R.attr.state_checked},
                            {-android.R.attr.state_checked}
                    };
                    imageTextColors = new ColorStateList(
                            STATE_CHECKED,
                            new int[]{
                                    ContextCompat.getColor(requireContext(), R.color.black),
                                    ContextCompat.getColor(requireContext(), R.color.black)
                            });
                    radioButton.setTextColor(imageTextColors);
                    ConstraintLayout constraintLayout = LanguageDialogFragment.this.backgroundLayout;
                    if (constraintLayout == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("background");
                        throw null;
                    }
                    int mColorResInt = ContextCompat.getColor(requireContext(), R.color.white);
                    constraintLayout.setBackgroundColor(mColorResInt);
                    // Overrides the tint set after the colour switch.
                    radioButton.setButtonTintList(stateList);
                    break;

                }

                // Light image styled like ic_backgroud_h11, with colorNewPurpleCategory as the
                // checked tint. The title is left unchanged.
                case R.drawable.ic_new_background_1: {
                    stateList = new ColorStateList(
                            new int[][]{
                                    new int[]{android.R.attr.state_checked},
                                    new int[]{-android.R.attr.state_checked}
                            },
                            new int[]{
                                    ContextCompat.getColor(requireContext(), R.color.colorNewPurpleCategory),
                                    ContextCompat.getColor(requireContext(), R.color.themeBlack)
                            }
                    );
                    int[][] STATE_CHECKED = new int[][]{
                            {android.R.attr.state_checked},
                            {-android.R.attr.state_checked}
                    };
                    imageTextColors = new ColorStateList(
                            STATE_CHECKED,
                            new int[]{
                                    ContextCompat.getColor(requireContext(), R.color.black),
                                    ContextCompat.getColor(requireContext(), R.color.black)
                            });
                    radioButton.setTextColor(imageTextColors);
                    ConstraintLayout constraintLayout = LanguageDialogFragment.this.backgroundLayout;
                    if (constraintLayout == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("background");
                        throw null;
                    }
                    int mColorResInt = ContextCompat.getColor(requireContext(), R.color.white);
                    constraintLayout.setBackgroundColor(mColorResInt);
                    radioButton.setButtonTintList(stateList);
                    break;

                }

                // Dark image: title white, tint colorPurpleCategoryChecked when checked and
                // themeBlack when not, text white in both states, and background themeBlackDart2.
                case R.drawable.ic_background_h8: {
                    TextView tvTitleLanguageDialog4 = LanguageDialogFragment.this.tvTitleLanguageDialog;
                    if (tvTitleLanguageDialog4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("tvTitleLanguageDialog");
                        throw null;
                    }
                    Context context;
                    int res;
                    context = requireContext();
                    res = R.color.white;
                    int mColorResInt1 = ContextCompat.getColor(context, res);
                    tvTitleLanguageDialog4.setTextColor(mColorResInt1);

                    stateList = new ColorStateList(
                            new int[][]{
                                    new int[]{android.R.attr.state_checked},
                                    new int[]{-android.R.attr.state_checked}
                            },
                            new int[]{
                                    ContextCompat.getColor(requireContext(), R.color.colorPurpleCategoryChecked),
                                    ContextCompat.getColor(requireContext(), R.color.themeBlack)
                            }
                    );
                    int[][] STATE_CHECKED = new int[][]{
                            {android.R.attr.state_checked},
                            {-android.R.attr.state_checked}
                    };
                    imageTextColors = new ColorStateList(
                            STATE_CHECKED,
                            new int[]{
                                    ContextCompat.getColor(requireContext(), R.color.white),
                                    ContextCompat.getColor(requireContext(), R.color.white)
                            });
                    radioButton.setTextColor(imageTextColors);
                    ConstraintLayout constraintLayout = LanguageDialogFragment.this.backgroundLayout;
                    if (constraintLayout == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("background");
                        throw null;
                    }
                    int mColorResInt = ContextCompat.getColor(requireContext(), R.color.themeBlackDart2);
                    constraintLayout.setBackgroundColor(mColorResInt);
                    radioButton.setButtonTintList(stateList);
                    break;

                }

                // Light image: title colorPurpleCategoryChecked, tint
                // colorPurpleCategoryChecked/themeBlack, text black, and background white.
                case R.drawable.ic_backgroud_h17: {
                    TextView tvTitleLanguageDialog4 = LanguageDialogFragment.this.tvTitleLanguageDialog;
                    if (tvTitleLanguageDialog4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("tvTitleLanguageDialog");
                        throw null;
                    }
                    Context context;
                    int res;
                    context = requireContext();
                    res = R.color.colorPurpleCategoryChecked;
                    int mColorResInt1 = ContextCompat.getColor(context, res);
                    tvTitleLanguageDialog4.setTextColor(mColorResInt1);

                    stateList = new ColorStateList(
                            new int[][]{
                                    new int[]{android.R.attr.state_checked},
                                    new int[]{-android.R.attr.state_checked}
                            },
                            new int[]{
                                    ContextCompat.getColor(requireContext(), R.color.colorPurpleCategoryChecked),
                                    ContextCompat.getColor(requireContext(), R.color.themeBlack)
                            }
                    );
                    int[][] STATE_CHECKED = new int[][]{
                            {android.R.attr.state_checked},
                            {-android.R.attr.state_checked}
                    };
                    imageTextColors = new ColorStateList(
                            STATE_CHECKED,
                            new int[]{
                                    ContextCompat.getColor(requireContext(), R.color.black),
                                    ContextCompat.getColor(requireContext(), R.color.black)
                            });
                    radioButton.setTextColor(imageTextColors);
                    ConstraintLayout constraintLayout = LanguageDialogFragment.this.backgroundLayout;
                    if (constraintLayout == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("background");
                        throw null;
                    }
                    int mColorResInt = ContextCompat.getColor(requireContext(), R.color.white);
                    constraintLayout.setBackgroundColor(mColorResInt);
                    radioButton.setButtonTintList(stateList);
                    break;
                }
            }

            ViewGroup viewGroup = LanguageDialogFragment.this.radioGroupLanguage;
            if (viewGroup != null) {
                // The button is added to the group before it is checked. Without a saved language,
                // the default en matches the DEFAULT_INDEX button, so the first entry starts
                // checked.
                viewGroup.addView(radioButton);
                // The language in use is the one checked
                radioButton.setChecked(radioButton.getTag().equals(sharedPreferences.getString("selected_language", "en")));

            } else {
                // Only reached when the layout has no radio_group_language id.
                Intrinsics.throwUninitializedPropertyAccessException("radioGroupLanguage");
                throw null;
            }
            // Advanced last, so the tag choice and the guard above both saw this entry's own
            // position.
            index = nextIndex;
        }

        // Looked up after the loop. Its colour follows the same order as the buttons: colour theme
        // first, then image theme.
        TextView btnSelectedLanguage = view.findViewById(R.id.btn_selected_language);
        // Only themes 3 to 6 recolour it. Theme 0, 1, 2 and any other value keep the layout's text
        // colour.
        switch (colorTheme) {
            case 3: {
                Context context;
                int res;
                context = requireContext();
                res = R.color.themeBlue;
                int mColorResInt1 = ContextCompat.getColor(context, res);
                btnSelectedLanguage.setTextColor(mColorResInt1);
                break;
            }

            case 4: {
                Context context;
                int res;
                context = requireContext();
                res = R.color.themeYellow;
                int mColorResInt1 = ContextCompat.getColor(context, res);
                btnSelectedLanguage.setTextColor(mColorResInt1);
                break;
            }

            case 5: {
                Context context;
                int res;
                context = requireContext();
                res = R.color.themeRed;
                int mColorResInt1 = ContextCompat.getColor(context, res);
                btnSelectedLanguage.setTextColor(mColorResInt1);
                break;
            }

            case 6: {
                Context context;
                int res;
                context = requireContext();
                res = R.color.themePink;
                int mColorResInt1 = ContextCompat.getColor(context, res);
                btnSelectedLanguage.setTextColor(mColorResInt1);
                break;
            }
        }


        // Uses the imageTheme field and runs after the colour switch, so a match here wins. For
        // example, colour theme 4 with ic_background_h8 first gives themeYellow, then
        // colorPurpleCategoryChecked. ic_backgroud_h2, h3, h5, h9 and unmatched ids keep the
        // colour-theme result.
        switch (imageTheme) {
            case R.drawable.ic_new_background_1:
            case R.drawable.ic_background_h8:
            case R.drawable.ic_backgroud_h17: {
                Context context;
                int res;
                context = requireContext();
                res = R.color.colorPurpleCategoryChecked;
                int mColorResInt1 = ContextCompat.getColor(context, res);
                btnSelectedLanguage.setTextColor(mColorResInt1);

                break;

            }

            // The green here matches the checked tint the ic_backgroud_h11 branch gave the radio
            // buttons.
            case R.drawable.ic_backgroud_h11: {
                Context context;
                int res;
                context = requireContext();
                res = R.color.themeGreen;
                int mColorResInt1 = ContextCompat.getColor(context, res);
                btnSelectedLanguage.setTextColor(mColorResInt1);
                break;
            }
        }

        // Clicks are handled by a ClickDispatcher built with this fragment, the number 5 and the
        // inflated root view.
        btnSelectedLanguage.setOnClickListener(new ClickDispatcher(this, 5, view));
        // The styled root is returned for the dialog to host. onStart then sizes its window and
        // pads its parent.
        return view;
    }
}
