/*
 * Tests the profile screen for a signed-in customer: switching between the customer's QR image and
 * the dealer details, and the camera flow that saves a picture, uploads it over FTP and records
 * its name. setUp signs in and builds the activity before each test. The upload test starts a fake
 * FTP server with the folder and account the app uses, and tearDown stops it only when it was
 * started. The camera path also needs a content provider under the media store authority, which
 * that test registers before the click.
 */
package com.customer.mydairyapp.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.customer.mydairyapp.Database.PostsDatabaseHelper;
import com.customer.mydairyapp.R;
import com.customer.mydairyapp.TestSupport;
import com.customer.mydairyapp.Util.ProjectVariables;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockftpserver.fake.FakeFtpServer;
import org.mockftpserver.fake.UserAccount;
import org.mockftpserver.fake.filesystem.DirectoryEntry;
import org.mockftpserver.fake.filesystem.FileEntry;
import org.mockftpserver.fake.filesystem.UnixFakeFileSystem;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {
    /**
     * Built fresh in setUp for each test.
     */
    private ProfileActivity profile;
    /**
     * Only the camera test sets this, so tearDown checks for null.
     */
    private FakeFtpServer ftpServer;

    @Before
    public void setUp() throws Exception {
        TestSupport.setUp();
        TestSupport.signIn("9876543210", "1234");
        profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        if (ftpServer != null) {
            ftpServer.stop();
        }
    }

    private String text(int id) {
        return ((TextView) profile.findViewById(id)).getText().toString();
    }

    /** The device's media provider, as far as the camera intent asks it: a scanned file keeps its file URI. */
    public static class MediaProvider extends ContentProvider {
        @Override
        public Bundle call(String method, String path, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
            return out;
        }

        @Override
        public boolean onCreate() {
            // Returning true reports that the provider loaded.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void myImageShowsTheQrCodeOfTheBarcode() throws Exception {
        assertEquals("Asha Rao", text(R.id.id_profileCustomerName));
        assertEquals("Sri Ram Milk Agency", text(R.id.id_profileDealername));
        // My Image shows the customer image panel and hides the dealer panel.
        profile.findViewById(R.id.id_profileMyImage).performClick();
        assertEquals(View.VISIBLE, profile.findViewById(R.id.id_customerimagedetails).getVisibility());
        assertEquals(View.GONE, profile.findViewById(R.id.id_dealerDetailslayout).getVisibility());
        Bitmap qr = ((BitmapDrawable) ((ImageView) profile.findViewById(R.id.id_qrcode)).getDrawable()).getBitmap();
        // The bitmap's pixels are copied row by row into an int array, the form RGBLuminanceSource
        // reads. They are then binarized and decoded by ZXing's QR reader.
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        String decoded = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        // The decoded text must be CUST-C1 for this customer.
        assertEquals("CUST-C1", decoded);

        // My Dealer reverses the two panels.
        profile.findViewById(R.id.id_profileMyDealer).performClick();
        assertEquals(View.VISIBLE, profile.findViewById(R.id.id_dealerDetailslayout).getVisibility());
        assertEquals(View.GONE, profile.findViewById(R.id.id_customerimagedetails).getVisibility());
    }

    @Test
    public void aCameraPictureIsShownUploadedAndRecorded() throws Exception {
        ftpServer = new FakeFtpServer();
        // The server listens on port 21, with the image folder created and the app's credentials
        // added as a user whose home is the root.
        ftpServer.setServerControlPort(21);
        UnixFakeFileSystem files = new UnixFakeFileSystem();
        files.add(new DirectoryEntry(ProjectVariables.IMAGE_FOLD));
        ftpServer.setFileSystem(files);
        ftpServer.addUserAccount(new UserAccount(ProjectVariables.FTP_USER, ProjectVariables.FTP_PASS, "/"));
        ftpServer.start();

        // Registered before the click so that the camera path finds a provider under
        // MediaStore.AUTHORITY.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        profile.findViewById(R.id.profile_camera).performClick();
        Dialog choice = ShadowDialog.getLatestDialog();
        choice.findViewById(R.id.camera).performClick();
        // The camera intent is started for a result. Its EXTRA_OUTPUT names the file the picture
        // is expected in, and that name starts with Image_C1_.
        Intent camera = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        File picture = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        assertTrue("named for the customer", picture.getName().startsWith("Image_C1_"));
        // Writes a real PNG into that file, then delivers RESULT_OK with no data, as a camera that
        // saved to EXTRA_OUTPUT would.
        byte[] bytes = Files.readAllBytes(new File("stubs/service/product.png").toPath());
        Files.write(picture.toPath(), bytes);
        shadowOf(profile).receiveResult(camera, Activity.RESULT_OK, null);

        // The upload runs asynchronously, and the success toast signals that it finished.
        TestSupport.waitUntil("the upload", () -> "Upload Successful".equals(ShadowToast.getTextOfLatestToast()));
        // The file must appear in the FTP image folder under the same name; its bytes are read one
        // at a time from the fake file system and must match the PNG exactly.
        FileEntry uploaded = (FileEntry) files.getEntry(ProjectVariables.IMAGE_FOLD + "/" + picture.getName());
        ByteArrayOutputStream stored = new ByteArrayOutputStream();
        try (InputStream in = uploaded.createInputStream()) {
            for (int b; (b = in.read()) >= 0; ) {
                stored.write(b);
            }
        }
        assertArrayEquals(bytes, stored.toByteArray());
        // The picture is also shown in the profile image view.
        assertTrue(((ImageView) profile.findViewById(R.id.image)).getDrawable() instanceof BitmapDrawable);
        // The posts table must hold the file name in its profilePictureUrl column.
        Cursor post = PostsDatabaseHelper.getInstance(profile).getReadableDatabase().query(PostsDatabaseHelper.TABLE_POSTS,
                new String[]{"profilePictureUrl"}, null, null, null, null, null);
        assertTrue(post.moveToFirst());
        assertEquals(picture.getName(), post.getString(0));
        // Runs any main-looper work still queued before the test ends.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
