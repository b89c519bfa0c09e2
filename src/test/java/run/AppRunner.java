/*
 * run starts the BackendServer, calls show and shuts the server down in a finally, so a failure in
 * show still stops it. show resolves the intent from system properties, builds the activity
 * through setup and idles the main looper once. print then walks the decor view depth first, and
 * writePng draws the same view into a bitmap. GraphicsMode NATIVE makes Robolectric render real
 * pixels for that bitmap.
 */
package run;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import backend.BackendServer;
import org.robolectric.RuntimeEnvironment;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the backend stand-in and the app under Robolectric, as the README says: the launcher
 * activity, or the one named by
 * -Dapp.activity=<class> with extras -Dapp.extras=key=value,key=value; prints the activity shown,
 * the id and text of each visible view, and the next activity it starts; writes a PNG of the screen
 * to target/screen.png. Not part of the test suite (run it with -Dtest=AppRunner).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRunner {

    @Test
    public void run() throws Exception {
        BackendServer backend = BackendServer.start();
        try {
            show();
        } finally {
            backend.shutdown();
        }
    }

    private void show() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The empty default means no activity was named, and the launcher intent is used.
        String name = System.getProperty("app.activity", "");
        Intent intent = name.isEmpty()
                ? context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())
                : new Intent().setClassName(context, name);
        // With no app.extras the split gives one empty string, which the eq > 0 check skips, as it
        // skips pairs with no '=' or an empty key. Only the first '=' splits, so "q=a=b" gives key
        // q and value "a=b".
        for (String pair : System.getProperty("app.extras", "").split(",")) {
            int eq = pair.indexOf('=');
            if (eq > 0) intent.putExtra(pair.substring(0, eq), pair.substring(eq + 1));
        }
        // The class is loaded by the name in the intent's component so buildActivity can take it;
        // a class that is not an Activity fails here with ClassCastException.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // A single idle runs only tasks already queued, such as those posted during setup.
        ShadowLooper.idleMainLooper();

        System.out.println("activity shown: " + activity.getClass().getName());
        View root = activity.getWindow().getDecorView();
        print(root, "  ");
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        // A start whose intent has no component, such as an implicit one, also prints as none.
        System.out.println("next activity: " + (next == null || next.getComponent() == null
                ? "none" : next.getComponent().getClassName()));
        writePng(root, new File("target/screen.png"));
    }

    private static void print(View view, String indent) {
        // Invisible and gone views are skipped together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        String id = view.getId() == View.NO_ID ? "" : idName(view);
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        // Views with neither an id nor text print nothing, but their children are still visited
        // one indent deeper.
        if (!id.isEmpty() || !text.isEmpty()) {
            System.out.println(indent + view.getClass().getSimpleName() + (id.isEmpty() ? "" : " #" + id) + text);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent + "  ");
        }
    }

    private static String idName(View view) {
        try {
            // Ids made at run time have no resource entry, so the lookup throws
            // Resources.NotFoundException, a RuntimeException, and the number is printed instead.
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return Integer.toString(view.getId());
        }
    }

    private static void writePng(View root, File file) {
        try {
            // Before layout, width and height are 0, so a 1080×1920 canvas is used.
            int width = root.getWidth() > 0 ? root.getWidth() : 1080;
            int height = root.getHeight() > 0 ? root.getHeight() : 1920;
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(file)) {
                // PNG is lossless, so the quality value 100 is ignored.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screen: " + file.getPath());
        } catch (Throwable e) {
            System.out.println("screen: not drawn (" + e + ")");
        }
    }
}
