/*
 * Runs the vehicle screens against the stub server. The first test creates a vehicle from typed
 * fields and a photo injected as the image chooser's result. It waits until the stored photo file
 * stops growing, saves, and checks the server JSON. It then changes the colour while the screen is
 * paused and deletes the vehicle after a confirmation dialog. The second test adds a vehicle for
 * another user and opens it from that user's profile into VehicleDetailActivity. photo() writes a
 * small JPEG into the cache directory to serve as the chosen image.
 */
package org.syvirel.app.old.profile;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.syvirel.app.R;
import org.syvirel.app.image.SelectImageActivity;
import org.syvirel.app.profile.ProfileActivity;
import org.syvirel.app.profile.VehicleDetailActivity;
import org.syvirel.image.CoreAvatarUtils;
import org.syvirel.testing.AppTestSupport;
import org.syvirel.testing.Screens;
import org.syvirel.testing.TestRides;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Adding a vehicle with a photo, editing and deleting it, from the own profile; and someone else's vehicle. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class VehicleTest {

    @Test
    public void addsEditsAndDeletesOwnVehicle() throws Exception {
        AppTestSupport.useStubServer();
        AppTestSupport.loginAs("anna@example.org", "secret", "Anna", "Example");
        ProfileActivity own = TestRides.openOwnProfile();

        own.findViewById(R.id.profile_add_vehicle).performClick();
        SyvirelProfileCreateVehicleActivity create = Robolectric.buildActivity(SyvirelProfileCreateVehicleActivity.class,
                shadowOf(own).getNextStartedActivity()).setup().get();
        Screens.typeInto(create, R.id.vehicle_manufacturer, "Volkswagen");
        Screens.typeInto(create, R.id.vehicle_model, "Golf");
        Screens.typeInto(create, R.id.vehicle_color, "blue");
        Screens.typeInto(create, R.id.vehicle_plate, "B-AB 123");
        // Tapping the avatar must start SelectImageActivity; its result is injected with a file
        // URI instead of running that screen.
        create.findViewById(R.id.profile_create_vehicle_avatar_image).performClick();
        Intent chooser = shadowOf(create).getNextStartedActivity();
        assertEquals(SelectImageActivity.class.getName(), chooser.getComponent().getClassName());
        shadowOf(create).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo())));
        // The file the app writes the vehicle avatar to; the test watches its length to know when
        // writing has finished.
        final File stored = CoreAvatarUtils.getVehicleAvatarFile(create);
        final long[] size = {-1};
        // Done once the length is positive and unchanged between two polls; size[0] keeps the
        // previous length and starts at -1, so the first poll never passes. Example: polls reading
        // 0, 2048, 3100, 3100 stop on the fourth.
        AppTestSupport.waitUntil("the stored photo", () -> {
            long now = stored.length();
            boolean done = now > 0 && now == size[0];
            size[0] = now;
            return done;
        });
        create.findViewById(R.id.profile_create_vehicle_button_save).performClick();
        AppTestSupport.waitUntil("the saved vehicle", create::isFinishing);
        String saved = TestRides.serverGet("/user/vehicles.json");
        // The server copy must hold the model and flag a custom avatar, tying the saved vehicle to
        // the uploaded photo.
        assertTrue(saved, saved.contains("Golf") && saved.contains("\"uploaded_custom_avatar\":true"));

        ProfileActivity again = TestRides.openOwnProfile();
        final View vehicles = again.findViewById(R.id.profile_vehicles);
        AppTestSupport.waitUntil("the vehicle in the profile", () -> TestRides.text(vehicles).contains("Volkswagen Golf"));
        ((android.view.ViewGroup) vehicles).getChildAt(0).performClick();
        ActivityController<SyvirelProfileCreateVehicleActivity> editing = Robolectric.buildActivity(
                SyvirelProfileCreateVehicleActivity.class, shadowOf(again).getNextStartedActivity()).setup();
        SyvirelProfileCreateVehicleActivity edit = editing.get();
        // The edit screen loads the vehicle asynchronously; the colour is changed only once the
        // model is shown.
        AppTestSupport.waitUntil("the vehicle to edit", () -> Screens.textOfView(edit, R.id.vehicle_model).equals("Golf"));
        Screens.typeInto(edit, R.id.vehicle_color, "red");
        edit.findViewById(R.id.profile_create_vehicle_button_save).performClick();
        // The user leaves the app while the change is saved; back in it, the screen has closed.
        editing.pause();
        // The change must reach the server while the activity is paused; that the screen has
        // finished is checked only after resume.
        AppTestSupport.waitUntil("the changed colour", () -> TestRides.serverGet("/user/vehicles.json").contains("\"red\""));
        editing.resume();
        AppTestSupport.waitUntil("the saved change", edit::isFinishing);

        // The edit screen has finished, so its intent is reused to open the same vehicle again for
        // deletion.
        SyvirelProfileCreateVehicleActivity delete = Robolectric.buildActivity(SyvirelProfileCreateVehicleActivity.class,
                edit.getIntent()).setup().get();
        AppTestSupport.waitUntil("the vehicle to delete", () -> Screens.textOfView(delete, R.id.vehicle_model).equals("Golf"));
        delete.findViewById(R.id.profile_create_vehicle_button_delete).performClick();
        // Deletion asks for confirmation in a dialog titled "Delete vehicle"; the positive button
        // confirms.
        TestRides.dialogWith("Delete vehicle").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.waitUntil("no vehicle left", () -> !TestRides.serverGet("/user/vehicles.json").contains("Golf"));
    }

    @Test
    public void showsSomeoneElsesVehicle() {
        AppTestSupport.useStubServer();
        String bert = AppTestSupport.loginAs("bert@example.org", "secret", "Bert", "Sample");
        // Added while logged in as the other user, so the vehicle belongs to them.
        TestRides.addVehicle("Opel", "Astra", "green", "HH-XY 42");
        AppTestSupport.loginAs("anna@example.org", "secret", "Anna", "Example");

        final ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class,
                ProfileActivity.createIntent(RuntimeEnvironment.getApplication(), bert)).setup().get();
        final View vehicles = profile.findViewById(R.id.profile_vehicles);
        AppTestSupport.waitUntil("the vehicle in Bert's profile", () -> TestRides.text(vehicles).contains("Opel Astra"));
        ((android.view.ViewGroup) vehicles).getChildAt(0).performClick();
        Intent next = shadowOf(profile).getNextStartedActivity();
        // A vehicle on another user's profile opens VehicleDetailActivity, while one's own opens
        // the create screen for editing.
        assertEquals(VehicleDetailActivity.class.getName(), next.getComponent().getClassName());

        final VehicleDetailActivity detail = Robolectric.buildActivity(VehicleDetailActivity.class, next).setup().get();
        AppTestSupport.waitUntil("the vehicle's details", () -> Screens.textOfView(detail, R.id.vehicle_detail_license).contains("HH-XY 42")
                && Screens.textOfView(detail, R.id.vehicle_detail_color).contains("green")
                && Screens.textOfView(detail, R.id.vehicle_detail_name).contains("Opel Astra"));
    }

    private static File photo() throws Exception {
        // 64 by 48 pixels filled with one colour, compressed as JPEG at quality 90;
        // try-with-resources closes the stream before the file is handed over.
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "car.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }
}
