package com.belbetec.kartik.aaryan.celebrity.selfiewithkartikaaryan.wallpapers.bollywood.photoeditor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.IOException;
import java.io.InputStream;

/**
 * The app's start: asks for a photo, keeps it here for Men_Suit_Activity and opens the editor.
 */
public class Man_Suit_Image extends Activity {
    private static final int PICK_IMAGE = 1;
    /**
     * Static, so the editor can read the photo after this activity has finished. It is set just
     * before the editor is started.
     */
    public static Bitmap image;
    public static Uri imgUri;

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, PICK_IMAGE);
    }

    /**
     * A picked photo is decoded and the editor opened; a cancelled pick only finishes.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            imgUri = data.getData();
            try (InputStream inputStream = getContentResolver().openInputStream(imgUri)) {
                // decodeStream gives null for data that is not an image, and the editor is still
                // started then.
                image = BitmapFactory.decodeStream(inputStream);
                startActivity(new Intent(this, Men_Suit_Activity.class));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Always reached, whether the pick succeeds, is cancelled or fails to read, so this
        // activity never stays open.
        finish();
    }
}
