package backend;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvotec.toalk.ui.activities.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): starts the backend replacement and firebase-server on this machine,
 * launches the app's launcher activity in Robolectric, follows the activities it starts until the
 * app rests on one, then prints that screen (activity and visible texts) and draws it to
 * target/screenshots/start.png. Not a test: surefire runs it only when named (-Dtest=StartApp).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        String data = System.getProperty("toalk.data", "stubs/server/data/sample.json");
        BackendServer server = BackendServer.start(8765, new File(data));
        FirebaseServer firebase = FirebaseServer.start(8766);
        System.out.println("Backend replacement on http://localhost:" + server.port + "/ with " + data
                + "; firebase-server on http://localhost:" + firebase.port + "/");
        try {
            Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
            long end = System.currentTimeMillis() + 20000;
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Intent next = shadowOf(activity).getNextStartedActivity();
                if (next != null) {
                    Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                    activity = Robolectric.buildActivity(type, next).setup().get();
                    end = System.currentTimeMillis() + 5000;
                }
                Thread.sleep(50);
            }
            System.out.println("Screen: " + activity.getClass().getName());
            View decor = activity.getWindow().getDecorView();
            printTexts(decor);
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            File dir = new File("target/screenshots");
            dir.mkdirs();
            File png = new File(dir, "start.png");
            try (OutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Drawn to " + png.getAbsolutePath());
        } finally {
            firebase.stop();
            server.stop();
        }
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
