/*
 * Shows the detail of one challenge, built from intent extras, and handles the Android work its
 * fragments ask for: the storage permission and delayed sharing, permission results for camera and
 * gallery, and activity results that carry a photo. Gallery picks are decoded, previewed in the
 * fragment tagged ChallPhotoAnswerFrag and copied to a uniquely named file. Camera captures are
 * reoriented from EXIF on a worker thread, rewritten next to the original and handed back on the
 * UI thread. The photo fragment is looked up again by tag on each result, and its image path is
 * the shared state that every step reads and rewrites.
 */
package com.caltemex.features.challenges.activities.mvvm.view;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.exifinterface.media.ExifInterface;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.caltemex.R;
import com.caltemex.databinding.ActivityChallengeDetailBinding;
import com.caltemex.features.base.BaseActivity;
import com.caltemex.features.challenges.fragments.mvvm.view.ChallengeActiveDetailFragment;
import com.caltemex.features.challenges.fragments.mvvm.view.ChallengesPhotoAnswerFragment;
import com.caltemex.global.datamodels.UserInfoDataModel;
import com.caltemex.global.models.Challenge;
import com.caltemex.utils.logs.AppLog;
import com.caltemex.utils.navigation.NavigationManager;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;
import com.caltemex.utils.secure.ciphers.Permissions;
import com.caltemex.utils.sharing.ShareUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.inject.Inject;

import net.cyritro.libuniversiacore.BitmapsUtils;
import net.cyritro.libuniversiacore.FileUtils;
import net.cyritro.libuniversiacore.PermissionUtils;
import net.cyritro.libuniversiacore.StringUtils;

public class ChallengeDetailActivity extends BaseActivity implements FragmentManager.OnBackStackChangedListener {
	
	// Constants
	public static final String TAG = "ChallengeDetailActivity";
	/**
	 * Extra key for the parcelable Challenge that readIntentExtras reads. The detail fragment
	 * receives the result, which stays null when the key is absent.
	 */
	public static final String CHALLENGES_SELECTED_KEY = "CHALLENGES_DETAIL_KEY";
	public static final String CHALLENGE_ID_KEY = "CHALLENGE_ID_KEY";
	public static final String CHALLENGE_ORIGIN = "CHALLENGE_ORIGIN";
	/**
	 * The value 120 is also the gallery permission request code in onRequestPermissionsResult, so
	 * both callbacks use it, each through its own channel.
	 */
	public static final int GALLERY_PICK_REQUEST_CODE = 120;
	public static final int CAMERA_CAPTURE_REQUEST_CODE = 130;
	
	// Fragments
	private ChallengesPhotoAnswerFragment photoAnswerFragment;
	/**
	 * Both come from intent extras and are passed to ChallengeActiveDetailFragment. The challenge
	 * field also feeds the share retry and buildImageFileName.
	 */
	private Challenge challenge;
	private String challengeId;
	
	/**
	 * Kept so that the share can be retried with the same image view after the permission request
	 * returns code 110.
	 */
	private ImageView shareImageView;
	
	@Inject
	Context appContext;
	
