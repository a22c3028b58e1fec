/*
 * Drives each screen under Robolectric with native graphics and follows the intents that every tap
 * starts. The helper next checks which activity was requested and builds it, and waitFor pumps the
 * main looper until a background job finishes. Frame tests serve a folder over loopback HTTP
 * through FrameServer and point Telmebex_URLsearch.server at it. Saved pictures, shared files,
 * label colours and pixels are then checked against the template or the frame files.
 */
package com.telmebex.mynamelovepics;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileReader;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import frameserver.FrameServer;
import telmebex.myname.customImageView.Telmebex_CustomTextView;
import telmebex.myname.dimens.Telmebex_TextDimensions;
import telmebex.myname.model.Telmebex_ModelWrap;
import telmebex.myname.model.Telmebex_TextModel;

/** Each job of the app, driven from the launcher as a user would. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GreetingJobsTest {

    /**
     * A relative path, so the tests must run from the project root.
     */
    private static final File SAMPLE_FRAMES = new File("stubs/frames");
    /**
     * Each frame folder holds these four files; the broken-frame test leaves out canvas.jpg.
     */
    private static final String[] FRAME_FILES = {"thumb.png", "an_layout.json", "canvas.jpg", "myfont.ttf"};

    /**
     * Each test gets a fresh folder, which is deleted afterwards.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Test
    public void startScreenOpensTheGrid() throws Exception {
        // openGrid itself asserts that the launcher is the start screen and that its button
        // requests the grid.
        openGrid();
    }

    @Test
    public void gridShowsEveryTemplateAndATapOpensTheEditorAtThatPosition() throws Exception {
        Telmebex_GreetingsGridAcivity grid = openGrid();
        GridView view = grid.findViewById(R.id.grid_greetings);
        // Checked straight after start, before any frame list can arrive, so only templates are
        // counted.
        assertEquals(new Telmebex_TextDimensions().models.size(), view.getAdapter().getCount());
        // Position 49 is still a template, so its view is a decoded ImageView and not a name
        // label.
        assertTrue(((ImageView) view.getAdapter().getView(49, null, view)).getDrawable() != null);

        // The arguments are view, position and id; no child view is needed to reach the click
        // listener.
        view.performItemClick(null, 7, 7);
        assertEquals(7, next(grid, Telmebex_GreetingPhotoActivity.class).getIntent().getIntExtra("position", -1));
    }

    @Test
    public void editorShowsTheTemplatePictureAndItsNameLabels() throws Exception {
        for (int position : new int[] {0, 4}) {
            Telmebex_GreetingPhotoActivity editor = openEditor(position);
            Telmebex_TextModel model = Telmebex_TextDimensions.models.get(position);
            // Reads the asset at the same index of the listing that the grid used.
            Bitmap template = BitmapFactory.decodeStream(editor.getAssets().open("Magazine/" + editor.getAssets().list("Magazine")[position]));
            Bitmap shown = ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.ivPhotoImage)).getDrawable()).getBitmap();
            assertEquals(template.getPixel(0, 0), shown.getPixel(0, 0));

            assertLabel(editor.findViewById(R.id.txt_ed1), model.name1, model.color1);
            assertLabel(editor.findViewById(R.id.txt_ed2), model.name2, model.color2);
        }
    }

    @Test
    public void tapOnALabelEditsItsNameEmptyInputKeepsItAndADragMovesIt() throws Exception {
        TextView label = openEditor(4).findViewById(R.id.txt_ed1);
        typeName(label, "Anna");
        assertEquals("Anna", label.getText().toString());
        // Done must close the popup after the name is applied.
        assertFalse(Telmebex_CustomTextView.popupEditText.isShowing());

        // An empty entry must leave the previous name in place.
        typeName(label, "");
        assertEquals("Anna", label.getText().toString());

        float x = label.getX(), y = label.getY();
        touch(label, MotionEvent.ACTION_DOWN, 5, 5);
        // The finger moves from (5,5) to (55,35), which is 50 across and 30 down.
        touch(label, MotionEvent.ACTION_MOVE, 55, 35);
        touch(label, MotionEvent.ACTION_UP, 55, 35);
        // Lets posted work on the main thread run before the position is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(x + 50, label.getX(), 0.5);
        assertEquals(y + 30, label.getY(), 0.5);
    }

    @Test
    public void saveInTheEditorWritesTheFrameWithItsLabelsAndBackReturnsToStart() throws Exception {
        Telmebex_GreetingPhotoActivity editor = openEditor(0);
        View frame = editor.findViewById(R.id.flEditor);
        editor.findViewById(R.id.edit_next).performClick();
        Telmebex_FinalGreetingPhoto finalScreen = next(editor, Telmebex_FinalGreetingPhoto.class);

        // Exactly one picture is expected, since nothing was saved before Save was pressed.
        File[] saved = savedPictures(editor);
        assertEquals(1, saved.length);
        // Checks whether the writer left the file open after saving.
        assertFalse("the saved picture is left open", isOpen(saved[0]));
        Bitmap picture = BitmapFactory.decodeFile(saved[0].getPath());
        // The capture must match the size of the editor's frame layout.
        assertEquals(frame.getWidth(), picture.getWidth());
        assertEquals(frame.getHeight(), picture.getHeight());
        // The template's colour fills the corner; its red labels are drawn in the middle.
        Bitmap template = BitmapFactory.decodeStream(editor.getAssets().open("Magazine/01.png"));
        // The top-left corner should keep the template colour within JPEG tolerance.
        assertNear(template.getPixel(0, 0), picture.getPixel(1, 1));
        int red = 0;
        // Counts strongly red pixels (red over 200, green under 60); more than 50 show that the
        // labels were drawn into the capture.
        for (int x = 0; x < picture.getWidth(); x++)
            for (int y = 0; y < picture.getHeight(); y++)
                if (Color.red(picture.getPixel(x, y)) > 200 && Color.green(picture.getPixel(x, y)) < 60)
                    red++;
        assertTrue("label pixels in the capture: " + red, red > 50);
        // The final screen must show the same bitmap as the editor's selectedImage.
        assertTrue(((BitmapDrawable) ((ImageView) finalScreen.findViewById(R.id.iv_Final_image)).getDrawable())
                .getBitmap().sameAs(Telmebex_GreetingPhotoActivity.selectedImage));

        editor.findViewById(R.id.edit_back).performClick();
        next(editor, Telmebex_StartActivity.class);
    }

    @Test
    public void finalScreenSavesSharesRegeneratesAndGoesBack() throws Exception {
        Telmebex_GreetingPhotoActivity editor = openEditor(0);
        editor.findViewById(R.id.edit_next).performClick();
        Telmebex_FinalGreetingPhoto finalScreen = next(editor, Telmebex_FinalGreetingPhoto.class);
        // Clears the pictures saved by the editor so that btn_save can be checked to add exactly
        // one.
        for (File picture : savedPictures(editor))
            assertTrue(picture.delete());

        finalScreen.findViewById(R.id.btn_save).performClick();
        Telmebex_MyCreation myCreation = next(finalScreen, Telmebex_MyCreation.class);
        assertEquals(1, savedPictures(editor).length);
        assertEquals(1, ((LinearLayout) myCreation.findViewById(R.id.ll_creations)).getChildCount());

        finalScreen.findViewById(R.id.btn_Final_Share).performClick();
        // Sharing finishes on a background thread, so the test waits for the chooser.
        waitFor(() -> shadowOf(finalScreen).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(finalScreen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent, and the file address is in that inner intent's stream
        // extra.
        Uri shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("shared_photo.jpg", new File(shared.getPath()).getName());
        assertTrue(BitmapFactory.decodeFile(shared.getPath()).getWidth() > 0);
        // A folder in the shared file's place cannot be written: share says so instead of crashing.
        assertTrue(new File(shared.getPath()).delete() && new File(shared.getPath()).mkdir());
        finalScreen.findViewById(R.id.btn_Final_Share).performClick();
        waitFor(() -> "Error. did not found sdcard to share image".equals(ShadowToast.getTextOfLatestToast()));

        finalScreen.findViewById(R.id.btn_regenrate).performClick();
        // Regenerate goes to the grid, and Back goes to the start screen.
        next(finalScreen, Telmebex_GreetingsGridAcivity.class);
        finalScreen.findViewById(R.id.btn_Final_Back).performClick();
        next(finalScreen, Telmebex_StartActivity.class);
    }

    @Test
    public void gridDownloadsEachOnlineFrameAndTheEditorLaysItOut() throws Exception {
        HttpServer server = serve(SAMPLE_FRAMES);
        try {
            Telmebex_GreetingsGridAcivity grid = openGrid();
            GridView view = grid.findViewById(R.id.grid_greetings);
            // The 50 templates plus the two sample frames, which sit at positions 50 and 51.
            waitFor(() -> view.getAdapter().getCount() == 52);
            for (int frame = 1; frame <= 2; frame++) {
                assertEquals("cake" + frame, ((TextView) view.getAdapter().getView(49 + frame, null, view)).getText().toString());
                view.performItemClick(null, 49 + frame, 49 + frame);
                Telmebex_GreetingPhotoActivity editor = next(grid, Telmebex_GreetingPhotoActivity.class);

                File dir = new File(editor.getIntent().getStringExtra("dirPath"));
                // Each download lands in the app's files folder under birthdaycake, named after
                // the frame.
                assertEquals(new File(grid.getFilesDir(), "birthdaycake/cake" + frame), dir);
                // The server path follows URLsearch's app/category/pos layout: app a_pip, category
                // birthdaycake, pos 0.
                File sample = new File(SAMPLE_FRAMES, "a_pip/birthdaycake/0/cake" + frame);
                for (String name : FRAME_FILES)
                    assertArrayEquals(Files.readAllBytes(new File(sample, name).toPath()), Files.readAllBytes(new File(dir, name).toPath()));

                TextView text1 = editor.findViewById(R.id.txt_ed1), text2 = editor.findViewById(R.id.txt_ed2);
                // The editor fills its labels only after reading the frame, so the test waits for
                // text.
                waitFor(() -> text1.getText().length() > 0);
                // The label layout is the frame_0 entry of the frame's JSON.
                Telmebex_TextModel layout = new Gson().fromJson(new FileReader(new File(dir, "an_layout.json")), Telmebex_ModelWrap.class).frame_0;
                Bitmap canvas = BitmapFactory.decodeFile(new File(dir, "canvas.jpg").getPath());
                Bitmap shown = ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.ivPhotoImage)).getDrawable()).getBitmap();
                assertNear(canvas.getPixel(10, 10), shown.getPixel(10, 10));
                assertLabel(text1, layout.name1, layout.color1);
                float sp = editor.getResources().getDisplayMetrics().scaledDensity;
                // textsize is in sp, so the expected size in pixels is textsize times
                // scaledDensity; for example 20 sp at 2.0 gives 40 px.
                assertEquals(layout.textsize1 * sp, text1.getTextSize(), 0.5);
                // With no_frame set to 1, the second label must be hidden.
                if (layout.no_frame == 1) {
                    assertEquals(View.GONE, text2.getVisibility());
                } else {
                    assertLabel(text2, layout.name2, layout.color2);
                }
            }
        } finally {
            // Stops at once and frees the port even when an assertion fails.
            server.stop(0);
        }
    }

    @Test
    public void gridSaysSoWhenThereIsNoNetwork() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Without an active network the grid's isOnline callback reports false.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        openGrid();
        waitFor(() -> "No internet connection".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aFrameWithAFileMissingOnTheServerEndsInTheNoConnectionMessage() throws Exception {
        // The frame folder lacks canvas.jpg, so one download request gets a 404.
        File broken = new File(temp.getRoot(), "a_pip/birthdaycake/0/broken");
        assertTrue(broken.mkdirs());
        for (String name : FRAME_FILES)
            if (!name.equals("canvas.jpg"))
                Files.copy(new File(SAMPLE_FRAMES, "a_pip/birthdaycake/0/cake1/" + name).toPath(), new File(broken, name).toPath());
        HttpServer server = serve(temp.getRoot());
        try {
            Telmebex_GreetingsGridAcivity grid = openGrid();
            GridView view = grid.findViewById(R.id.grid_greetings);
            // 51 is the templates plus the one broken frame.
            waitFor(() -> view.getAdapter().getCount() == 51);
            view.performItemClick(null, 50, 50);
            waitFor(() -> "No internet connection".equals(ShadowToast.getTextOfLatestToast()));
            // A failed download must not open the editor.
            assertNull(shadowOf(grid).getNextStartedActivity());
        } finally {
            server.stop(0);
        }
    }

    private static HttpServer serve(File root) throws Exception {
        // Port 0 makes the system choose a free port; the real one is read back from the server's
        // address.
        HttpServer server = FrameServer.start(root, 0);
        // This is a static field, so it keeps this address for any tests that run later in the
        // same process.
        Telmebex_URLsearch.server = "http://localhost:" + server.getAddress().getPort();
        return server;
    }

    private static Telmebex_GreetingsGridAcivity openGrid() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Confirms that the manifest's launcher is the start screen before the test taps through
        // it.
        assertEquals(Telmebex_StartActivity.class.getName(), launch.getComponent().getClassName());
        Telmebex_StartActivity start = Robolectric.buildActivity(Telmebex_StartActivity.class, launch).setup().get();
        start.findViewById(R.id.btn_start).performClick();
        return next(start, Telmebex_GreetingsGridAcivity.class);
    }

    private static Telmebex_GreetingPhotoActivity openEditor(int position) throws Exception {
        Telmebex_GreetingsGridAcivity grid = openGrid();
        ((GridView) grid.findViewById(R.id.grid_greetings)).performItemClick(null, position, position);
        Telmebex_GreetingPhotoActivity editor = next(grid, Telmebex_GreetingPhotoActivity.class);
        // Returns only once the editor has filled its first label.
        waitFor(() -> ((TextView) editor.findViewById(R.id.txt_ed1)).getText().length() > 0);
        return editor;
    }

    /** Waits until from has started an activity, checks that it is cls, and starts it. */
    private static <T extends Activity> T next(Activity from, Class<T> cls) throws Exception {
        // Peek leaves the intent queued; getNextStartedActivity then takes it off.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Runs the main looper until done holds; the app's AsyncTasks work on real threads. */
    private static void waitFor(BooleanSupplier done) throws Exception {
        // Gives up after 400 rounds of 25 ms, about 10 seconds, and the final assertion then
        // fails.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(done.getAsBoolean());
    }

    private static File[] savedPictures(Context context) {
        // listFiles returns null if the app folder does not exist.
        return new File(Environment.getExternalStorageDirectory(), context.getString(R.string.app_name))
                .listFiles((dir, name) -> name.startsWith("Image") && name.endsWith(".jpg"));
    }

    /** Whether this process still holds file open, from Linux's /proc/self/fd. */
    private static boolean isOpen(File file) throws Exception {
        // Compares canonical paths, so the symbolic links in /proc/self/fd resolve to the files
        // they point to.
        String path = file.getCanonicalPath();
        for (File fd : new File("/proc/self/fd").listFiles())
            if (fd.getCanonicalPath().equals(path))
                return true;
        return false;
    }

    /** Taps the label, types name into its popup and presses Done. */
    private static void typeName(TextView label, String name) {
        // A down and an up at the same point count as a tap, which opens the label's popup.
        touch(label, MotionEvent.ACTION_DOWN, 5, 5);
        touch(label, MotionEvent.ACTION_UP, 5, 5);
        Telmebex_CustomTextView.edText.setText(name);
        Telmebex_CustomTextView.popupEditText.getContentView().findViewById(R.id.btndone).performClick();
    }

    private static void touch(View view, int action, float x, float y) {
        // Uses a down time of 0 and the current time as the event time, with no modifier keys.
        view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0));
    }

    private static void assertLabel(TextView label, String text, String color) {
        assertEquals(View.VISIBLE, label.getVisibility());
        assertEquals(text, label.getText().toString());
        assertEquals(Color.parseColor(color), label.getCurrentTextColor());
        // Labels must use the font that the template or frame sets, not the default typeface.
        assertNotEquals(Typeface.DEFAULT, label.getTypeface());
    }

    /** JPEG keeps a solid colour within a few steps. */
    private static void assertNear(int expected, int actual) {
        // Each channel may differ by up to 8 steps.
        assertEquals(Color.red(expected), Color.red(actual), 8);
        assertEquals(Color.green(expected), Color.green(actual), 8);
        assertEquals(Color.blue(expected), Color.blue(actual), 8);
    }
}
