/*
 * Shows a Lottie animation as a splash screen and, once it finishes playing, opens MainActivity
 * and closes itself.
 */
package com.elveBex.todolist.view;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.elveBex.todolist.R;

import java.util.Set;


/**
 * Suppresses the lint warning raised for activities that implement their own splash screen.
 */
@SuppressLint("CustomSplashScreen")
public final class SplashScreenActivityT extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_splash);

        LottieAnimationView lottieAnimationView = findViewById(R.id.animation_view);
        // The animation view is drawn 10% larger on both axes than its laid-out size.
        lottieAnimationView.setScaleX(1.1f);
        lottieAnimationView.setScaleY(1.1f);
        lottieAnimationView.playAnimation();
        Animator.AnimatorListener animatorListener = new Animator.AnimatorListener() {
            @Override
            public final void onAnimationCancel(Animator animator) {
            }

            @Override
            public final void onAnimationEnd(Animator animator) {
                // Only the end callback acts: it starts MainActivity and finishes the splash so
                // Back from MainActivity does not return here, while the other callbacks are
                // empty.
                SplashScreenActivityT splashScreenActivityT = SplashScreenActivityT.this;
                Intent intent = new Intent(splashScreenActivityT, MainActivity.class);
                splashScreenActivityT.startActivity(intent);
                splashScreenActivityT.finish();
            }

            @Override
            public final void onAnimationRepeat(Animator animator) {
            }

            @Override
            public final void onAnimationStart(Animator animator) {
            }
        };
        lottieAnimationView.addAnimatorListener(animatorListener);
    }

}
