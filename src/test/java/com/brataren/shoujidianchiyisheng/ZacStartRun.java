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

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * The start (README): launches the manifest's launcher activity the way the phone does, follows the
 * screens it opens until they settle, prints what shows and saves target/screen.png. The app's stored
 * data is kept in target/zac-device between runs, so a second run is a later launch. -Dzac.click=a,b
 * taps the views with those ids one after another; -Dzac.fresh=true starts as a new install.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ZacStartRun extends ZacAppTestBase {

    private final File device = new File("target/zac-device");

    @Test
    public void start() throws Exception {
        File prefs = new File(RuntimeEnvironment.getApplication().getDataDir(), "shared_prefs");
        if (Boolean.getBoolean("zac.fresh")) zacCopy(new File(device, "none"), device);
        zacCopy(device, prefs);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity current = zacFollow(Robolectric.buildActivity(zacClass(launch), launch).setup().get());
        zacShow(current);
        for (String id : System.getProperty("zac.click", "").split(",")) {
            if (id.isEmpty()) continue;
            Dialog d = ShadowDialog.getLatestDialog();
            View root = d != null && d.isShowing() ? d.getWindow().getDecorView() : current.getWindow().getDecorView();
            View v = root.findViewById(current.getResources().getIdentifier(id, "id", current.getPackageName()));
            System.out.println("== tap " + id + (v == null ? ": not on screen" : ""));
            if (v == null) break;
            v.performClick();
            current = zacFollow(current);
            zacShow(current);
        }
        zacCopy(prefs, device);
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> zacClass(Intent i) throws ClassNotFoundException {
        return (Class<? extends Activity>) Class.forName(i.getComponent().getClassName());
    }

    /** Runs the looper and the network, and opens each screen that the current one starts. */
    private static Activity zacFollow(Activity a) throws Exception {
        for (int quiet = 0; quiet < 5; ) {
            zacRun(1000);
            Intent next = zacNext(a);
            if (next == null || next.getComponent() == null
                    || !next.getComponent().getPackageName().equals(a.getPackageName())) {
                quiet++;
                continue;
            }
            quiet = 0;
            a = Robolectric.buildActivity(zacClass(next), next).setup().get();
        }
        return a;
    }

    private static void zacShow(Activity a) throws Exception {
        System.out.println("== screen: " + a.getClass().getSimpleName() + (a.isFinishing() ? " (finishing)" : ""));
        System.out.println("   texts: " + zacTexts(a.getWindow().getDecorView()));
        View decor = a.getWindow().getDecorView();
        Bitmap bmp = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        decor.draw(canvas);
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) {
            View dv = d.getWindow().getDecorView();
            System.out.println("== dialog: " + d.getClass().getSimpleName());
            System.out.println("   texts: " + zacTexts(dv));
            canvas.drawColor(0x99000000);
            canvas.translate((bmp.getWidth() - dv.getWidth()) / 2f, (bmp.getHeight() - dv.getHeight()) / 2f);
            dv.draw(canvas);
        }
        if (ShadowToast.getTextOfLatestToast() != null) System.out.println("== toast: " + ShadowToast.getTextOfLatestToast());
        new File("target").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   saved target/screen.png (" + bmp.getWidth() + "x" + bmp.getHeight() + ")");
    }

    private static void zacCopy(File from, File to) throws Exception {
        if (to.exists()) for (File f : to.listFiles()) f.delete();
        to.mkdirs();
        File[] files = from.listFiles();
        if (files != null) for (File f : files) Files.copy(f.toPath(), new File(to, f.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
    }
}
