/*
 * Lets the user answer a photo challenge: they pick an image with the camera or the gallery, see a
 * preview turned upright from its EXIF orientation, upload it to S3 through AmazonUtils behind an
 * animated progress panel, and then post the returned public URL as the answer through
 * ChallengesRepository. Clicks go through safeClickListener. Camera and gallery intents and
 * permission requests are started on the hosting ChallengeDetailActivity, so their results arrive
 * there and not in this fragment. imageCapturedPath links capture to upload, because uploadPhoto
 * reads the file at that path. uploadActive, set when an upload starts and cleared in onPause,
 * decides whether upload callbacks still touch the screen.
 */
package com.caltemex.features.challenges.fragments.mvvm.view;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.view.animation.Transformation;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.exifinterface.media.ExifInterface;

import com.caltemex.AppCrueApplication;
import com.caltemex.R;
import com.caltemex.databinding.FragmentChallengePhotoAnswerBinding;
import com.caltemex.di.factories.RepositoryFactoryEvolution;
import com.caltemex.features.challenges.activities.mvvm.view.ChallengeDetailActivity;
import com.caltemex.features.challenges.fragments.mvvm.ParticipateEvent;
import com.caltemex.features.challenges.fragments.mvvm.repository.ChallengesRepository;
import com.caltemex.global.datamodels.UserInfoDataModel;
import com.caltemex.global.models.Attachments;
import com.caltemex.network.requests.ChallengeAnswerRequest;
import com.caltemex.utils.alerts.AlertManager;
import com.caltemex.utils.logs.AppLog;
import com.caltemex.utils.navigation.NavigationManager;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;
import com.caltemex.utils.secure.ciphers.Permissions;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.inject.Singleton;

import net.cyritro.libuniversiacore.AmazonUtils;
import net.cyritro.libuniversiacore.AppCrueAlert;
import net.cyritro.libuniversiacore.AppCrueBus;
import net.cyritro.libuniversiacore.BitmapsUtils;
import net.cyritro.libuniversiacore.OnSafeClickListener;

@Singleton
public class ChallengesPhotoAnswerFragment extends ChallengesBaseAnswerFragment {
    public final static String TAG = "ChallPhotoAnswerFrag";

    private FragmentChallengePhotoAnswerBinding binding;
    /**
     * True only while a gallery rationale dialog is pending. It makes onAccept request storage
     * read (code 120) instead of camera plus write storage (code 100), and it picks which prefs
     * key is recorded as shown.
     */
    private boolean galleryPermissionPending = false;

    /**
     * Absolute path of the file that gets uploaded. createImageFile or the public setter sets it,
     * and uploadPhoto reads it, so it must be set before "take part" is pressed.
     */
    private String  imageCapturedPath;
    /**
     * First the camera target file, then replaced in previewImage by the previewed file. It is
     * only used to log the size, and the upload reads imageCapturedPath instead.
     */
    private File    imageFile;

    /**
     * Created again for each upload and kept in a field so that onPause can cancel the upload in
     * progress.
     */
    private AmazonUtils amazonUtils;
    /**
     * Checked by the upload callbacks. Once onPause clears it, late success or failure callbacks
     * leave the panel alone and no answer is posted.
     */
    private boolean     uploadActive;
    private ChallengesRepository repository;

