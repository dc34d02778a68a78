/*
 * Drives the profile-edit flow in Robolectric, where no real activity stack runs: each screen is
 * built from the Intent the previous one started, and each answer is handed back by hand with
 * receiveResult. pickAvatar chains the edit screen, the image picker and an optional gallery
 * answer in that order, then passes the picker's result code and Intent on to the edit screen.
 * Saved values are checked on the server through ownProfile, which reads the profile JSON. The
 * capture test keeps the picker's controller so it can recreate the activity between starting the
 * camera and receiving its answer.
 */
package org.syvirel.app.profile;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.design.widget.TextInputLayout;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.syvirel.app.R;
import org.syvirel.app.image.SelectImageActivity;
import org.syvirel.testing.AppTestSupport;
import org.syvirel.testing.Screens;
import org.syvirel.testing.TestRides;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The own profile is edited from the profile screen, with an avatar set and removed again;
 * a profile without first name is refused; a photo taken while the picker is recreated comes back.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditActivityTest {

    /**
     * Id returned by loginAs in setUp; every test opens the profile screen for this id, so it is
     * the logged-in user's own profile.
     */
    private String userId;

    @Before
    public void setUp() {
        // Called before loginAs so the login and every later server call of the test go to the
        // stub server.
        AppTestSupport.useStubServer();
        // A gallery app is installed.
        ResolveInfo gallery = new ResolveInfo();
        // A ResolveInfo needs an ActivityInfo with package and class names before the shadow
        // package manager can report it as a match.
        gallery.activityInfo = new ActivityInfo();
        gallery.activityInfo.packageName = "org.example.gallery";
        gallery.activityInfo.name = "org.example.gallery.Pick";
        // Registered for an image GET_CONTENT Intent, so resolving that Intent finds this
        // activity; the gallery pick in the first test relies on it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), gallery);
        userId = AppTestSupport.loginAs("anna@example.org", "password", "Anna", "Example");
    }

    /**
     * Waits for the profile's floating button, taps it and builds the edit screen from the Intent
     * the tap started; it returns only once the first-name field holds the loaded name, so callers
     * edit a filled form and not one still loading.
     */
    private ProfileEditActivity openFrom(ProfileActivity profile) {
        AppTestSupport.waitUntil("the profile", () -> profile.findViewById(R.id.fab).getVisibility() == android.view.View.VISIBLE);
        profile.findViewById(R.id.fab).performClick();
        Intent intent = shadowOf(profile).getNextStartedActivity();
        assertEquals(ProfileEditActivity.class.getName(), intent.getComponent().getClassName());
        // setup() runs the activity through create, start and resume, so its views exist when the
        // wait below reads them.
        ProfileEditActivity edit = Robolectric.buildActivity(ProfileEditActivity.class, intent).setup().get();
        AppTestSupport.waitUntil("the own profile", () -> "Anna".equals(Screens.textOfView(edit, R.id.profile_edit_firstname)));
        return edit;
    }

    /**
     * Taps the avatar, then this row of the image picker; a picture, if given, comes back from the
     * gallery. Returns the closed picker.
     */
    private static SelectImageActivity pickAvatar(ProfileEditActivity edit, int row, Intent picked) {
        edit.findViewById(R.id.profile_edit_avatar).performClick();
        // This Intent is kept and passed to receiveResult at the end, so the edit screen gets the
        // answer to the request it made.
        Intent intent = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals(SelectImageActivity.class.getName(), intent.getComponent().getClassName());
        SelectImageActivity picker = Robolectric.buildActivity(SelectImageActivity.class, intent).setup().get();
        // With a gallery row the picker starts a further request; any other row is expected to end
        // the picker at once.
        Screens.waitForView(picker, row).performClick();
        if (picked != null) {
            Intent gallery = shadowOf(picker).getNextStartedActivityForResult().intent;
            // The started Intent wraps the GET_CONTENT one in EXTRA_INTENT, as a chooser Intent
            // does, so the action is read from the inner Intent.
            assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) gallery.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
            shadowOf(picker).receiveResult(gallery, Activity.RESULT_OK, picked);
        }
        // Every path through this helper must leave the picker finishing, whether it was closed,
        // asked to delete or given a picture.
        assertTrue(picker.isFinishing());
        // Forwards whatever code and data the picker set, including RESULT_CANCELED with no data.
        shadowOf(edit).receiveResult(intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        return picker;
    }

    @Test
    public void profileAndAvatarAreSavedAndShown() throws Exception {
        // The controller is kept rather than just the activity, so the screen can be paused and
        // resumed later.
        ActivityController<ProfileActivity> profile = Robolectric.buildActivity(ProfileActivity.class,
                ProfileActivity.createIntent(RuntimeEnvironment.getApplication(), userId)).setup();

        ProfileEditActivity edit = openFrom(profile.get());
        Screens.typeInto(edit, R.id.profile_edit_about_me, "I like quiet rides");
        // The gallery hands back a content URI of the picture.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A blank 64 by 64 PNG written with ImageIO gives the content resolver real image bytes to
        // return for the URI.
        ImageIO.write(new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB), "png", png);
        Uri picture = Uri.parse("content://media/external/images/media/1");
        // The supplier makes a fresh stream over the same bytes on each read, so the picture can
        // be opened more than once.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStreamSupplier(picture, () -> new ByteArrayInputStream(png.toByteArray()));
        // Tapping beside the picker's rows closes it without a picture.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(pickAvatar(edit, R.id.root_layout, null)).getResultCode());
        // The gallery row with an Intent whose data is the registered content URI, which is what
        // the gallery answers with.
        pickAvatar(edit, R.id.pick_gallery_image, new Intent().setData(picture));
        // The picture shows once it is stored; until then the placeholder shape does.
        AppTestSupport.waitUntil("the avatar",
                () -> !(((ImageView) edit.findViewById(R.id.profile_edit_avatar)).getDrawable() instanceof GradientDrawable));
        // Saving closes the screen when it succeeds, so the wait below takes isFinishing as the
        // sign that the save went through.
        edit.findViewById(R.id.profile_edit_save).performClick();
        AppTestSupport.waitUntil("the save", edit::isFinishing);

        // Checked on the server, not on screen: the flag is true after the upload and must be
        // false again after the delete below.
        assertTrue(ownProfile().get("uploaded_custom_avatar").getAsBoolean());
        // Pausing and resuming the kept controller gives the profile screen the chance to reload;
        // the wait then requires the new about-me text on it.
        profile.pause().resume();
        AppTestSupport.waitUntil("the profile screen to show it",
                () -> "I like quiet rides".equals(Screens.textOfView(profile.get(), R.id.profile_about_me)));

        // Removing the avatar: the picker's "delete" answers without a picture.
        ProfileEditActivity again = openFrom(profile.get());
        // The delete row answers without a picture; after the save the server flag is expected to
        // be false.
        pickAvatar(again, R.id.image_delete, null);
        again.findViewById(R.id.profile_edit_save).performClick();
        AppTestSupport.waitUntil("the second save", again::isFinishing);
        assertFalse(ownProfile().get("uploaded_custom_avatar").getAsBoolean());
    }

    @Test
    public void photoTakenWhileThePickerIsRecreatedIsHandedBack() throws Exception {
        // A camera app is installed and may be used.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "org.example.camera";
        camera.activityInfo.name = "org.example.camera.Capture";
        // The camera match and both permissions are given before the picker is built, so its
        // camera row can start a capture request.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        ActivityController<SelectImageActivity> picker = Robolectric.buildActivity(SelectImageActivity.class,
                SelectImageActivity.createIntent(RuntimeEnvironment.getApplication(), false)).setup();
        Screens.waitForView(picker.get(), R.id.pick_camera_image).performClick();
        // Kept so that the answer after the recreate is delivered for the same request the camera
        // row started.
        Intent capture = shadowOf(picker.get()).getNextStartedActivityForResult().intent;

        // The picker is recreated (the camera turned the screen) while the photo is taken.
        picker.recreate();
        // The first file in the app's external pictures folder is taken as the one the picker made
        // for the camera.
        File[] photos = RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        // Writes bytes into that file as the camera would before answering.
        Files.write(photos[0].toPath(), new byte[] {1, 2, 3});
        // The answer carries no data Intent, so the picker can only know the photo by the file it
        // set up before it was recreated.
        shadowOf(picker.get()).receiveResult(capture, Activity.RESULT_OK, null);

        assertEquals(Activity.RESULT_OK, shadowOf(picker.get()).getResultCode());
        // The result must point at that very file, showing its location outlived the recreate.
        assertEquals(Uri.fromFile(photos[0]), shadowOf(picker.get()).getResultIntent().getData());
    }

    @Test
    public void profileWithoutFirstNameIsRefused() {
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class,
                ProfileActivity.createIntent(RuntimeEnvironment.getApplication(), userId)).setup().get();
        ProfileEditActivity edit = openFrom(profile);

        EditText firstName = (EditText) edit.findViewById(R.id.profile_edit_firstname);
        // The field gets focus before its text is replaced.
        firstName.requestFocus();
        // Text of only spaces is expected to be refused just as an empty name would be.
        firstName.setText("  ");
        edit.findViewById(R.id.profile_edit_save).performClick();

        TextInputLayout layout = (TextInputLayout) edit.findViewById(R.id.layout_profile_edit_firstname);
        // String.valueOf turns the error CharSequence into a String for the comparison; a missing
        // error becomes "null" and fails it.
        assertEquals(edit.getString(R.string.profile_edit_error_firstname), String.valueOf(layout.getError()));
        // The screen staying open shows the save did not go ahead.
        assertFalse(edit.isFinishing());
    }

    /**
     * Fetches the logged-in user's profile JSON from the server and returns its nested profile
     * object.
     */
    private static JsonObject ownProfile() throws Exception {
        return new JsonParser().parse(TestRides.serverGet("/user/profile.json")).getAsJsonObject().getAsJsonObject("profile");
    }
}
