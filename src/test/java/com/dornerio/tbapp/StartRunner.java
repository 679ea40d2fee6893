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
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;

import app.login.BaseLoginActivity;
import app.network2.SignUpRequest;
import app.prefs.AppPrefs;
import com.dornerio.tbapp.network.ServerAddress;
import com.dornerio.tbapp.ui.v2.login.activity.LoginActivityV2;

import okhttp3.mockwebserver.MockWebServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.DataFolderDispatcher;
import server.Online;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the program as a launcher would: Robolectric creates the manifest's application, the
 * MAIN/LAUNCHER activity is started and the main looper runs, its clock running while it waits; the
 * device is online. The texts on screen (a Compose page's from its semantics) go to
 * target/start/screen.txt and a picture of the screen to target/start/screen.png.
 * Run: mvn -B test -Dtest=StartRunner -Dsurefire.failIfNoSpecifiedTests=false
 * With -Dstart.data=FOLDER the program talks to the server stand-in answering from FOLDER;
 * -Dstart.signedIn=true first signs in through the program's sign-in screen, against the stand-in;
 * -Dstart.activity=CLASS -Dstart.extras=key=value,... starts that activity instead of the launcher
 * (true and false are boolean extras, other values strings).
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
        if (view instanceof ViewRootForTest) {
            collectSemantics(((ViewRootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode(), out);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collectTexts(group.getChildAt(i), out);
        }
    }

    /** The texts and content descriptions of a Compose page's semantics nodes. */
    static void collectSemantics(SemanticsNode node, List<String> out) {
        List<AnnotatedString> text = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
        List<String> description = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getContentDescription());
        if (text != null) for (AnnotatedString line : text) out.add(line.getText());
        else if (description != null) out.addAll(description);
        for (SemanticsNode child : node.getChildren()) collectSemantics(child, out);
    }

    /** The server stand-in answering from the folder data, with the program pointed at it. */
    static MockWebServer startServer(String data) throws IOException {
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new DataFolderDispatcher(new File(data)));
        server.start();
        System.setProperty(ServerAddress.SETTING, server.url("/").toString());
        return server;
    }

    /**
     * Signs in as the sign-in screen does once Google has handed it a token: its login request and
     * student request go to the stand-in, and the screen stores the signed-in student.
     */
    static void signIn(MockWebServer server) throws InterruptedException {
        BaseLoginActivity login = Robolectric.buildActivity(LoginActivityV2.class).setup().get();
        new SignUpRequest(login).loginWithSocialToken(login.getClass().getSimpleName(), "gplus", "start",
                AppPrefs.getReferrer(), null);
        settle(server);
    }

    /** The activity that name names, started with the extras key=value,... */
    static Activity startNamed(String name, String extras) throws ClassNotFoundException {
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), name);
        for (String pair : extras == null || extras.isEmpty() ? new String[0] : extras.split(",")) {
            String key = pair.substring(0, pair.indexOf('='));
            String value = pair.substring(pair.indexOf('=') + 1);
            if (value.equals("true") || value.equals("false")) intent.putExtra(key, Boolean.parseBoolean(value));
            else intent.putExtra(key, value);
        }
        return Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
    }

    /**
     * Runs the main looper, its clock going on as the wait's (so Compose pages compose and delayed
     * work runs), until the stand-in has had no new request for a while (20 s at most).
     */
    static void settle(MockWebServer server) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        long quietSince = System.currentTimeMillis();
        int seen = -1;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (server.getRequestCount() != seen) {
                seen = server.getRequestCount();
                quietSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - quietSince > 1500) {
                break;
            }
            Thread.sleep(50);
        }
    }

    /** An activity that finished and started another (the launcher for a signed-in user) hands on to it. */
    static Activity follow(Activity activity) throws ClassNotFoundException {
        Intent next;
        while (activity.isFinishing() && (next = shadowOf(activity).getNextStartedActivity()) != null) {
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    @Test
    public void start() throws Exception {
        String data = System.getProperty("start.data");
        Online.mark();
        MockWebServer server = data == null ? null : startServer(data);
        try {
            if (server != null && Boolean.getBoolean("start.signedIn")) signIn(server);
            String named = System.getProperty("start.activity");
            Activity activity = named == null ? follow(startLauncher()) : startNamed(named, System.getProperty("start.extras"));
            if (server != null) settle(server);
            writeScreen(activity);
        } finally {
            if (server != null) {
                System.clearProperty(ServerAddress.SETTING);
                server.shutdown();
            }
        }
    }

    static void writeScreen(Activity activity) throws IOException {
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
