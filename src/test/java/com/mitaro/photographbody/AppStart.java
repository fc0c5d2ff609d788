/*
 * Launches the app's launcher activity under Robolectric against the server from StandInTest,
 * optionally announcing a newer version first. It then reports where startup ends: the next
 * activity's texts, a dialog's texts, or the latest toast.
 */
package com.mitaro.photographbody;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): launches the manifest's launcher activity against the stand-in server and prints the
 * screen the app lands on. Not a test: surefire runs it only when named with -Dtest=AppStart.
 */
public class AppStart extends StandInTest {

    @Test
    public void start() throws Exception {
        String version = System.getProperty("standin.version");
        // With -Dstandin.version set, the server offers that version code with a download URL on
        // itself, so the launcher's update path runs.
        if (version != null) server.publishVersion(Integer.parseInt(version), 0, server.url() + "/update.apk");
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The activity class named in the manifest's launch intent is built and passed through
        // setup, which creates, starts and resumes it.
        Activity splash = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup().get();
        System.out.println("Launched " + splash.getClass().getSimpleName() + " (stand-in at " + server.url() + ")");
        // Waits until the splash starts another activity, shows a dialog or shows a toast,
        // whichever comes first.
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null || ShadowDialog.getLatestDialog() != null
                || ShadowToast.getTextOfLatestToast() != null);
        // A started activity takes precedence over a dialog, and a dialog over a toast.
        Intent next = shadowOf(splash).getNextStartedActivity();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (next != null) {
            Activity landed = start(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
            System.out.println("Landed on " + landed.getClass().getSimpleName() + ": " + texts(landed.getWindow().getDecorView()));
        } else if (dialog != null) {
            System.out.println("Dialog on " + splash.getClass().getSimpleName() + ": " + texts(dialog.getWindow().getDecorView()));
        } else {
            System.out.println("Stayed on " + splash.getClass().getSimpleName() + ", toast: " + ShadowToast.getTextOfLatestToast());
        }
    }
}
