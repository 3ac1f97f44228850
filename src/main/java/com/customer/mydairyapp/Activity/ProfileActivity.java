/*
 * Shows the customer's and dealer's details read from the local SQLite database, a QR code of the
 * customer's barcode, and a way to replace the profile picture. onCreate binds the views and fills
 * the text, and AppBarLayout offset callbacks then fade the header details and toolbar title at
 * two scroll thresholds. Two booleans remember the current state so each fade runs only when a
 * threshold is crossed. Choosing a picture goes through changeImage, then the gallery or camera
 * app, then onActivityResult. onActivityResult shows the picture, records a Post in the posts
 * database and starts UploadTask, which sends the image bytes to an FTP folder on a background
 * thread under a generated name.
 */
package com.customer.mydairyapp.Activity;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.adeel.library.easyFTP;
import com.customer.mydairyapp.Database.DatabaseHelper;
import com.customer.mydairyapp.Database.PostsDatabaseHelper;
import com.customer.mydairyapp.Pojo.Post;
import com.customer.mydairyapp.Pojo.User;
import com.customer.mydairyapp.R;
import com.customer.mydairyapp.Util.ProjectMethodes;
import com.customer.mydairyapp.Util.ProjectVariables;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class ProfileActivity extends AppCompatActivity implements View.OnClickListener, AppBarLayout.OnOffsetChangedListener {

    /**
     * These are fractions of the total scroll range. At 0.9 or more collapsed, the toolbar title
     * fades in; at 0.3 or more, the header details fade out.
     */
    private static final float PERCENTAGE_TO_SHOW_TITLE_AT_TOOLBAR = 0.9F;
    private static final float PERCENTAGE_TO_HIDE_TITLE_DETAILS = 0.3F;
    private static final int ALPHA_ANIMATIONS_DURATION = 200;
    private CircleImageView image;
    private TextView mTitle;
    private Toolbar mToolbar;
    private TextView TxtVwDealerName, TxtVwDealerAdress, TxtVwDealerPhone;
    private TextView TxtVwCustomerAdress, TxtVwCustomerPhone, TxtVwCustomerName;
    private Button BtnMyPayments, BtnMyImage, BtnMyDealer;
    private ProgressDialog pdDialog;
    private ProgressDialog pd;
    /**
     * The title starts hidden, which matches the zero-duration fade-out applied in onCreate.
     */
    private boolean mIsTheTitleVisible = false;
    /**
     * The header details start shown. Both flags make a fade run only on a state change, not on
     * every offset callback.
     */
    private boolean mIsTheTitleContainerVisible = true;
    private LinearLayout mTitleContainer;

    private LinearLayout DealerDetailsLayout;
    private LinearLayout CustomerIMageLayout;
    private Toolbar toolbar;
    private ImageView profile_camera;
    ImageView profileQrCode;

    public static final int QRcodeWidth = 500;
    private static final int CAMERA_REQUEST = 1888;
    /**
     * Request codes that let onActivityResult tell a camera capture from a gallery pick.
     */
    private static final int CAMERA_IMAGE = 200;
    private static final int PICK_IMAGE = 100;

    private TextView TxtVwCustomerEmail, TxtVwDealerEmail;


    private LinearLayout mGallery, mCamera;


    /**
     * Filled by setValues from the first customer row. The empty defaults stay if there is no row.
     */
    String StrCustomerId = "", StrcustomerName = "", StrcustomerPhone = "", StrcustomerEmail = "",
            StrcustomerAdress = "", StrDelaerName = "", StrDelaerPhone = "", StrDelaerEmail = "",
            StrDelaerAdress = "", StrDistributorName = "", Barcode = "";
    /**
     * Name of the camera output file. It is set when the camera is launched and read back in
     * onActivityResult, so it must survive between the two.
     */
    private String ImageName = "";
    private String imageURI = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_profile_details);
        } catch (Exception e) {
            e.printStackTrace();
        }

        initializeVariables();
        setValues();
        // A zero-duration fade-out hides the title at once, without a visible animation.
        startAlphaAnimation(mTitle, 0, View.INVISIBLE);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        int maxScroll = appBarLayout.getTotalScrollRange();
        // The offset is negative while collapsing, hence abs. For example, with a range of 400, an
        // offset of -360 gives 0.9 and shows the title, while -120 gives 0.3 and hides the
        // details.
        float percentage = (float) Math.abs(offset) / (float) maxScroll;
        handleAlphaOnTitle(percentage);
        handleToolbarTitleVisibility(percentage);

    }

    private void handleToolbarTitleVisibility(float percentage) {
        if (percentage >= PERCENTAGE_TO_SHOW_TITLE_AT_TOOLBAR) {

            if (!mIsTheTitleVisible) {
                startAlphaAnimation(mTitle, ALPHA_ANIMATIONS_DURATION, View.VISIBLE);
                mIsTheTitleVisible = true;
            }

        } else {

            if (mIsTheTitleVisible) {
                startAlphaAnimation(mTitle, ALPHA_ANIMATIONS_DURATION, View.INVISIBLE);
                mIsTheTitleVisible = false;
            }
        }
    }

    private void handleAlphaOnTitle(float percentage) {
        if (percentage >= PERCENTAGE_TO_HIDE_TITLE_DETAILS) {
            if (mIsTheTitleContainerVisible) {
                startAlphaAnimation(mTitleContainer, ALPHA_ANIMATIONS_DURATION, View.INVISIBLE);
                mIsTheTitleContainerVisible = false;
            }

        } else {

            if (!mIsTheTitleContainerVisible) {
                startAlphaAnimation(mTitleContainer, ALPHA_ANIMATIONS_DURATION, View.VISIBLE);
                mIsTheTitleContainerVisible = true;
            }
        }
    }

    public void startAlphaAnimation(View v, long duration, int visibility) {
        try {
            // Fades from 0 to 1 to show and from 1 to 0 to hide. setFillAfter keeps the final
            // alpha because the view's visibility property itself is never changed.
            AlphaAnimation alphaAnimation = (visibility == View.VISIBLE)
                    ? new AlphaAnimation(0f, 1f)
                    : new AlphaAnimation(1f, 0f);
            alphaAnimation.setDuration(duration);
            alphaAnimation.setFillAfter(true);
            v.startAnimation(alphaAnimation);
            // Every fade, including those on the details container, also resets the title text to
            // the customer name.
            mTitle.setText(StrcustomerName);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void initializeVariables() {
        try {
            //getting textview object
            toolbar = (Toolbar) findViewById(R.id.toolbar);
            image = (CircleImageView) findViewById(R.id.image);
            profile_camera = (ImageView) findViewById(R.id.profile_camera);
            mTitle = (TextView) findViewById(R.id.textview_title);
            mTitleContainer = (LinearLayout) findViewById(R.id.linearlayout_title);
            ((AppBarLayout) findViewById(R.id.appbar)).addOnOffsetChangedListener(this);
            TxtVwCustomerName = (TextView) findViewById(R.id.id_profileCustomerName);
            TxtVwCustomerPhone = (TextView) findViewById(R.id.id_profileCustomerPhone);
            TxtVwCustomerEmail = (TextView) findViewById(R.id.id_profileCustomerEmail);
            TxtVwCustomerAdress = (TextView) findViewById(R.id.id_profileCustomerAdress);

            TxtVwDealerName = (TextView) findViewById(R.id.id_profileDealername);
            TxtVwDealerPhone = (TextView) findViewById(R.id.id_profileDealerPhone);
            TxtVwDealerEmail = (TextView) findViewById(R.id.id_profileDealerEmail);
            TxtVwDealerAdress = (TextView) findViewById(R.id.id_profileDealerAdress);

            //getting button object
            BtnMyPayments = (Button) findViewById(R.id.id_profileMyPayemts);
            BtnMyDealer = (Button) findViewById(R.id.id_profileMyDealer);
            BtnMyImage = (Button) findViewById(R.id.id_profileMyImage);
            profileQrCode = (ImageView) findViewById(R.id.id_qrcode);
            //getting linearlayout object
            DealerDetailsLayout = (LinearLayout) findViewById(R.id.id_dealerDetailslayout);
            CustomerIMageLayout = (LinearLayout) findViewById(R.id.id_customerimagedetails);

            //registring onclick listner for payment button
            BtnMyPayments.setOnClickListener(this);
            //registring onclick listner for daeler detilas button
            BtnMyDealer.setOnClickListener(this);
            //registring onclick listner for image button
            BtnMyImage.setOnClickListener(this);
            //registring onclick listner for profile camera
            profile_camera.setOnClickListener(this);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the first customer row into the string fields and onto the text views. The cursor is
     * closed whether or not a row was found.
     */
    private void setValues() {
        try {
            //geting customer details from sqlite database
            DatabaseHelper databaseHelper = new DatabaseHelper(ProfileActivity.this);
            //geting customer details from sqlite
            Cursor getCustdata = databaseHelper.getCustomerDetails();
            if (getCustdata != null && getCustdata.moveToFirst()) {

                StrCustomerId = getCustdata.getString(getCustdata.getColumnIndex("CustID"));

                StrcustomerName = getCustdata.getString(getCustdata.getColumnIndex("CustomerName"));
                StrcustomerPhone = getCustdata.getString(getCustdata.getColumnIndex("MobileNo"));
                StrcustomerEmail = getCustdata.getString(getCustdata.getColumnIndex("Email"));
                StrcustomerAdress = getCustdata.getString(getCustdata.getColumnIndex("Address"));
                Barcode = getCustdata.getString(getCustdata.getColumnIndex("Barcode"));
                StrDelaerName = getCustdata.getString(getCustdata.getColumnIndex("Dealer"));
                StrDelaerPhone = getCustdata.getString(getCustdata.getColumnIndex("DealerMobileNo"));
                StrDelaerAdress = getCustdata.getString(getCustdata.getColumnIndex("DealerAddress"));
                StrDistributorName = getCustdata.getString(getCustdata.getColumnIndex("Distributer"));


                //setting text
                TxtVwCustomerName.setText(StrcustomerName);
                TxtVwCustomerPhone.setText(StrcustomerPhone);
                TxtVwCustomerEmail.setText(StrcustomerEmail);
                TxtVwCustomerAdress.setText(StrcustomerAdress);

                TxtVwDealerName.setText(StrDelaerName);
                TxtVwDealerPhone.setText(StrDelaerPhone);
                TxtVwDealerAdress.setText(StrDelaerAdress);

            }
            if (getCustdata != null)
                getCustdata.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    Bitmap bitmap;

    /**
     * Encodes Value as a 500 by 500 QR code and paints it pixel by pixel: set modules black,
     * others white. Row y starts at y * width, so with width 500 the pixel (3, 2) lands at index
     * 1003. Returns null when the encoder rejects the input with IllegalArgumentException. The
     * local bitmap shadows the field of the same name.
     */
    Bitmap TextToImageEncode(String Value) throws WriterException {
        BitMatrix bitMatrix;
        try {
            bitMatrix = new MultiFormatWriter().encode(
                    Value,
                    BarcodeFormat.DATA_MATRIX.QR_CODE,
                    QRcodeWidth, QRcodeWidth, null
            );

        } catch (IllegalArgumentException Illegalargumentexception) {

            return null;
        }
        int bitMatrixWidth = bitMatrix.getWidth();

        int bitMatrixHeight = bitMatrix.getHeight();

        int[] pixels = new int[bitMatrixWidth * bitMatrixHeight];

        for (int y = 0; y < bitMatrixHeight; y++) {
            int offset = y * bitMatrixWidth;

            for (int x = 0; x < bitMatrixWidth; x++) {

                pixels[offset + x] = bitMatrix.get(x, y) ?
                        getResources().getColor(R.color.black) : getResources().getColor(R.color.white);
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(bitMatrixWidth, bitMatrixHeight, Bitmap.Config.ARGB_4444);

        bitmap.setPixels(pixels, 0, QRcodeWidth, 0, 0, bitMatrixWidth, bitMatrixHeight);
        return bitmap;
    }


    @Override
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                // This button has no action.
                case R.id.id_profileMyPayemts:

                    break;
                // The dealer and image buttons switch between two panels, showing one and hiding
                // the other.
                case R.id.id_profileMyDealer:
                    //handling dealer details layout
                    DealerDetailsLayout.setVisibility(View.VISIBLE);
                    CustomerIMageLayout.setVisibility(View.GONE);
                    break;
                case R.id.id_profileMyImage:
                    DealerDetailsLayout.setVisibility(View.GONE);
                    CustomerIMageLayout.setVisibility(View.VISIBLE);
                    try {
                        // The QR code is rebuilt on every tap from the Barcode loaded in
                        // setValues.
                        bitmap = TextToImageEncode(Barcode);
                        profileQrCode.setImageBitmap(bitmap);
                    } catch (WriterException e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.profile_camera:
                    changeImage();
                    break;

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Shows a picker dialog with gallery, camera and cancel choices. Each choice dismisses the
     * dialog before launching anything, and the result comes back through onActivityResult under
     * PICK_IMAGE or CAMERA_IMAGE.
     */
    public void changeImage() {
        try {
            final Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.mode_takepic);
            dialog.setTitle("Select Image.....!");
            dialog.show();
            mGallery = (LinearLayout) dialog.findViewById(R.id.gallery);
            mCamera = (LinearLayout) dialog.findViewById(R.id.camera);
            Button button = (Button) dialog.findViewById(R.id.CAncel);

            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    dialog.dismiss();

                }
            });
            mGallery.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    Intent intent = new Intent(Intent.ACTION_PICK,
                            android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent, PICK_IMAGE);

                }
            });

            //for camera
            mCamera.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // The name combines the customer id with a random number between 1 and 10000.
                    // It is kept in ImageName because the camera result handler needs the same
                    // file.
                    ImageName = "Image_" + StrCustomerId + "_" + ProjectMethodes.getRandomNumberInRange(1, 10000) + ".jpg";
                    Uri photoURI = Uri.fromFile(new File(Environment
                            .getExternalStorageDirectory(), ImageName));
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // EXTRA_OUTPUT makes the camera app write the photo to this file. The file is
                    // read back later, rather than taken from the result Intent.
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                    intent.putExtra("crop", "true");
                    intent.putExtra("aspectX", 0);
                    intent.putExtra("aspectY", 0);
                    intent.putExtra("outputX", 200);
                    intent.putExtra("outputY", 150);
                    startActivityForResult(intent, CAMERA_IMAGE);

                }
            });

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }



    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored entirely.
        if (resultCode == RESULT_OK) {
            if (requestCode == PICK_IMAGE && data != null) {
                try {
                    final Uri file = data.getData();
                    // The content URI string is what gets stored in the Post as the picture URL.
                    imageURI = file.toString();

                    User user1 = new User();
                    user1.userName = "user1";
                    user1.profilePictureUrl = imageURI;

                    Post post = new Post();
                    post.user = user1;
                    post.text = "" + requestCode;
                    PostsDatabaseHelper.getInstance(this).addPost(post);
                    pd = new ProgressDialog(ProfileActivity.this);
                    pd.setMessage("Uploading......");

                    Uri selectedImageUri = file;
                    // Queries the DATA column to resolve the picked image's file path. imageURI
                    // then holds that path until the next assignment replaces it.
                    String[] projection = { MediaStore.Images.Media.DATA };
                    Cursor cursor = getContentResolver().query(selectedImageUri, projection, null, null, null);
                    cursor.moveToFirst();
                    int columnIndex = cursor.getColumnIndex(projection[0]);
                    imageURI = cursor.getString(columnIndex);
                    cursor.close();
                    // Loads the full image through the content resolver. An IOException here skips
                    // the upload and is only logged.
                    image.setImageBitmap(MediaStore.Images.Media.getBitmap(this.getContentResolver(), file));
                    // A generated name replaces the path and becomes the remote file name for the
                    // upload.
                    imageURI = "Image_" + StrCustomerId + "_" + ProjectMethodes.getRandomNumberInRange(1, 10000) + ".jpg";
                    Log.e("ImageName", imageURI.toString());

                    try {
                        // Passing a null file and the content URI makes UploadTask read the bytes
                        // through the content resolver.
                        UploadTask up = new UploadTask(null, imageURI,file);
                        up.execute();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                } catch (IOException e) {
                    e.printStackTrace();
                    Log.e("Error Occred for ", String.valueOf(e.getMessage()));
                }
            } else if (requestCode == CAMERA_IMAGE) {
                // The camera path reuses the name chosen at launch, both for the local file and as
                // the remote name.
                imageURI = ImageName;
                try {
                    // Passing a null URI makes UploadTask read this local file instead.
                    UploadTask up = new UploadTask(new File(Environment.getExternalStorageDirectory(), imageURI), imageURI,null);
                    up.execute();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                pd = new ProgressDialog(ProfileActivity.this);
                pd.setMessage("Uploading......");


                Bitmap bitmap=null;
                // The preview is decoded from the same file the upload reads.
                bitmap = BitmapFactory.decodeFile(new File(Environment.getExternalStorageDirectory(),
                        imageURI).getAbsolutePath());

                image.setImageBitmap(bitmap);

                // pd is dismissed by UploadTask at the end of doInBackground, whether the upload
                // succeeded or failed.
                pd.show();
                User user1 = new User();
                user1.userName = "user1";
                user1.profilePictureUrl = imageURI;

                Post post = new Post();
                post.user = user1;
                post.text = "" + requestCode;
                PostsDatabaseHelper.getInstance(this).addPost(post);

            } else {
                super.onActivityResult(requestCode, resultCode, data);
            }

        }
    }

    // uploads the chosen image to the FTP server, from a file or a content uri
    private class UploadTask extends AsyncTask<Void, Void, String> {
        /**
         * Only one source is read: when fileUri is null the task reads file, otherwise it reads
         * fileUri. Image is the name the upload is stored under.
         */
        File file;
        String Image;
        Uri fileUri;
        public UploadTask(File file, String image,Uri FileUri) {

            this.file = file;
            fileUri=FileUri;
            Image = image;
        }

        @Override
        protected String doInBackground(Void... params) {
            // Both start as null so the finally block only closes what was actually opened.
            easyFTP ftp = null;
            InputStream in = null;
            try {
                ftp = new easyFTP();
                ftp.connect(ProjectVariables.FTP_HOST, ProjectVariables.FTP_USER, ProjectVariables.FTP_PASS);
                // The working directory is set before the upload, so Image is a plain file name
                // inside that folder.
                ftp.setWorkingDirectory(ProjectVariables.IMAGE_FOLD);
                    if(fileUri==null) {
                        ftp.uploadFile(in = new FileInputStream(file),
                                Image);
                    }
                    else {

                        ftp.uploadFile(in = getContentResolver().openInputStream(fileUri),
                                Image);
                    }
                pd.dismiss();
                // The returned text is shown as a toast by onPostExecute. On failure the text
                // includes the exception message.
                return new String("Upload Successful");
            } catch (Exception e) {

                pd.dismiss();
                return "Failure : " + e.getLocalizedMessage();
            } finally {
                // the stream and the FTP connection are released however the upload ended
                try {
                    if (in != null)
                        in.close();
                    if (ftp != null)
                        ftp.disconnect();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Runs on the UI thread before the background work. Outside touches cannot cancel the
         * dialog while an upload is running.
         */
        protected void onPreExecute() {
            super.onPreExecute();
            pdDialog = new ProgressDialog(ProfileActivity.this);
            pdDialog.setMessage("Uploading......");
            pdDialog.setCanceledOnTouchOutside(false);
            pdDialog.show();

        }

        /**
         * Runs on the UI thread after doInBackground and closes the dialog opened in onPreExecute.
         */
        protected void onPostExecute(String result) {
            pdDialog.dismiss();
            Toast.makeText(ProfileActivity.this, result,
                    Toast.LENGTH_LONG).show();

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Home acts like back with a slide transition, then still falls through to super.
        if (menuItem.getItemId() == android.R.id.home) {
            super.onBackPressed();
            overridePendingTransition(R.anim.left_enter, R.anim.right_out);
        }

        return super.onOptionsItemSelected(menuItem);
    }


    /**
     * Requests CAMERA with code 1 and WRITE_EXTERNAL_STORAGE with code 2, in separate requests.
     * Each is asked for only when it is not granted and no rationale should be shown.
     */
    private void initPermissions() {
        if (ContextCompat.checkSelfPermission(ProfileActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(ProfileActivity.this, Manifest.permission.CAMERA)) {
                String[] permissions = {Manifest.permission.CAMERA};
                ActivityCompat.requestPermissions(ProfileActivity.this, permissions, 1);
            }
        }
        if (ContextCompat.checkSelfPermission(ProfileActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(ProfileActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
                ActivityCompat.requestPermissions(ProfileActivity.this, permissions, 2);
            }
        }
    }


}
