package com.app.ugooslauncher;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.BatteryManager;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowPackageManager;

import java.time.Duration;

/**
 * The host's part that a box does and Robolectric does not: installed launcher apps, the sticky
 * battery broadcast, and starting the home screen through the manifest's launcher intent.
 */
final class Host {

    private Host() {
    }

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Installs a package with one launcher activity, labelled and with a plain coloured icon.
     */
    static void installApp(String packageName, String label) {
        ApplicationInfo application = new ApplicationInfo();
        application.packageName = packageName;
        application.nonLocalizedLabel = label;
        ActivityInfo activity = new ActivityInfo();
        activity.packageName = packageName;
        activity.name = packageName + ".Main";
        activity.nonLocalizedLabel = label;
        activity.applicationInfo = application;
        activity.exported = true;
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = application;
        ShadowPackageManager packages = shadowOf(context().getPackageManager());
        packages.installPackage(info);
        packages.addOrUpdateActivity(activity);

        ComponentName component = new ComponentName(packageName, activity.name);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(component, launcher);
        packages.setUnbadgedApplicationIcon(packageName,
                new ColorDrawable(0xFF404040 | packageName.hashCode()));
    }

    static void removeApp(String packageName) {
        shadowOf(context().getPackageManager()).removeActivity(new ComponentName(packageName, packageName + ".Main"));
        shadowOf(context().getPackageManager()).removePackage(packageName);
    }

    static void battery(int percent) {
        context().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, percent).putExtra(BatteryManager.EXTRA_SCALE, 100));
    }

    /**
     * Starts the activity that the manifest's launcher intent names, gives it window focus and
     * lets the wheel settle. Frames come only as the fake clock advances, so a wheel that never
     * settles fails a test instead of hanging it.
     */
    @SuppressWarnings("unchecked")
    static ActivityController<HomeActivity> startHome() throws ClassNotFoundException {
        ShadowChoreographer.setPaused(true);
        Intent launch = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        Class<HomeActivity> home = (Class<HomeActivity>) Class.forName(launch.getComponent().getClassName());
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(home, launch).setup();
        idle(100);
        controller.windowFocusChanged(true);
        idle(500);
        return controller;
    }

    /**
     * Runs the main looper for that many milliseconds of the fake clock, a frame at a time.
     */
    static void idle(long millis) {
        for (long done = 0; done < millis; done += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(16, millis - done)));
        }
    }
}
