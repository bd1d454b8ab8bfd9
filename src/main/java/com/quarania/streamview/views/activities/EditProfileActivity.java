package com.quarania.streamview.views.activities;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.legacy.app.ActivityCompat;

import com.bumptech.glide.Glide;
import com.gc.materialdesign.views.ProgressBarIndeterminate;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.quarania.streamview.data.base.BaseActivity;
import com.quarania.streamview.data.base.BaseData;
import com.quarania.streamview.data.contact.AddProfileContact;
import com.quarania.streamview.data.presenter.AddProfilePresenter;
import com.quarania.streamview.data.remote.AddProfileRemoteDataSource;
import com.quarania.streamview.utils.ConnectionHelper;
import com.quarania.streamview.utils.L;
import com.quarania.streamview.utils.SharedPref;
import com.quarania.streamview.utils.UIUtils;
import com.quarania.streamview.utils.Utils;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import fj.com.walesi.cmsapp.R;
import fj.com.walesi.cmsapp.databinding.ActivityEditProfileBinding;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Screen for adding a sub-profile or, when launched with an "edit" extra, editing one. The same
 * view also deletes it, and all requests go through the presenter.
 */
public class EditProfileActivity extends BaseActivity implements AddProfileContact.View {
    private static String LOG_TAG = "EditProfileActivity";
    private AddProfileContact.Presenter mPresenter;

    private Button cancel, save;
    private CircularImageView image;
    private EditText et_name;
    private static final int IMAGE_REQUEST_CODE = 100;
    private String user_id, user_token, user_sub_profile_id, sp_id;
    /**
     * imagePath stays empty until a crop succeeds, and an empty path means the request carries no
     * picture part. name is set from the trimmed field only just before a save.
     */
    private String imagePath = "", name = "";
    /**
     * Holds the camera output target between launching the chooser and handling its result. A
     * camera app writing to EXTRA_OUTPUT puts the image there, not in the result intent.
     */
    private Uri imageUri;
    private boolean isEditMode = false;
    ActivityEditProfileBinding binding;
    ProgressBarIndeterminate bottomLoading;
    /**
     * Read by isActive(). Cleared in onDestroy so presenter callbacks that arrive late see the
     * view as gone.
     */
    private boolean mPageActive = true; // page status

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        L.i(LOG_TAG + " === onCreate ===");

        // The binding must exist before initBinding() reads bottomLineLoading from it.
        setContentView((binding = ActivityEditProfileBinding.inflate(getLayoutInflater())).getRoot());
        initBinding();

        sendPageInfo(LOG_TAG, "activity_edit_profile");
        setPresenter(new AddProfilePresenter(this, AddProfileRemoteDataSource.newInstance(this)));
        mPageActive = true; // init value

        // Credentials are loaded before any click handler can build a request. They are sent
        // exactly as SharedPref.getKey returns them.
        getLocalData();
        if (savedInstanceState != null) {
            imageUri = savedInstanceState.getParcelable("imageUri");
        }

        save = findViewById(R.id.save);
        cancel = findViewById(R.id.cancel);
        image = findViewById(R.id.image);
        et_name = findViewById(R.id.name);

