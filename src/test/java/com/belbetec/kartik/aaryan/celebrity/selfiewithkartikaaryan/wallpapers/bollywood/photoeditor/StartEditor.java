package com.belbetec.kartik.aaryan.celebrity.selfiewithkartikaaryan.wallpapers.bollywood.photoeditor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The host's part of a start (not a test): launches the manifest's launcher activity, answers
 * its photo request with the file -Dphoto names, as a gallery would, opens the editor it starts
 * and writes a PNG of the editor's screen.
 * Run: mvn test -Dtest=StartEditor -Dphoto=FILE
 */
@RunWith(RobolectricTestRunner.class)
public class StartEditor {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Class names come from the manifest and the started intents, so the run follows whatever
        // the app launches instead of naming its activities.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        ShadowActivity shadow = shadowOf(Robolectric.buildActivity(launcher, launch).setup().get());
        Intent request = shadow.getNextStartedActivity();
        // -Dphoto must be given. Without it getProperty returns null and new File(null) throws.
        shadow.receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(System.getProperty("photo")))));
        Intent editor = shadow.getNextStartedActivity();
        Class<? extends Activity> editorClass = Class.forName(editor.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through resume and makes it visible, so the decor view is
        // laid out with a size to draw.
        View screen = Robolectric.buildActivity(editorClass, editor).setup().get().getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // Relative to the working directory, which is where mvn was run.
        File out = new File("target/editor-screen.png").getAbsoluteFile();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Editor screen: " + out);
    }
}
