// Stand-in for com.yalantis.ucrop.UCropActivity (the uCrop library is not served by the registry here): a crop screen
// without controls. It cuts the largest piece of the asked aspect ratio from the middle of the source image (the whole
// image when no ratio is asked), writes it as JPEG to the destination uri and finishes at once with that uri, or with
// UCrop.RESULT_ERROR and the error. It must be declared in the app's manifest.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {

    public static final int SCALE = 1;
    public static final int ROTATE = 2;
    public static final int ALL = 3;

    private static final String TAG = "UCropActivity";
    private static final int MAX_SIDE_PX = 2048;
    private static final int JPEG_QUALITY = 90;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri input = intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        Uri output = intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        float ratioX = intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0);
        float ratioY = intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0);
        try {
            if (input == null || output == null) {
                throw new IllegalArgumentException("Both input and output Uri must be specified");
            }
            Bitmap source = decode(input);
            Bitmap cropped = cropToRatio(source, ratioX, ratioY);
            write(cropped, output);
            // The result here holds only the output uri, unlike uCrop's UCropActivity, which also
            // puts the crop's aspect ratio, its width and height and its x and y offset. Anything
            // that reads those values from the result gets nothing from this stub.
            setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        } catch (Exception e) {
            Log.e(TAG, "crop failed", e);
            setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, e));
        }
        finish();
    }

    private Bitmap decode(Uri uri) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = openInput(uri)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > MAX_SIDE_PX) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap;
        try (InputStream in = openInput(uri)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        if (bitmap == null) {
            throw new IOException("Cannot decode image: " + uri);
        }
        return bitmap;
    }

    private static boolean isFile(Uri uri) {
        return "file".equals(uri.getScheme()) && uri.getPath() != null;
    }

    private static Bitmap cropToRatio(Bitmap bitmap, float ratioX, float ratioY) {
        if (ratioX <= 0 || ratioY <= 0) {
            return bitmap;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int cropWidth = width;
        int cropHeight = Math.round(width * ratioY / ratioX);
        if (cropHeight > height) {
            cropHeight = height;
            cropWidth = Math.round(height * ratioX / ratioY);
        }
        return Bitmap.createBitmap(bitmap, (width - cropWidth) / 2, (height - cropHeight) / 2, cropWidth, cropHeight);
    }

    private InputStream openInput(Uri uri) throws IOException {
        if (isFile(uri)) {
            return new FileInputStream(uri.getPath());
        }
        return getContentResolver().openInputStream(uri);
    }

    private void write(Bitmap bitmap, Uri uri) throws IOException {
        OutputStream stream;
        if (isFile(uri)) {
            File file = new File(uri.getPath());
            File parent = file.getParentFile();
            if (parent != null && !parent.exists() && !parent.mkdirs()) {
                throw new IOException("Cannot create folder " + parent);
            }
            stream = new FileOutputStream(file);
        } else {
            stream = getContentResolver().openOutputStream(uri);
        }
        try (OutputStream out = stream) {
            if (out == null) {
                throw new IOException("Cannot write to " + uri);
            }
            bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
        }
    }
}
