// Stand-in for the guillotine menu animation library (not served): the menu swings in from -90 to 0
// degrees about its top-left corner when the content's hamburger is clicked, and out again, then
// hides, when its own hamburger is clicked.
package com.guillotine.menu.animation.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

public class GuillotineMenuAnimation {

    private static final long DURATION = 400L;

    private final View menu;
    private final View menuHamburger;
    private final View contentHamburger;
    private View actionBarView;
    private long startDelay;
    private boolean closedOnStart;

    public GuillotineMenuAnimation(View menu, View menuHamburger, View contentHamburger) {
        this.menu = menu;
        this.menuHamburger = menuHamburger;
        this.contentHamburger = contentHamburger;
    }

    public void setStartDelay(long startDelay) {
        this.startDelay = startDelay;
    }

    public void setActionBarView(View actionBarView) {
        this.actionBarView = actionBarView;
    }

    public void setClosedOnStart(boolean closedOnStart) {
        this.closedOnStart = closedOnStart;
    }

    public void build() {
        menu.setPivotX(0);
        menu.setPivotY(0);
        if (closedOnStart) {
            menu.setVisibility(View.GONE);
            menu.setRotation(-90);
        }
        contentHamburger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open();
            }
        });
        menuHamburger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
    }

    private void open() {
        menu.setVisibility(View.VISIBLE);
        if (actionBarView != null) {
            actionBarView.setVisibility(View.INVISIBLE);
        }
        ObjectAnimator animator = ObjectAnimator.ofFloat(menu, "rotation", -90, 0).setDuration(DURATION);
        animator.setStartDelay(startDelay);
        animator.start();
    }

    private void close() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(menu, "rotation", 0, -90).setDuration(DURATION);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                menu.setVisibility(View.GONE);
                if (actionBarView != null) {
                    actionBarView.setVisibility(View.VISIBLE);
                }
            }
        });
        animator.start();
    }
}
