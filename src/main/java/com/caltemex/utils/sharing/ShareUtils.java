/*
 * Shares an ImageView's picture through the system chooser, with or without a title and
 * description. shareContent starts a worker thread that renders the view to a PNG in the app's
 * external Pictures directory and exposes it through a FileProvider URI. The thread then builds
 * the share intent, launches the chooser and posts the listener callback to the main thread.
 * deleteRecursive removes such files and is used by DeleteTempSharedFilesThread.
 */
package com.caltemex.utils.sharing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import androidx.core.app.ShareCompat;
import androidx.core.content.FileProvider;

import com.caltemex.utils.logs.AppLog;
import com.caltemex.utils.texts.HtmlParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

import net.cyritro.libuniversiacore.BitmapsUtils;

/**
 * Each getInstance call gives a new instance, so a running share keeps its own activity.
 */
public class ShareUtils {

    public static final String TAG = "ShareUtils";

    private Activity activity;

    public static ShareUtils getInstance(Activity activity) {
        ShareUtils shareUtils = new ShareUtils();
        shareUtils.activity = activity;

        return shareUtils;
    }

    private Intent buildShareIntent(ShareItem shareItem, Uri uri, Boolean... copyText) {
        Intent shareIntent;

        // Only the presence of an argument is checked, never its value, so passing false still
        // gives the image-only intent. With no argument the varargs array is empty, not null.
        if (copyText != null && copyText.length > 0) {
            shareIntent = ShareCompat.IntentBuilder.from(activity)
                    .setType("image/*")
                    .setStream(uri)
                    .getIntent();
        } else {
            String itemTitle;
            if (shareItem.getItemTitle() != null) {
                // The title and description go through HtmlParser.setTextViewHTML, and the string
                // form of its result is what gets shared. Null fields stay null.
                itemTitle = HtmlParser.setTextViewHTML(new HtmlParser.TextViewParams("notification", shareItem.getItemId(), shareItem.getItemTitle(), shareItem.getItemTitle()), activity, false).toString();
            } else itemTitle = null;

            String itemDesc;
            if (shareItem.getItemDesc() != null) {
                itemDesc = HtmlParser.setTextViewHTML(new HtmlParser.TextViewParams("notification", shareItem.getItemId(), shareItem.getItemDesc(), shareItem.getItemDesc()), activity, false).toString();
            } else itemDesc = null;

            //For text and image received
            shareIntent = ShareCompat.IntentBuilder.from(activity)
                    .setType("*/*")
                    .setStream(uri)
                    .setSubject(itemTitle)
                    .setText(itemDesc)
                    .getIntent();
        }
        // Lets the receiving app read the FileProvider URI, which it could not otherwise open.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return shareIntent;
    }

    /** Call to share the ItemDetail content.
     * @param chooserTitle this is the Title that will appear in the ShareComponent dialog.
     * @param shareItem the item to Share.
     * @param view the image view whose content is shared.
     * @param listener an interface callback.
     * @param copyText if given, only the image is shared; otherwise the title and description are shared too.
     * */
    public void shareContent(String chooserTitle, ShareItem shareItem, ImageView view, ShareReadyListener listener, Boolean... copyText) {
        // Returns at once. Writing the image, building the intent and launching the chooser all
        // happen on the new thread, and the listener fires later.
        new Thread(() -> shareImage(view, shareItem, copyText, chooserTitle, listener)).start();
    }

    private void shareImage(ImageView image, ShareItem shareItem, Boolean[] copyText, String chooserTitle, ShareReadyListener listener) {
        image.buildDrawingCache(true);
        // The file name comes from the title, so items with the same title reuse one file, and a
        // null title gives "null.png".
        String imageName = shareItem.getItemTitle() + ".png";

        // If writing the file fails, getLocalImageUri returns null and the intent carries a null
        // stream.
        Intent shareIntent = buildShareIntent(shareItem, getLocalImageUri(activity.getApplicationContext(), imageName, image, "com.caltemex.upsa.fileprovider"), copyText);
        activity.startActivity(Intent.createChooser(shareIntent, chooserTitle));
        // Posting to the main looper makes onReadyToShare run on the UI thread after the chooser
        // has been started.
        new Handler(Looper.getMainLooper()).post(listener::onReadyToShare);
    }

    private Uri getLocalImageUri(Context context, String imageName, ImageView image, String fileProviderAuthorities) {
        Bitmap bmIcon = BitmapsUtils.createBitmapFromView(image, 0, 0);
        File imagesPath = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), imageName);
        Uri uri = null;
        try {
            // The file is rewritten on every share, so a reused name holds the current picture.
            // Old images go away when DeleteTempSharedFilesThread clears the directory.
            try (FileOutputStream fileOutputStream = new FileOutputStream(imagesPath)) {
                bmIcon.compress(Bitmap.CompressFormat.PNG, 75, fileOutputStream);
            }
            // getUriForFile throws IllegalArgumentException if the authority or the file's
            // directory is not configured for that provider.
            uri = FileProvider.getUriForFile(context, fileProviderAuthorities, imagesPath);
        } catch (IOException e) {
            AppLog.e(TAG, "getLocalImageUri: " + e.getMessage());
        }

        return uri;
    }

    /**
     * Depth-first, so children are deleted before their parent, because a non-empty directory
     * cannot be removed. Null input does nothing, and a failed deletion is logged while the walk
     * goes on.
     */
    public void deleteRecursive(File fileOrDirectory) {
        if(fileOrDirectory != null) {
            if (fileOrDirectory.isDirectory()) {
                // listFiles returns null when a directory cannot be listed. Its children then
                // remain, and deleting the directory below fails and is logged.
                if(fileOrDirectory.listFiles() != null) {
                    for (File child : fileOrDirectory.listFiles()) {
                        deleteRecursive(child);
                    }
                }
            }
            try {
                Files.deleteIfExists(fileOrDirectory.toPath());
            } catch (Throwable e) {
                AppLog.e(TAG, "deleteRecursive: " + e.getMessage());
            }
        }
    }

    public interface ShareReadyListener {
        void onReadyToShare();
    }

    /**
     * Immutable data for one share. The id is passed to HtmlParser, the title names the image file
     * and becomes the subject, and the description becomes the text.
     */
    public static class ShareItem {
        private final int itemId;
        private final String itemTitle;
        private final String itemDesc;

        public ShareItem (int itemId, String itemTitle, String itemDesc) {
            this.itemId = itemId;
            this.itemTitle = itemTitle;
            this.itemDesc = itemDesc;
        }

        public int getItemId() {
            return itemId;
        }

        public String getItemTitle() {
            return itemTitle;
        }

        public String getItemDesc() {
            return itemDesc;
        }
    }
}
