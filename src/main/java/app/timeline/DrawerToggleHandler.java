/*
 * Handles a drawer-toggle callback from the timeline and ignores its argument. On phones it logs
 * timeline_drawer_opened and opens the main controller's drawer, but only if a controller and a
 * drawer exist. On tablets it acts only when the presenter's host is a MainActivity and the
 * tabletNavTab preference is on (default true). Then it opens the drawer if the binding has one,
 * or otherwise shows or hides the navigation view.
 */
package app.timeline;

import android.os.Bundle;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import app.analytics.AnalyticsTracker;
import app.main.MainController;
import app.ui2.BaseActivity;

import com.solvonex.mowen.albatross.Albatross;
import com.solvonex.mowen.albatross.main.MainActivity;

/**
 * Arity 1 matches the single ignored argument of Function1.
 */
public final class DrawerToggleHandler extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<Object, kotlin.Unit> {
    public final TimelinePresenter presenter;

    public DrawerToggleHandler(TimelinePresenter timelinePresenter) {
        super(1);
        this.presenter = timelinePresenter;
    }

    @Override
    public final kotlin.Unit invoke(Object obj) {
        TimelinePresenter timelinePresenter = this.presenter;
        if (!Albatross.tablet) {
            MainController mainController = timelinePresenter.timeline.navigator;
            if (mainController != null) {
                AnalyticsTracker analytics = mainController.getActivity().getAnalytics();
                // The event carries no parameters.
                Bundle bundle = Bundle.EMPTY;
                analytics.firebase.logEvent("timeline_drawer_opened", bundle);
                DrawerLayout drawerLayout = mainController.getBinding().drawer;
                if (drawerLayout != null) {
                    drawerLayout.openDrawer(8388611);
                }
            }
        } else {
            BaseActivity baseActivity = timelinePresenter.host;
            MainActivity mainActivity = null;
            // For any other host, mainActivity stays null and the tablet path does nothing.
            if (baseActivity instanceof MainActivity) {
                mainActivity = (MainActivity) baseActivity;
            }
            if (mainActivity != null) {
                if (Albatross.tablet && (mainActivity.getSettings().getPreferences().getBoolean("tabletNavTab", true))) {
                    if (mainActivity.getBinding().drawer != null) {
                        DrawerLayout drawerLayout = mainActivity.getBinding().drawer;
                        if (drawerLayout != null) {
                            drawerLayout.openDrawer(8388611);
                        }
                    } else {
                        View view = mainActivity.getBinding().navigation;
                        // z is true when navigation is not visible (0), so the next step shows it
                        // (0) or hides it with gone (8).
                        boolean z = !(mainActivity.getBinding().navigation.getVisibility() == 0);
                        int visibility;
                        if (z) {
                            visibility = 0;
                        } else {
                            visibility = 8;
                        }
                        view.setVisibility(visibility);
                    }
                }
            }
        }
        // Returns Unit to meet the Function1 contract.
        return kotlin.Unit.INSTANCE;
    }
}
