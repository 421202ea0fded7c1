/*
 * Shares a picture of an ImageView, together with a subject and text, through the system chooser.
 * shareContent starts a new thread that renders the view to a bitmap and writes it as a PNG under
 * the app's external Pictures folder. That thread then turns the file into a content URI with the
 * FileProvider authority package name plus .fileprovider and starts an ACTION_SEND chooser. After
 * the chooser is started, the ready listener is posted to the main thread. Each instance keeps the
 * activity given to getInstance.
 */
package net.cyritro.dynsymposium.utils.sharing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.caltemex.utils.logs.AppLog;
import com.caltemex.utils.texts.HtmlParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import net.cyritro.libuniversiacore.BitmapsUtils;

public class ShareUtils {

    /********************************
     * Constants
     ********************************/
    public static final String TAG = "ShareUtils";

    /********************************
     * Attributes
     ********************************/
    private Activity activity;

    /********************************
     * Public Methods
     ********************************/
    public static ShareUtils getInstance(Activity activity) {
        // Each caller gets its own instance, so a running share keeps its own activity and no
        // activity is held in a static field.
        ShareUtils shareUtils = new ShareUtils();
        shareUtils.activity = activity;
        return shareUtils;
    }

    public interface ShareReadyListener{
        void onReadyToShare();
    }

    public void shareContent(String chooserTitle, String text, String subject, ImageView image, ShareReadyListener readyCallback){
        Thread shareT = new Thread(() -> shareImage(image, subject, text, chooserTitle, readyCallback));
        shareT.start();
    }

    private void shareImage(ImageView image, String subject, String text, String chooserTitle, ShareReadyListener readyCallback){
        image.buildDrawingCache(true);
        // Spaces become underscores and the result is cut to half the subject length. For example,
        // Opening Talk, 12 characters, gives opening_talk and then openin, so the file is
        // share_image_openin.png.
        String shortSubject = subject.replace(" ", "_").toLowerCase().substring(0, subject.length()/2);
        String imageFilename = "share_image_" + shortSubject + ".png";
        Uri bmpUri = saveBitmapAndGetUri(activity.getApplicationContext(), imageFilename, image, activity.getPackageName());
        Intent shareIntent = buildShareIntent(subject, text, bmpUri);
        activity.startActivity(Intent.createChooser(shareIntent, chooserTitle));
        // Posted through the main looper, so the listener runs on the UI thread even though this
        // method runs on the worker thread.
        new Handler(Looper.getMainLooper()).post(readyCallback::onReadyToShare);
    }

    private Intent buildShareIntent(String subject, String text, @Nullable Uri bmpUri){
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        // Put subject and text
        HtmlParser.TextViewParams subjectParams = new HtmlParser.TextViewParams("symposium", "", subject, "");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, HtmlParser.setTextViewHTML(subjectParams, activity, true));
        HtmlParser.TextViewParams textParams = new HtmlParser.TextViewParams("symposium", "", "", text);
        shareIntent.putExtra(Intent.EXTRA_TEXT, HtmlParser.setTextViewHTML(textParams, activity, true));
        // Put image and permissions
        if (bmpUri != null) {
            try {
                shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
            } catch (Exception onlyTextToShareEx){
                AppLog.e(TAG, "getShareIntent: " + onlyTextToShareEx.getMessage());
            }
        }
        // Lets the app picked in the chooser read the content URI it receives.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return shareIntent;
    }

    @Nullable
    private Uri saveBitmapAndGetUri(Context context, String filename, ImageView image, String fileProviderPackage){
        Bitmap imageBmp = BitmapsUtils.createBitmapFromView(image, 0, 0);
        Uri bmpUri = null;
        try {
            // First, write image as png
            File pngFile = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), filename);
            // The file is rewritten on every share, so a reused name always holds the current
            // picture.
            try (FileOutputStream out = new FileOutputStream(pngFile)) {
                // PNG is lossless, so Bitmap.compress ignores the quality value of 70 here.
                imageBmp.compress(Bitmap.CompressFormat.PNG, 70, out);
            }
            // Second, get its uri
            bmpUri = FileProvider.getUriForFile(context,fileProviderPackage + ".fileprovider", pngFile);
        } catch (IOException e) {
            AppLog.e(TAG, "getLocalImageUri: " + e.getMessage());
        }
        // Stays null when writing the file fails with an IOException, and buildShareIntent then
        // leaves out the stream extra.
        return bmpUri;
    }

}