	/**
	 * Set only after a gallery image is copied. deleteFixedFinalTempImage deletes this file; the
	 * file written by fixImageOrientation is not tracked here.
	 */
	private Path capturedImagePath;
	private ActivityChallengeDetailBinding binding;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = DataBindingUtil.setContentView(this,
				R.layout.activity_challenge_detail);
		getSupportFragmentManager().addOnBackStackChangedListener(this);
		// Extras must be read before initActivity, because the detail fragment is created from
		// challenge and challengeId.
		readIntentExtras();
		initActivity();
	}
	
	// Initializations
	private void initActivity() {
		showDetailActiveChallenge();
	}
	
	public void showDetailActiveChallenge() {
		// Uses replace rather than add, so a repeated call leaves a single detail fragment in the
		// container.
		getSupportFragmentManager().beginTransaction().replace(R.id.fmChallengeDetail, ChallengeActiveDetailFragment.newInstance(challenge, challengeId), "ChallengeActiveDetail").commit();
	}
	
	// Read intent extras from the last activity
	private void readIntentExtras() {
		Intent intent = getIntent();
		if (intent != null) {
			Bundle extras = intent.getExtras();
			if (extras != null && extras.containsKey(CHALLENGES_SELECTED_KEY)) {
				challenge = extras.getParcelable(CHALLENGES_SELECTED_KEY);
			}
			if (extras != null && extras.containsKey(CHALLENGE_ID_KEY)) {
				challengeId = extras.getString(CHALLENGE_ID_KEY);
			}
		}
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
	
	/**
	 * Without read permission, it opens the config dialog if the preferences do not record that
	 * dialog as shown; otherwise it requests the permission with code 110, whose result calls back
	 * here. With permission, it shows the loader and, when an image view is given, shares after
	 * 300 ms.
	 */
	public void checkShareChallenge(Challenge challenge, ImageView shareImageView) {
		this.shareImageView = shareImageView;
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			if (!AppCrueCryptedPrefs.getInstance().isDialogShown(Permissions.READ_EXTERNAL_STORAGE_KEY))
				showConfigPermissionsDialog();
			else
				ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 110);
		} else {
			showLoader(true);
			if (this.shareImageView != null)
				new Handler().postDelayed(() -> shareChallengeDelayed(challenge), 300);
		}
	}
	
	private void shareChallengeDelayed(Challenge challenge) {
		shareChallenge(challenge);
	}
	
	private void shareChallenge(Challenge challenge) {
		String title = challenge.getTitle();
		String content = challenge.getChallengeDescription();
		// The item carries the challenge id, title and description, and the image comes from the
		// stored shareImageView. hideLoader is passed as the callback that clears the loader shown
		// in checkShareChallenge.
		ShareUtils.ShareItem shareItem = new ShareUtils.ShareItem(challenge.getId(), title, content);
		ShareUtils.getInstance(this).shareContent(getString(R.string.NEWS_SHARE_WITH), shareItem, shareImageView, this::hideLoader);
	}
	
	private void hideLoader() {
		showLoader(false);
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		// Looked up by tag on every result because the fragment instance may differ from the one
		// that made the request. When it is missing, the camera and gallery branches fall through
		// to the settings snackbar.
		photoAnswerFragment = (ChallengesPhotoAnswerFragment) getSupportFragmentManager().findFragmentByTag("ChallPhotoAnswerFrag");
		if (requestCode == 110) {
			if (PermissionUtils.checkPermissionsResult(grantResults)) {
				// Retries with the challenge field from the intent extras, not with the argument
				// of the earlier checkShareChallenge call.
				checkShareChallenge(challenge, shareImageView);
			} else {
				NavigationManager.showSettingsSnackBar(binding.fmChallengeDetail, this, getResources().getString(R.string.SNACKBAR_READ_PERMISSION), getResources().getString(R.string.ACCESSIBILITY_SETTINGS));
			}
		} else if (requestCode == 100) {
			// Code 100 is the camera permission. Opening the camera needs both the grant and an
			// existing photo fragment.
			if (PermissionUtils.checkPermissionsResult(grantResults) && photoAnswerFragment != null) {
				photoAnswerFragment.openCamera();
			} else {
				NavigationManager.showSettingsSnackBar(binding.fmChallengeDetail, this, getResources().getString(R.string.SNACKBAR_CAMERA_PERMISSION),getResources().getString(R.string.ACCESSIBILITY_SETTINGS));
			}
		} else if (requestCode == 120) {
			// Code 120 is the gallery permission and is handled like the camera branch.
			if (PermissionUtils.checkPermissionsResult(grantResults) && photoAnswerFragment != null) {
				photoAnswerFragment.openGallery();
			} else {
				NavigationManager.showSettingsSnackBar(binding.fmChallengeDetail, this, getResources().getString(R.string.SNACKBAR_READ_PERMISSION),getResources().getString(R.string.ACCESSIBILITY_SETTINGS));
			}
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Gallery results need a returned Intent with a data Uri. Camera results ignore data and
		// work from the path the fragment already holds.
		photoAnswerFragment = (ChallengesPhotoAnswerFragment) getSupportFragmentManager().findFragmentByTag("ChallPhotoAnswerFrag");
		if (requestCode == GALLERY_PICK_REQUEST_CODE) {
			if (data != null) {
				Uri selectedImageUri = data.getData();
				processGalleryImage(selectedImageUri);
			}
		} else if (requestCode == CAMERA_CAPTURE_REQUEST_CODE && resultCode == RESULT_OK) {
			runCameraCaptureProcessing();
		}
	}
	
	private void runCameraCaptureProcessing() {
		// Without the photo fragment there is no capture path to process, so nothing happens and
		// the loader is not shown.
		if (photoAnswerFragment == null)return;
		showLoader(true);
		// Decoding, rotating and rewriting the full image runs off the UI thread. The listener
		// below switches back with runOnUiThread before it touches views.
		new Thread(this::processCameraCapture).start();
	}
	
	private void processCameraCapture() {
		try {
			fixImageOrientation(true, new ImageOrientationListener() {
				@Override
				public void onOrientationFixed(Bitmap fixedImage) {
					runOnUiThread( ()-> showFixedImage(fixedImage) );
				}
				
				private void showFixedImage(Bitmap fixedImage) {
					// The preview uses the path as updated by fixImageOrientation, which is the
					// rewritten file.
					photoAnswerFragment.previewImage(fixedImage, photoAnswerFragment.getImageCapturedPath());
					showLoader(false);
				}
				
				@Override
				public void onOrientationFailed() {
					runOnUiThread( ()-> showOrientationError());
				}
				
				private void showOrientationError() {
					AppLog.e(TAG, "onImageOrientationError ");
					showLoader(false);
				}
			});
			
		} catch (Exception e) {
			// Any Exception from fixImageOrientation is shown as a toast with its message and
			// logged.
			runOnUiThread( ()-> showErrorToast(e));
			AppLog.e(TAG, "processCameraCapture: "+e.getMessage());
			showLoader(false);
		}
	}
	
	private void showErrorToast(Exception e) {
		NavigationManager.showCustomToast(ChallengeDetailActivity.this, "Se produjo un error "+e.getMessage(), Toast.LENGTH_LONG);
	}
	
	//Gallery Image
	private void processGalleryImage(Uri selectedImageUri) {
		try {
			// Returns without action when the fragment or the Uri is missing. An IOException from
			// decoding is only logged, so the preview stays unchanged.
			if (photoAnswerFragment == null || selectedImageUri == null) return;
			Bitmap bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), selectedImageUri);
			// A non-empty media store path lets the image be copied from its source file.
			// Otherwise the bitmap is first written to internal storage to get a file to copy. The
			// path is queried twice: once for the test and once for the call.
			if (!StringUtils.isEmptyOrNull(getRealPathFromUri(selectedImageUri))) {
				previewAndCopyImage(bitmap, getRealPathFromUri(selectedImageUri));
			} else {
				saveAndPreviewImage(bitmap);
			}
		} catch (IOException e) {
			AppLog.e(TAG, e.getMessage());
		}
	}
	
	private void saveAndPreviewImage(Bitmap bitmap) {
		AppLog.d(TAG, "saveAndCopyImage: ");
		if (bitmap != null) {
			// saveBitmapToInternalStorage returns the fixed name ChallengeImage.png, or null on
			// failure, so imagePath is always filesDir/ChallengeImage.png and is overwritten on
			// each pick.
			String savedFileName = saveBitmapToInternalStorage(bitmap);
			if (savedFileName == null) {
				AppLog.e(TAG, "onActivityResult: No se pudo recuperar la imagen");
				return;
			}
			String imagePath = getFilesDir().getAbsolutePath() + File.separator + savedFileName;
			// The copy starts only when the fragment accepts the preview, that is, when
			// previewImage returns true.
			if (photoAnswerFragment.previewImage(bitmap, imagePath)) {
				copyImageToAppStorage(imagePath);
			} else {
				AppLog.e(TAG, "onActivityResult: No se pudo recuperar la imagen");
			}
		} else{
			AppLog.e(TAG, "Bitmap image is null");
		}
	}
	
	private void copyImageToAppStorage(String imagePath) {
		// The copy gets a fresh name from buildImageFileName. On completion, the copy's path
		// becomes both capturedImagePath and the fragment's image path, so later steps use the
		// copy and not the source.
		new FileUtils.FileCopyAsync(this, imagePath, buildImageFileName(), new FileUtils.FileCopyAsync.FileCopyAsyncListener() {
			@Override
			public void onFileCopied(File finalFile) {
				try {
					capturedImagePath = finalFile.toPath();
					photoAnswerFragment.setImageCapturedPath(finalFile.getPath());
				} catch (Throwable throwable) {
					AppLog.e(TAG, "onFileCopied: "+throwable.getMessage());
				}
			}
			
			@Override
			public void onError(String message) {
				throw new UnsupportedOperationException();
			}
		}).execute();
	}
	
	private void previewAndCopyImage(Bitmap bitmap, String finalFilePath) {
		// The short-circuit order keeps previewImage from being called with a null path or bitmap.
		// A false result from any check skips the copy and logs instead.
		if (finalFilePath != null && bitmap != null && photoAnswerFragment.previewImage(bitmap, finalFilePath)) {
			copyImageToAppStorage(finalFilePath);
		} else {
			AppLog.e(TAG, "onActivityResult: No se pudo recuperar la imagen");
		}
	}
	
	private void writeBytesToFile(File file, byte[] bitmapData) {
		// try-with-resources closes the stream even when the write fails. Failures are only
		// logged, so callers check the written file themselves.
		try (FileOutputStream fileOuputStream = new FileOutputStream(file)) {
			fileOuputStream.write(bitmapData);
			fileOuputStream.flush();
			AppLog.i(TAG, "PruebaFotoSize1: "+ file.length());
		} catch (Exception e) {
			AppLog.e(TAG, "writeBitmapMemoryDataIntoFile: "+e.getMessage());
		}
	}
	
	/**
	 * Deletes only the copy recorded by copyImageToAppStorage. A null path or a missing file
	 * produces no error, and an IOException is logged.
	 */
	public void deleteFixedFinalTempImage() {
		AppLog.d(TAG, "deleteFixedFinalTempImage");
		if (capturedImagePath != null) {
			try {
				boolean deleted = Files.deleteIfExists(capturedImagePath);
				if (deleted) {
					AppLog.d(TAG, "Deleted successfully");
				}
			} catch (IOException e) {
				AppLog.e(TAG, e.getMessage());
			}
		}
	}
	
	private String saveBitmapToInternalStorage(Bitmap data) {
		try {
			String finalFileName = "ChallengeImage.png";
			// MODE_PRIVATE replaces any existing file of this name, so only the last saved bitmap
			// is kept. PNG is lossless, so the quality argument of 100 has no effect.
			FileOutputStream fileOutputStream = openFileOutput(finalFileName, Context.MODE_PRIVATE);
			boolean saved = data.compress(Bitmap.CompressFormat.PNG , 100, fileOutputStream);
			fileOutputStream.close();
			if (!saved) return null;
			return finalFileName;
		} catch (Exception e) {
			AppLog.e(TAG, "saveToInternalStorage: "+e.getMessage());
		}
		return null;
	}
	
	/**
	 * Reads the EXIF orientation of the fragment's capture, using 0 when the tag is absent,
	 * decodes the file as ARGB_8888 and passes both to BitmapsUtils.rotateBitmap. If that yields a
	 * bitmap, the bytes (WebP at quality 100, or raw pixels) are written under a new name in the
	 * same folder, the fragment's path is switched to it, the old file is deleted and
	 * onOrientationFixed receives the bitmap. A null bitmap or a failed write calls
	 * onOrientationFailed and leaves the original file as it was.
	 */
	private void fixImageOrientation(boolean convertToWebP, ImageOrientationListener fixedImageListener) {
		if (fixedImageListener == null) return;
		ExifInterface exif = null;
		try {
			exif = new ExifInterface(photoAnswerFragment.getImageCapturedPath());
		} catch (IOException e) {
			AppLog.e(TAG, "fixImageOrientation: "+e.getMessage());
		}
		int orientation = exif != null ? exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0) : 0;
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;
		Bitmap fixedImageBitmap = BitmapsUtils.rotateBitmap(BitmapFactory.decodeFile(photoAnswerFragment.getImageCapturedPath(), options), orientation);
		File orientationErrorFile = new File(photoAnswerFragment.getImageCapturedPath());
		File parentFixedFile = new File(orientationErrorFile.getParent());
		if (fixedImageBitmap != null) {
			byte[] bytesRawFixedBitmap = null;
			if (convertToWebP) {
				ByteArrayOutputStream data = new ByteArrayOutputStream();
				fixedImageBitmap.compress(Bitmap.CompressFormat.WEBP, 100, data);
				bytesRawFixedBitmap = data.toByteArray();
			} else {
				bytesRawFixedBitmap = toRawBytes(fixedImageBitmap);
			}
			File finalFile = new File(parentFixedFile, buildImageFileName());
			writeBytesToFile(finalFile, bytesRawFixedBitmap);
			if (finalFile.length() != bytesRawFixedBitmap.length) {
				finalFile.delete();
				fixedImageListener.onOrientationFailed();
				return;
			}
			try {
				// The fragment's path is switched before the delete, so a failed delete leaves the
				// old file on disk while the fragment points at the new one.
				photoAnswerFragment.setImageCapturedPath(finalFile.getPath());
				Files.deleteIfExists(orientationErrorFile.toPath());
			} catch (Throwable throwable) {
				AppLog.e(TAG, "fixImageOrientation: "+throwable.getMessage());
			}
			fixedImageListener.onOrientationFixed(fixedImageBitmap);
		} else {
			fixedImageListener.onOrientationFailed();
		}
	}
	
	private String buildImageFileName() {
		// Example: challenge id 42, user id 7, package pkg and a clock of 123456 ms give
		// JPEG_challenge.42_uid.7_pkg_123456.jpg. The millisecond part keeps repeated names apart.
		// Both challenge and the user info must be non-null.
		return "JPEG_challenge." + challenge.id + "_uid." + UserInfoDataModel.getInstance().getUserInfo().id + "_" + getPackageName() + "_" + System.currentTimeMillis() + ".jpg";
	}
	
	/**
	 * Capacity is rowBytes times height, which counts any row padding. A 100 by 50 ARGB_8888
	 * bitmap with 400-byte rows gives 20,000 bytes. The result holds pixel data only, with no
	 * header.
	 */
	private byte[] toRawBytes(Bitmap image) {
		// our purpose: get the raw byte format (ARGB8888) for your image
		ByteBuffer buffer = ByteBuffer.allocate(image.getRowBytes() * image.getHeight());
		// copy to buffer
		image.copyPixelsToBuffer(buffer);
		// rewind the buffer otherwise we may only get 0s in the output
		buffer.rewind();
		// copy to byte array
		byte[] raw = buffer.array();
		return raw;
	}
	
	/**
	 * Asks the content resolver for the DATA column of the Uri. An empty cursor makes getString
	 * throw; that Exception is caught and turned into an empty string, which processGalleryImage
	 * treats as having no path. The cursor is closed in finally.
	 */
	private String getRealPathFromUri(Uri uri) {
		Cursor cursor = null;
		try {
			final String[] DATA = {
					MediaStore.Images.Media.DATA,
			};
			cursor = getContentResolver().query(uri, DATA, null, null, null);
			assert cursor != null;
			final int dataIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			cursor.moveToFirst();
			return cursor.getString(dataIndex);
		} catch (Exception e) {
			AppLog.e(TAG, "getRealPathFromURI: "+e.getMessage());
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return "";
	}
	
	@Override
	public void onBackStackChanged() {
		AppLog.i("onBackStackChanged", "onBackStackChanged: ------->");
		// After any back stack change, the fragment now in the container rebuilds its toolbar if
		// it is the active detail fragment. Other fragments are left alone.
		Fragment fmChallengeDetail = getSupportFragmentManager().findFragmentById(R.id.fmChallengeDetail);
		if (fmChallengeDetail instanceof ChallengeActiveDetailFragment) {
			ChallengeActiveDetailFragment challengeActiveDetailFragment = (ChallengeActiveDetailFragment) fmChallengeDetail;
			challengeActiveDetailFragment.setupToolbar();
		}
	}
	
	/**
	 * Callbacks arrive on the thread that runs fixImageOrientation, which is a worker thread when
	 * called from processCameraCapture.
	 */
	private interface ImageOrientationListener {
		void onOrientationFixed(Bitmap fixedImage);
		void onOrientationFailed();
	}
	
}
