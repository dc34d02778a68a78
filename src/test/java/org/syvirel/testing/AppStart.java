package org.syvirel.testing;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.syvirel.app.dashboard.MainActivity;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command (not a test of the suite): starts the backend stand-in, then the app in
 * Robolectric from its launcher, follows the screens it opens, and writes the screen it reaches to
 * target/screen.png and its texts to the console. -Dsyvirel.user=E-MAIL starts logged in as that user
 * of the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        AppTestSupport.useStubServer();
        String user = System.getProperty("syvirel.user");
        if (user != null && !user.isEmpty()) {
            AppTestSupport.loginAs(user, "password", "Anna", "Example");
        }
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = launch(MainActivity.class, launcher);
        AppTestSupport.waitUntil("the first screen", () -> true);
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && next.getComponent() != null) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            activity = launch(type, next);
            AppTestSupport.waitUntil("the next screen", () -> true);
        }
        Thread.sleep(1000);
        AppTestSupport.waitUntil("the screen to settle", () -> true);

        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        File png = new File("target/screen.png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        List<String> texts = TestRides.texts(root);
        System.out.println("Screen: " + activity.getClass().getName() + " (" + png.getAbsolutePath() + ")");
        for (String text : texts) {
            System.out.println("  " + text);
        }
    }

    /** Like Android, an activity that finishes in onCreate goes no further in its life cycle. */
    private static Activity launch(Class<? extends Activity> type, Intent intent) {
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).create();
        if (!controller.get().isFinishing()) {
            controller.start().postCreate(null).resume().visible();
        }
        return controller.get();
    }
}
