/*
 * Launches the app's launcher activity as a device would, follows every screen it opens, prints
 * what each screen shows and saves a PNG of it. Before launch, start() reads a serialized map from
 * target/zac-device/prefs.bin back into SPUtils, unless zac.fresh is set, and after all taps it
 * writes SPUtils back to the same file, so each run continues from the previous one's preferences.
 * zacFollow keeps running the looper and opening each in-package activity the current one starts,
 * until five quiet rounds pass in a row. zacShow prints the screen, any showing dialog and the
 * latest toast, and draws them into target/screen.png.
 */
package com.brataren.shoujidianchiyisheng;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.blankj.utilcode.util.SPUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (README): launches the manifest's launcher activity the way the phone does, follows the
 * screens it opens until they settle, prints what shows and saves target/screen.png. The app's stored
 * data is kept in target/zac-device between runs, so a second run is a later launch. -Dzac.click=a,b
 * taps the views with those ids one after another; -Dzac.fresh=true starts as a new install.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ZacStartRun extends ZacAppTestBase {

    /**
     * Shared by the restore at the start of start() and the save at its end; the relative path
     * resolves against the working directory.
     */
    private final File device = new File("target/zac-device");

    @Test
    public void start() throws Exception {
        File stored = new File(device, "prefs.bin");
        // Boolean.getBoolean is true only when the system property zac.fresh equals "true",
        // ignoring case; any other value restores the stored preferences.
        if (stored.exists() && !Boolean.getBoolean("zac.fresh")) {
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(stored))) {
                for (Map.Entry<?, ?> e : ((Map<?, ?>) in.readObject()).entrySet()) {
                    String k = (String) e.getKey();
                    Object v = e.getValue();
                    // Values are put back with the typed put that matches their runtime type, so
                    // later typed gets read them the same way; any other type, such as a String
                    // set, is stored as its String.valueOf text.
                    if (v instanceof Boolean) SPUtils.getInstance().put(k, (Boolean) v);
                    else if (v instanceof Integer) SPUtils.getInstance().put(k, (Integer) v);
                    else if (v instanceof Long) SPUtils.getInstance().put(k, (Long) v);
                    else if (v instanceof Float) SPUtils.getInstance().put(k, (Float) v);
                    else SPUtils.getInstance().put(k, String.valueOf(v));
                }
            }
        }
        // The launch intent must name a component, because zacClass reads getComponent() to load
        // the activity class.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // setup() takes the activity through create, start and resume; zacFollow then replaces it
        // with whatever screen it goes on to open.
        Activity current = zacFollow(Robolectric.buildActivity(zacClass(launch), launch).setup().get());
        zacShow(current);
        // Splitting "" yields one empty entry, so with no zac.click the loop runs once and skips
        // it; blank entries as in "a,,b" are skipped too.
        for (String id : System.getProperty("zac.click", "").split(",")) {
            if (id.isEmpty()) continue;
            Dialog d = ShadowDialog.getLatestDialog();
            // A showing dialog is searched first, because its views live in the dialog's own
            // window, not in the activity's decor view.
            View root = d != null && d.isShowing() ? d.getWindow().getDecorView() : current.getWindow().getDecorView();
            View v = root.findViewById(current.getResources().getIdentifier(id, "id", current.getPackageName()));
            System.out.println("== tap " + id + (v == null ? ": not on screen" : ""));
            // A missing id stops the loop, so the ids after it are never tapped.
            if (v == null) break;
            v.performClick();
            // Follows again so that a screen opened by the tap becomes current before it is shown.
            current = zacFollow(current);
            zacShow(current);
        }
        device.mkdirs();
        // SPUtils contents are copied into a HashMap so that the object written to the stream is
        // Serializable.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(stored))) {
            out.writeObject(new HashMap<>(SPUtils.getInstance().getAll()));
        }
    }

    /**
     * Loads the activity class by the component's class name; the unchecked cast assumes the
     * component is an Activity.
     */
    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> zacClass(Intent i) throws ClassNotFoundException {
        return (Class<? extends Activity>) Class.forName(i.getComponent().getClassName());
    }

    /** Runs the looper and the network, and opens each screen that the current one starts. */
    private static Activity zacFollow(Activity a) throws Exception {
        // quiet counts consecutive one-second rounds in which no in-package screen was started,
        // and an opened screen resets it to 0; with a start in round 2, the loop runs 2 + 5 = 7
        // rounds.
        for (int quiet = 0; quiet < 5; ) {
            zacRun(1000);
            Intent next = zacNext(a);
            // Intents with no component or aimed at another package, such as a browser or system
            // page, count as quiet and are not opened; the current activity stays.
            if (next == null || next.getComponent() == null
                    || !next.getComponent().getPackageName().equals(a.getPackageName())) {
                quiet++;
                continue;
            }
            quiet = 0;
            // The new activity becomes current; the previous one is not destroyed here.
            a = Robolectric.buildActivity(zacClass(next), next).setup().get();
        }
        return a;
    }

    private static void zacShow(Activity a) throws Exception {
        System.out.println("== screen: " + a.getClass().getSimpleName() + (a.isFinishing() ? " (finishing)" : ""));
        System.out.println("   texts: " + zacTexts(a.getWindow().getDecorView()));
        if (shadowOf(a).getLastRequestedPermission() != null) System.out.println("   asks for: " + String.join(", ", shadowOf(a).getLastRequestedPermission().requestedPermissions));
        View decor = a.getWindow().getDecorView();
        // Width and height are clamped to at least 1, because createBitmap rejects zero sizes,
        // which a decor view that has not been laid out reports.
        Bitmap bmp = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        decor.draw(canvas);
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) {
            View dv = d.getWindow().getDecorView();
            System.out.println("== dialog: " + d.getClass().getSimpleName());
            System.out.println("   texts: " + zacTexts(dv));
            // Dims the screen behind the dialog with a translucent black.
            canvas.drawColor(0x99000000);
            // Centres the dialog: with a 1080-pixel-wide bitmap and an 800-pixel dialog the offset
            // is (1080 - 800) / 2 = 140.
            canvas.translate((bmp.getWidth() - dv.getWidth()) / 2f, (bmp.getHeight() - dv.getHeight()) / 2f);
            dv.draw(canvas);
        }
        if (ShadowToast.getTextOfLatestToast() != null) System.out.println("== toast: " + ShadowToast.getTextOfLatestToast());
        // Each call overwrites screen.png, so after a run the file holds only the last screen
        // shown.
        new File("target").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   saved target/screen.png (" + bmp.getWidth() + "x" + bmp.getHeight() + ")");
    }
}