    /**
     * Sends every button on this screen to one handler, chosen by view id.
     */
    private OnSafeClickListener safeClickListener = new OnSafeClickListener() {
        @Override
        public void onSafeClick(View view) {
            switch (view.getId()){
                case R.id.btnOpenCamera:
                    openOrRequestCamera();
                    break;

                case R.id.btnOpenGallery:
                    openOrRequestGalley();
                    break;

                case R.id.challengeTakePart:
                    // The panel slides in before the upload starts, so the first progress
                    // callbacks already have a visible bar to animate.
                    showProgressPanel();
                    uploadPhoto();
                    break;

                case R.id.imgRemove:
                    // Removing the image also disables "take part", so an upload cannot start
                    // without a previewed image. The activity deletes its temporary copy.
                    binding.tvAlertPhotoSize.setVisibility(View.GONE);
                    binding.challengeTakePart.setEnabled(false);
                    binding.fmPreviewSelectedImage.setVisibility(View.GONE);
                    ((ChallengeDetailActivity)getActivity()).deleteFixedFinalTempImage();
                    break;

                default:break;
            }
        }

        // Returns the key and secret from the cached user info, or an empty array when there is no
        // user info. uploadPhoto checks the length before it reads indexes 0 and 1.
        private String[] getUploadCredentials(){
            String[] credentials = new String[0];

            if(UserInfoDataModel.getInstance() != null && UserInfoDataModel.getInstance().getUserInfo() != null){
                credentials = new String[]{
                        UserInfoDataModel.getInstance().getUserInfo().amazonCredentials.mKey,
                        UserInfoDataModel.getInstance().getUserInfo().amazonCredentials.mSecret
                };
            }

            return credentials;
        }

        private void uploadPhoto(){
            // A one-element array so the progress callback can swap in a new animation while the
            // captured reference stays effectively final.
            final ProgressAnimation[] anim = new ProgressAnimation[1];

            // When no user info is available, the client is still built, with empty key and secret
            // strings.
            if(getUploadCredentials().length > 0){
                amazonUtils = new AmazonUtils(getActivity(), getUploadCredentials()[0], getUploadCredentials()[1]);
            } else {
                amazonUtils = new AmazonUtils(getActivity(), "", "");
            }

            // Sets uploadActive to true before any callback can fire. Without this, a success
            // after an earlier pause would be ignored.
            resetProgress();

            // Get the object file to upload in the bucket.
            final File obj = new File(getImageCapturedPath());

            try {
                amazonUtils.uploadFile("PRO", obj.getParent(), obj.getName(), new AmazonUtils.FileUploadStatus() {

                    @Override
                    public void onCompleted(final String publicURL) {
                        super.onCompleted(publicURL);

                        // Upload callbacks may arrive off the main thread, so each screen update
                        // is posted to the main looper.
                        new Handler(Looper.getMainLooper()).post(() -> showUploadedMessage(publicURL));
                    }

                    private void showUploadedMessage(String publicURL) {
                        binding.tvProgressMessage.setText(getString(R.string.CHALLENGES_FILE_UPLOADED));

                        // If the fragment paused meanwhile, the "uploaded" text is still set, but
                        // the answer is never posted.
                        if(uploadActive) {
                            // The 2000 ms delay keeps the "uploaded" message on screen before the
                            // panel closes and the answer is sent.
                            new Handler(Looper.getMainLooper()).postDelayed(() -> finishUpload(publicURL), 2000);
                        }
                    }

                    private void finishUpload(String publicURL){
                        // The activity can be gone by the time the delayed task runs. Stopping
                        // here avoids touching a detached fragment.
                        if(getActivity() == null) return;
                        binding.pannelProgressBar.setVisibility(View.GONE);
                        onPhotoUploaded(publicURL);
                    }


                    @Override
                    public void onProgressChanged(long bytesCurrent, long bytesTotal) {
                        super.onProgressChanged(bytesCurrent, bytesTotal);

                        // Converts bytes to a percentage: 512 of 2048 bytes gives (512 / 2048.0) *
                        // 100 = 25.0.
                        final float progress = (bytesCurrent / (float)bytesTotal)  * 100;
                        new Handler(Looper.getMainLooper()).post(() -> animateProgress(anim, progress));
                    }

                    private void animateProgress(ProgressAnimation[] anim, float progress){
                        // Every progress event starts a new 600 ms animation from the bar's
                        // current value to the new percentage. For example, a bar at 25 with an
                        // event of 60 animates from 25 to 60.
                        anim[0] = new ProgressAnimation(binding.circularProgress, binding.tvProgressValue, binding.circularProgress.getProgress(), Float.valueOf(progress));

                        anim[0].setDuration(600);
                        binding.circularProgress.startAnimation(anim[0]);
                    }

                    @Override
                    public void onError(final Exception e) {
                        super.onError(e);
                        handleUploadFailure();
                    }

                    @Override
                    public void onFailed() {
                        super.onFailed();
                        handleUploadFailure();
                    }

                    // Shared by onError and onFailed. While the upload is active, it shows the
                    // error text and hides the panel 2000 ms later. Otherwise nothing changes.
                    private void handleUploadFailure(){
                        if(uploadActive) {
                            new Handler(Looper.getMainLooper()).post(this::showErrorMessage);
                            new Handler(Looper.getMainLooper()).postDelayed(this::hidePanel, 2000);
                        }
                    }

                    private void showErrorMessage(){
                        binding.tvProgressMessage.setText(getString(R.string.CHALLENGE_LABEL_ANSWER_ERROR));
                    }

                    private void hidePanel(){
                        binding.pannelProgressBar.setVisibility(View.GONE);
                    }
                });
            } catch (AmazonUtils.AmazonUtilsException e) {
                // uploadFile threw before the upload began. This runs on the click thread, so the
                // panel is hidden and the toast shown right away.
                AppLog.e("OnSafeClickListener", "uploadPhotoToS3: " + e.getMessage());
                binding.pannelProgressBar.setVisibility(View.GONE);
                NavigationManager.showCustomToast(getActivity(), getString(R.string.CHALLENGE_LABEL_ANSWER_ERROR), Toast.LENGTH_LONG);
            }
        }

        // Starts from zero so that values left from a previous upload do not show.
        private void resetProgress() {
            // Enable upload and reset progress.
            uploadActive = true;
            binding.tvProgressValue.setText("0 %");
            binding.circularProgress.setProgress(0);
            binding.tvProgressMessage.setText(getString(R.string.CHALLENGES_UPLOAD_PHOTO));
        }

        // The panel must be visible before the slide-up runs. The overshoot interpolator makes the
        // items pass their end point slightly and settle back.
        private void showProgressPanel() {
            // Show the Panel and animate its items.
            binding.pannelProgressBar.setVisibility(View.VISIBLE);
            Animation slideUpAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_up);
            slideUpAnimation.setDuration(500);
            slideUpAnimation.setInterpolator(new OvershootInterpolator());
            binding.progressItems.startAnimation(slideUpAnimation);
        }
    };

    public String getImageCapturedPath() {
        return imageCapturedPath;
    }

    public void setImageCapturedPath(String imageCapturedPath) {
        this.imageCapturedPath = imageCapturedPath;
    }

    /**
     * mCurrentChallenge from the base class must already be set, because bindChallengeView and
     * logScreenOpened read it here.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_challenge_photo_answer, container, false);

        // The repository is fetched before any click handler can reach sendAnswer, which uses it.
        repository = RepositoryFactoryEvolution.getInstance().getRepository(ChallengesRepository.class);

        initToolbar(binding.tbToolbar);
        bindChallengeView();
        logScreenOpened();

        return binding.getRoot();
    }

    /**
     * The question picture is shown only when the first attachment has a non-null, non-empty URL,
     * and a not-found drawable is the fallback. All four buttons share the same click listener.
     */
    private void bindChallengeView(){
        if(mCurrentChallenge.getAttachments()!= null && mCurrentChallenge.getAttachments().size()>0 && mCurrentChallenge.getAttachments().get(0).getUrl() != null
                && !mCurrentChallenge.getAttachments().get(0).getUrl().isEmpty()){
            binding.clChallengeQuestionPicture.setVisibility(View.VISIBLE);
            BitmapsUtils.GlideLoadImage(getActivity().getApplicationContext(), mCurrentChallenge.getAttachments().get(0).getUrl(),
                    R.drawable.not_found_drawable, binding.challengePicture, null, null, true, true, null);
        }
        binding.tvChallengePhotoQuestion.setText(mCurrentChallenge.getQuestion());
        binding.btnOpenCamera.setOnClickListener(safeClickListener);
        binding.btnOpenGallery.setOnClickListener(safeClickListener);
        binding.imgRemove.setOnClickListener(safeClickListener);
        binding.challengeTakePart.setOnClickListener(safeClickListener);
    }

    // Request storage read permission for the gallery.
    public void openOrRequestGalley(){
        if(ActivityCompat.checkSelfPermission(getDetailActivity(),"android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED){
            if (!AppCrueCryptedPrefs.getInstance().isDialogShown(Permissions.READ_EXTERNAL_STORAGE_KEY)) {
                this.galleryPermissionPending = true;
                showPermissionDialog(getString(R.string.LABEL_REQUEST_READ_STORAGE));
            } else {
                ActivityCompat.requestPermissions(getDetailActivity(), new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 120);
            }
        }
        else{
            this.openGallery();
        }
    }

    /**
     * onAccept reads galleryPermissionPending when the user accepts, and it resets the flag only
     * after the gallery request. Cancel does nothing, so the flag can stay true until
     * openOrRequestCamera clears it.
     */
    private void showPermissionDialog(String message){
        AlertManager.getInstance(getActivity())
                .getCustomAlert(AlertManager.AlertType.PERMISSION, new AppCrueAlert.AppCrueAlertListener() {
                    @Override
                    public void onAccept() {
                        if (galleryPermissionPending) {

                            ActivityCompat.requestPermissions(getDetailActivity(), new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 120);
                            galleryPermissionPending = false;
                        } else {
                            ActivityCompat.requestPermissions(getDetailActivity(), new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"}, 100);
                        }
                    }
                    @Override
                    public void onCancel() {}

                    @Override
                    public void onCustomButtonClicked() {

                    }
                }).setDescText(message)
                .create().build()
                .showAllowingStateLoss(getCompatActivity().getSupportFragmentManager().beginTransaction(), AppCrueAlert.TAG);
        // The key recorded as shown matches the flow the dialog was displayed for.
        AppCrueCryptedPrefs.getInstance().savePermissionDialogShown(galleryPermissionPending ? Permissions.READ_EXTERNAL_STORAGE_KEY : Permissions.CAMERA_KEY);
    }

    /**
     * The pick result goes to ChallengeDetailActivity under GALLERY_PICK_REQUEST_CODE.
     */
    public void openGallery(){
        Intent intentPickMedia = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        this.getDetailActivity().startActivityForResult(intentPickMedia, ChallengeDetailActivity.GALLERY_PICK_REQUEST_CODE);
    }

    /**
     * Builds a name from the yyyyMMdd_HHmmss timestamp. createTempFile adds a unique part and
     * ".jpg" inside the public Pictures directory, and the path is recorded for upload. On
     * IOException it returns null and leaves imageCapturedPath unchanged.
     */
    private File createImageFile() {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = Environment.getExternalStoragePublicDirectory( Environment.DIRECTORY_PICTURES );
        File image = null;
        try {
            image = File.createTempFile(
                    imageFileName,  /* prefix */
                    ".jpg",         /* suffix */
                    storageDir      /* directory */
            );
        } catch (IOException ex) {
            AppLog.e(TAG, "createImageFile: " + ex.getMessage());
            return null;
        }
        // When createTempFile fails, null is returned above and the camera is not opened.
        assert image != null;
        setImageCapturedPath(image.getAbsolutePath());
        return image;
    }

    // Do a request for use the camera device
    public void openOrRequestCamera(){
        // Missing either the camera or the write storage permission starts the permission flow.
        // Both are always requested together with code 100.
        if(ActivityCompat.checkSelfPermission(getDetailActivity(),"android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(getDetailActivity(),"android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            if (!AppCrueCryptedPrefs.getInstance().isDialogShown(Permissions.CAMERA_KEY)) {
                // Set before the dialog is shown, so onAccept takes the camera branch and the
                // camera key is recorded.
                this.galleryPermissionPending = false;
                showPermissionDialog(getString(R.string.LABEL_REQUEST_CAMERA));
            } else {
                ActivityCompat.requestPermissions(getDetailActivity(), new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"}, 100);
            }
        } else {
            this.openCamera();
        }
    }

    /**
     * If no app can handle the capture intent, nothing happens and there is no message.
     */
    public void openCamera(){
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(getDetailActivity().getPackageManager()) != null) {
            // Create the File where the photo should go
            imageFile = createImageFile();
            if (imageFile == null) return;
            // The authority string must match a FileProvider declared for this app, or
            // getUriForFile throws.
            Uri photoURI = FileProvider.getUriForFile(getDetailActivity(),
                    "com.caltemex.upsa.fileprovider",
                    imageFile);
            // With EXTRA_OUTPUT set, the camera app writes the full image into imageFile. The
            // result goes to the activity under CAMERA_CAPTURE_REQUEST_CODE.
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
            this.getDetailActivity().startActivityForResult(takePictureIntent, ChallengeDetailActivity.CAMERA_CAPTURE_REQUEST_CODE);
        }
    }

    /**
     * Returns true only when both arguments are non-null and the EXIF data can be read. imageURI
     * is used as a file path, both for ExifInterface and for File. On IOException it shows a toast
     * with the message and returns false.
     */
    public boolean previewImage(Bitmap imageThumbnail, String imageURI) {
        try {
            if(imageThumbnail != null && imageURI != null) {
                ExifInterface ei = new ExifInterface(imageURI);
                int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_NORMAL);

                // Example: ORIENTATION_ROTATE_90 gives 90, so the thumbnail is turned 90 degrees
                // before it is shown.
                int rotationAngle = exifRotationDegrees(orientation);

                //Create a new matrix for manipulate the image
                Matrix matrix = new Matrix();

                // For UNDEFINED the angle would already be 0, so skipping the rotation leaves the
                // bitmap unchanged either way.
                if (orientation != ExifInterface.ORIENTATION_UNDEFINED)
                    matrix.preRotate(rotationAngle);


                // Copies the whole thumbnail through the matrix, and filtering smooths the rotated
                // pixels.
                Bitmap rotatedBitmap = Bitmap.createBitmap(imageThumbnail, 0, 0,
                        imageThumbnail.getWidth(), imageThumbnail.getHeight(),
                        matrix, true);

                binding.challengeAnswerPicture.setImageBitmap(rotatedBitmap);
                binding.clChallengeQuestionPicture.setVisibility(View.GONE);
                binding.fmPreviewSelectedImage.setVisibility(View.VISIBLE);
                // Enabling "take part" here makes a successful preview the only way to enable the
                // upload in this code, besides any state the layout sets.
                binding.challengeTakePart.setEnabled(true);
                imageFile = null;

                imageFile = new File(imageURI);

                AppLog.i(getTag(),"PruebaFotoSize2: " + imageFile.length());

                return true;
            }

            AppLog.e(TAG, "previewImage:  la imagen es nula!!!!");
            return false;
        } catch (IOException exception) {
            AppLog.e(TAG, "previewImage:  Error!!: No se pudo obtener la imagen" + exception.getMessage());
            NavigationManager.showCustomToast(getActivity(), "Se produjo un error al recuperar la imagen -> " + exception.getMessage(), Toast.LENGTH_LONG);
            return false;
        }
    }

    /**
     * Maps only the three pure rotation tags. Flipped, transposed or unknown orientations all give
     * 0.
     */
    private static int exifRotationDegrees(int orientation) {
        int angle = 0;
        if (orientation == ExifInterface.ORIENTATION_ROTATE_90)
            angle = 90;
        else if (orientation == ExifInterface.ORIENTATION_ROTATE_180)
            angle = 180;
        else if (orientation == ExifInterface.ORIENTATION_ROTATE_270)
            angle = 270;
        return angle;
    }

    /**
     * Wraps the S3 URL in the request attributes. runOnUiThread makes sure sendAnswer runs on the
     * main thread.
     */
    private void onPhotoUploaded(String urlPhoto){
        final ChallengeAnswerRequest.ChallengeResponseAttributes answerData = new ChallengeAnswerRequest.ChallengeResponseAttributes();
        answerData.setUrlFotosS3(urlPhoto);

        getCompatActivity().runOnUiThread(() -> sendAnswer(answerData));
    }

    /**
     * On success, cached challenges are cleared from the database, then the screen is updated only
     * if the activity still exists. Errors are handled by the base class's manageAnswerError with
     * the returned code.
     */
    private void sendAnswer(ChallengeAnswerRequest.ChallengeResponseAttributes answer){
        repository.postChallengeAnswer(mCurrentChallenge.getId(), answer, new ChallengesRepository.ChallengesAnswerListener() {
            @Override
            public void onAnswerReceived(Integer code) {
                AppCrueApplication.getAppInstance().getDBManager().clearChallenges();
                // The activity may be gone when the answer returns, so the screen is updated only
                // if it still exists.
                if(getDetailActivity() !=null){
                    getDetailActivity().showLoader(false);
                    successAnswer();
                    ((ChallengeDetailActivity)getActivity()).deleteFixedFinalTempImage();
                }

            }

            @Override
            public void onAnswerError(Integer code) {
                manageAnswerError(code);
            }
        });
    }

    /**
     * Marks the challenge with setPocket(true), hides image removal, and disables the button in
     * the success color so the answer cannot be sent twice. It then posts a CHALLENGE
     * ParticipateEvent on the bus for other listeners.
     */
    public void successAnswer(){
        logAnswerSent();

        mCurrentChallenge.setPocket(true);
        binding.imgRemove.setVisibility(View.GONE);
        binding.challengeTakePart.setBackgroundTintList(getDetailActivity().getColorStateList(R.color.success_color));
        binding.challengeTakePart.setEnabled(false);
        binding.challengeTakePart.setText(getResources().getString(R.string.CHALLENGE_LABEL_ANSWER_SENDED));
        // Post the participation event.
        AppCrueBus.postBaseEvent(new ParticipateEvent(ParticipateEvent.EventType.CHALLENGE,true));
    }

    /**
     * Logs an "openScreen" event with the screen name and the challenge's answer type.
     */
    private void logScreenOpened() {
        Bundle bundle = new Bundle();
        bundle.putString("screenName", "challengeAnswerDetail");
        bundle.putString("type", mCurrentChallenge.getAnswerType());

        logAnalytics(bundle, "openScreen");
    }

    // Log answer for a challenge sent.
    private void logAnswerSent() {
        // Sends the challenge id, title and answer type with the event.
        Bundle bundle = new Bundle();
        bundle.putString("identifier", String.valueOf(mCurrentChallenge.getId()));
        bundle.putString("name", mCurrentChallenge.getTitle());
        bundle.putString("type", mCurrentChallenge.getAnswerType());

        logAnalytics(bundle, "funnel_reto_respuesta_enviada");
    }

    /**
     * Returns null while the fragment is detached, and it throws ClassCastException if the host is
     * any other activity.
     */
    private ChallengeDetailActivity getDetailActivity(){
        return (ChallengeDetailActivity)getActivity();
    }

    /**
     * Animator for circular Progress.
     */
    class ProgressAnimation extends Animation {

        private ProgressBar progressBar;
        private TextView valueText;
        private float startProgress;
        private float targetProgress;
        boolean atTarget;

        public ProgressAnimation(ProgressBar progressBar, TextView valueText, float startProgress, float targetProgress) {
            this.valueText = valueText;
            this.progressBar = progressBar;
            this.startProgress = startProgress;
            this.targetProgress = targetProgress;
            this.atTarget = true;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);
            atTarget = (int)startProgress == (int)targetProgress;
            float currentProgress = startProgress + ((targetProgress - startProgress) * interpolatedTime);
            progressBar.setProgress((int)currentProgress);
            valueText.setText(Math.round(currentProgress)+" %");
        }
    }

    /**
     * After a pause the upload is not resumed, and the user has to press "take part" again.
     */
    @Override
    public void onPause(){
        // Cleared before cancelling so the upload callbacks that check it skip their UI updates.
        uploadActive = false;
        if(amazonUtils != null){
            amazonUtils.cancelUpload();
        }
        super.onPause();
    }
}