        // Only the presence of "edit" selects edit mode; its value is never read. Edit mode also
        // shows the delete row, which relies on the "id" and "count" extras.
        if (getIntent().hasExtra("edit")) {
            isEditMode = true;
            user_sub_profile_id = getIntent().getStringExtra("id");
            et_name.setText(getIntent().getStringExtra("name"));
            Utils.showAvatarWithGlide(getIntent().getStringExtra("picture"), image);
            findViewById(R.id.deleteLayout).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.deleteLayout).setVisibility(View.GONE);
        }

        cancel.setCompoundDrawablesWithIntrinsicBounds(AppCompatResources.getDrawable(this, R.drawable.ic_close_grey_24dp), null, null, null);
        save.setCompoundDrawablesWithIntrinsicBounds(AppCompatResources.getDrawable(this, R.drawable.ic_check_grey_24dp), null, null, null);

        cancel.setOnClickListener(view -> onBackPressed());
        image.setOnClickListener(view -> {
            String[] permissions = {
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };
            // The chooser opens only when all three permissions are already granted. After a
            // permission request, loadImage is not called here, so the user must tap the image
            // again.
            if (!hasPermissions(EditProfileActivity.this, permissions)) {
                ActivityCompat.requestPermissions(EditProfileActivity.this, permissions, 1);
            } else {
                loadImage();
            }
        });
        save.setOnClickListener(view -> {
            if (ConnectionHelper.isConnectingToInternet(EditProfileActivity.this)) {
                // A whitespace-only name is rejected, and the trimmed text is what gets sent.
                if (et_name.getText().toString().trim().length() > 0) {
                    name = et_name.getText().toString().trim();
                    addProfile();
                } else {
                    UIUtils.showToastMsg(this, "Name Required to Add");
                }
            } else {
                UIUtils.showToastMsg(this, "Please connect to Internet");
            }
        });
        findViewById(R.id.deleteLayout).setOnClickListener(view -> new AlertDialog.Builder(this)
                .setMessage("Are you sure to Delete your Account?")
                .setPositiveButton("YES", (dialog, which) -> {
                    dialog.cancel();
                    // "count" defaults to 0 when absent, so deletion is refused unless the caller
                    // reports more than one profile. The last remaining profile can never be
                    // deleted from here.
                    if (getIntent().getIntExtra("count", 0) > 1) {
                        deleteThis();
                    } else {
                        UIUtils.showShortToast(this, "You have only one account, you can't delete this");
                    }
                })
                .setNegativeButton("NO", (dialog, which) -> dialog.cancel())
                .create().show());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("imageUri", imageUri);
    }

    @Override
    public void initViews() {

    }

    private void initBinding() {
        bottomLoading = binding.bottomLineLoading;
    }

    /**
     * Below API 23 permissions are granted at install time, so this returns true. A null context
     * or a null array also returns true.
     */
    private boolean hasPermissions(Context context, String[] permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    //-- Get the necessary data from the local storage
    private void getLocalData() {
        user_id = SharedPref.getKey(this, "ID");
        user_token = SharedPref.getKey(this, "TOKEN");
        user_sub_profile_id = SharedPref.getKey(this, "SUB_PROFILE");
        sp_id = SharedPref.getKey(this, "SP_ID");
    }

    private void deleteThis() {
        bottomLoading.setVisibility(View.VISIBLE);
        if (mPresenter != null) {
            //-- Call the execute delete function from the presenter
            mPresenter.deleteSubProfile(user_id, user_token, getIntent().getStringExtra("id"), "android", sp_id);
        }
    }

    /**
     * The chooser's main target is a gallery picker. Its extra entries are one explicit capture
     * intent per installed camera app, and all of them write to the same pre-made file.
     */
    private void loadImage() {
        //-- Set the default upload directory parent path
        File root = new File(Environment.getExternalStorageDirectory() + File.separator + "StreamView" + File.separator);

        //-- If the root directory does not exist yet, create it
        if (!root.exists()) {
            //-- Create the directory
            root.mkdirs();
        }
        // The name has the form IMG_<millis>.jpg, so two calls within the same millisecond produce
        // the same file name.
        String fname = getUniqueImageFileName();
        File imageFile = new File(root, fname);
        imageUri = Uri.fromFile(imageFile);
        List<Intent> cameraIntents = new ArrayList<Intent>();
        Intent captureIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        PackageManager packageManager = getPackageManager();
        List<ResolveInfo> listCam = packageManager.queryIntentActivities(captureIntent, 0);
        for (ResolveInfo res : listCam) {
            final String packageName = res.activityInfo.packageName;
            final Intent intent = new Intent(captureIntent);
            // Component and package are pinned so each entry opens that exact camera activity
            // rather than being resolved again.
            intent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
            intent.setPackage(packageName);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            cameraIntents.add(intent);
        }
        final Intent galleryIntent = new Intent();
        galleryIntent.setType("image/*");
        galleryIntent.setAction(Intent.ACTION_GET_CONTENT);
        final Intent chooserIntent = Intent.createChooser(galleryIntent, "Select Source");
        // EXTRA_INITIAL_INTENTS puts the camera entries in the same chooser, next to the gallery
        // targets.
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toArray(new Parcelable[cameraIntents.size()]));
        startActivityForResult(chooserIntent, IMAGE_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case UCrop.REQUEST_CROP:
                if (resultCode == UCrop.RESULT_ERROR) {
                    handleCropError(data);
                } else {
                    handleCropResult(data);
                }
                break;
            case UCrop.RESULT_ERROR:
                handleCropError(data);
                break;
            case IMAGE_REQUEST_CODE:
                if (resultCode != RESULT_OK) {
                    break;
                }
                // A null result is treated as coming from the camera, because capture apps writing
                // to EXTRA_OUTPUT may return no intent. An intent with no action counts as
                // gallery; otherwise the action decides.
                boolean isCamera = true;
                if (data == null) {
                    isCamera = true;
                } else {
                    final String action = data.getAction();
                    if (action == null) {
                        isCamera = false;
                    } else {
                        isCamera = action.equals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
                    }
                }
                // On the gallery branch data is always non-null, because null data always takes
                // the camera branch.
                Uri selectedImageUri;
                if (isCamera) {
                    //-- Set the url from the device camera
                    selectedImageUri = imageUri;
                } else {
                    //-- Get the url of the image file from the media store
                    selectedImageUri = data.getData();
                }
                beginCrop(selectedImageUri);
                break;
        }
    }

    private void beginCrop(Uri source) {
        String path = Environment.getExternalStorageDirectory() + File.separator + "StreamView" + File.separator;
        //-- Create the crop destination uri in the app directory
        Uri destination = Uri.fromFile(new File(path, "CROP" + Calendar.getInstance().getTimeInMillis() + ".jpg"));
        UCrop.Options options = new UCrop.Options();
        //-- Hide the bottom controls
        options.setHideBottomControls(true);
        // Sets one gesture set per uCrop tab, in the order scale, rotate, aspect ratio.
        options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.ROTATE, UCropActivity.ALL);
        options.setShowCropFrame(true);
        options.setCropGridColor(ContextCompat.getColor(this, R.color.white));

        //-- Configure the toolbar
        options.setToolbarColor(ContextCompat.getColor(this, R.color.colorPrimary));
        options.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        // The cropped result comes back to onActivityResult under UCrop.REQUEST_CROP.
        UCrop.of(source, destination)  //-- The source uri
                .withAspectRatio(1, 1) //-- Square aspect ratio
                .withOptions(options)
                .start(this);
    }

    private void handleCropResult(@Nullable Intent result) {
        if (result == null) //-- If the returned value from the ucrop activity is null
            return;
        //-- Get the selected image uri
        final Uri resultUri = UCrop.getOutput(result);
        if (resultUri != null) { //-- If the returned value from the ucrop activity is not null
            //-- Get the image path of the selected image.
            imagePath = getRealPathFromURI(resultUri);
            //-- Set the cropped image at the frame
            image.setBackground(null);
            Glide.with(EditProfileActivity.this).load(imagePath).into(image);
        }
    }

    private String getRealPathFromURI(Uri contentUri) {
        Cursor cursor = getContentResolver().query(contentUri, null, null, null, null);
        if (cursor == null) {
            return contentUri.getPath();
        } else {
            cursor.moveToFirst();
            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            String absolutePath = cursor.getString(idx);
            cursor.close();
            return absolutePath;
        }
    }

    private void handleCropError(@Nullable Intent result) {
        final Throwable cropError = UCrop.getError(result); //-- Get the exception
        if (cropError != null) { //-- If the exception is not null
            Log.e("CROPERROR", "handleCropError: ", cropError);
        }
    }

    /**
     * Uniqueness holds only down to the millisecond. The method is public static, so other code
     * may call it.
     */
    public static String getUniqueImageFileName() {
        return "IMG_" + Calendar.getInstance().getTimeInMillis() + ".jpg";
    }

    /**
     * Builds the multipart request. The picture part is null when nothing was cropped. Every text
     * field is sent as text/plain, and only edit mode also sends the sub-profile id.
     */
    private void addProfile() {
        L.i(LOG_TAG + " ==== addProfile ====");
        bottomLoading.setVisibility(View.VISIBLE);
        //-- No image part unless an image was cropped
        MultipartBody.Part filePart = null;
        if (!TextUtils.isEmpty(imagePath)) {
            //-- Set the file from the image cropped
            File file = new File(imagePath);
            //-- Parse the file to a request body
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpeg"), file);
            //-- Parse the details of the image to a multipart formatted body
            filePart = MultipartBody.Part.createFormData("picture", file.getName(), requestFile);
        }
        //-- Parse the user id details to a request body
        RequestBody user_id_text = parseToRequestBody(user_id);
        //-- Parse the user token details to a request body
        RequestBody token_text = parseToRequestBody(user_token);
        //-- Parse the name text to a request body
        RequestBody name_text = parseToRequestBody(name);
        //-- Parse the sub profile id to a request body
        RequestBody user_sub_profile_id_text = parseToRequestBody(user_sub_profile_id);
        //-- Parse the platform name to a request body
        RequestBody platform_text = parseToRequestBody("android");
        //-- Parse the SP id text to a request body
        RequestBody sp_id_text = parseToRequestBody(sp_id);

        // Both calls share the same parts, except that edit adds the sub-profile id ahead of the
        // name.
        if (mPresenter != null) {
            //-- If edit profile is triggered
            if (isEditMode) {
                //-- Call the edit function from the presenter
                mPresenter.editSubProfile(filePart, user_id_text, token_text, user_sub_profile_id_text, name_text, platform_text, sp_id_text);
            } else {
                //-- Call the add profile function from the presenter
                mPresenter.addProfile(filePart, user_id_text, token_text, name_text, platform_text, sp_id_text);
            }
        }
    }

    /**
     * Back always returns to ManageProfileActivity with CLEAR_TOP, which drops activities above an
     * existing instance, then finishes this one. The cancel button and the re-login error case use
     * this as well.
     */
    @Override
    public void onBackPressed() {
        Intent i = new Intent(this, ManageProfileActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        finish();
    }

    /**
     * Each result callback hides the loading bar first. A successful result only shows a toast;
     * the screen is left only when re-login is required.
     */
    @Override
    public void onDeleteSuccess(BaseData response) {
        L.i(LOG_TAG + " >> onDeleteSuccess");
        bottomLoading.setVisibility(View.GONE);
        if (response.isSuccess()) {
            //-- Display a success toast message to the user
            Utils.toastMsg(EditProfileActivity.this, response.getMessage());
        } else {
            //-- Display an error toast message to the user
            Utils.toastMsg(EditProfileActivity.this, response.getErrorMessages());
            //-- If re-login is required
            if (Utils.isReLogin(EditProfileActivity.this, response.getErrorCode())) {
                //-- Go back to the profile management page
                onBackPressed();
            }
        }
    }

    @Override
    public void onDeleteFailed() {
        L.e(LOG_TAG + " !!onDeleteFailed");
        bottomLoading.setVisibility(View.GONE);
        Utils.toastMsg(EditProfileActivity.this, getResources().getString(R.string.failed_to_delete_profile));
    }

    @Override
    public void onEditSuccess(BaseData response) {
        L.i(LOG_TAG + " >> onEditSuccess");
        bottomLoading.setVisibility(View.GONE);
        if (response.isSuccess()) {
            //-- Display a success toast message to the user
            Utils.toastMsg(EditProfileActivity.this, response.getMessage());
        } else {
            //-- Display an error toast message to the user
            Utils.toastMsg(EditProfileActivity.this, response.getErrorMessages());
            //-- If re-login is required
            if (Utils.isReLogin(EditProfileActivity.this, response.getErrorCode())) {
                //-- Go back to the profile management page
                onBackPressed();
            }
        }
    }

    @Override
    public void onEditFailed() {
        L.e(LOG_TAG + " !!onEditFailed");
        bottomLoading.setVisibility(View.GONE);
        Utils.toastMsg(EditProfileActivity.this, getResources().getString(R.string.failed_to_edit_profile));
    }

    @Override
    public void onAddSuccess(BaseData response) {
        L.i(LOG_TAG + " >> onAddSuccess");
        bottomLoading.setVisibility(View.GONE);
        if (response.isSuccess()) {
            //-- Display a success toast message to the user
            Utils.toastMsg(EditProfileActivity.this, response.getMessage());
        } else {
            //-- Display an error toast message to the user
            Utils.toastMsg(EditProfileActivity.this, response.getErrorMessages());
            //-- If re-login is required
            if (Utils.isReLogin(EditProfileActivity.this, response.getErrorCode())) {
                //-- Go back to the profile management page
                onBackPressed();
            }
        }
    }

    @Override
    public void onAddFailed() {
        L.e(LOG_TAG + " !!onAddFailed");
        bottomLoading.setVisibility(View.GONE);
        Utils.toastMsg(EditProfileActivity.this, getResources().getString(R.string.failed_to_add_profile));
    }

    @Override
    public void setPresenter(AddProfileContact.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public boolean isActive() {
        return !isDestroyed() && !isFinishing() && mPageActive;
    }

    /**
     * -- Method to parse string values to a request body
     *
     * @param text passed in text
     * @return RequestBody as the formatted text ready to use
     */
    private RequestBody parseToRequestBody(String text) {
        return RequestBody.create(MediaType.parse("text/plain"), text);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        L.i(LOG_TAG + " >>onDestroy");
        // Marking the page inactive and cancelling the pending request keeps later callbacks from
        // touching destroyed views.
        mPageActive = false;
        if (mPresenter != null) {
            // Call the cancel request for when this activity is destroyed
            mPresenter.cancelRequest();
        }
    }
}
