package com.dornerio.tbapp;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the program as a launcher would: Robolectric creates the manifest's application, the
 * MAIN/LAUNCHER activity is started and the main looper runs. The texts on screen go to
 * target/start/screen.txt and a picture of the screen to target/start/screen.png.
 * Run: mvn -B test -Dtest=StartRunner -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRunner {

    static Activity startLauncher() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().resolveActivity(main, 0);
        Class<? extends Activity> type = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, main).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static void collectTexts(View view, List<String> out) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        } else if (view.getContentDescription() != null) {
            out.add(view.getContentDescription().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collectTexts(group.getChildAt(i), out);
        }
    }

    @Test
    public void start() throws Exception {
        Activity activity = startLauncher();
        View root = activity.getWindow().getDecorView();
        File dir = new File("target/start");
        dir.mkdirs();

        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        File textFile = new File(dir, "screen.txt");
        try (PrintWriter writer = new PrintWriter(textFile, "UTF-8")) {
            writer.println("application: " + RuntimeEnvironment.getApplication().getClass().getName());
            writer.println("activity: " + activity.getClass().getName());
            for (String text : texts) writer.println(text);
        }

        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File picture = new File(dir, "screen.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen texts: " + textFile.getAbsolutePath());
        System.out.println("Screenshot:   " + picture.getAbsolutePath());
    }
}
