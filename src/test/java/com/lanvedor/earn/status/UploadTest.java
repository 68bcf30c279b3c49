/*
 * Uploads a screenshot through the classic menu and checks that the stored bytes belong to the
 * user on the server, then that the upload shows in the upload history and the Self page. The
 * image picker is answered by hand: the picker intent gets a content Uri whose bytes the content
 * resolver serves.
 */
package com.lanvedor.earn.status;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import com.lanvedor.earn.status.Activity.MainActivity;
import com.lanvedor.earn.status.Activity.UploadHistory_Activity;
import com.lanvedor.earn.status.Activity.UploadScreenshots_Activity;
import com.lanvedor.earn.status.Fragments.New_UI.Self_Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.util.Base64;
import java.util.List;

import standin.BackendServer;

/** Uploading a screenshot from the classic menu and finding it in the upload history and the Self tab. */
@RunWith(RobolectricTestRunner.class)
public class UploadTest {

    /**
     * The image bytes the content resolver hands out for the picked Uri; the server must store
     * exactly these.
     */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");

    @Test
    public void anUploadedScreenshotShowsInTheHistoryWithItsPreviewAndInSelf() {
        BackendServer server = TestSupport.server();
        BackendServer.User u = TestSupport.register("Uploader", "9200100000", "secret1");
        TeamTest.openHomePage(u, R.id.menu_classic);
        MainActivity main = TestSupport.openNext(MainActivity.class);
        main.ImageViewListClicked(3);
        // The history is opened once before any upload, so its empty text is seen first.
        UploadHistory_Activity empty = TestSupport.openNext(UploadHistory_Activity.class);
        TestSupport.idleUntil(() -> empty.findViewById(R.id.text_NO_history).isShown());

        main.ImageViewListClicked(2);
        UploadScreenshots_Activity upload = TestSupport.openNext(UploadScreenshots_Activity.class);
        upload.findViewById(R.id.btn_select).performClick();
        // The picker intent is taken from the upload screen's own shadow, and receiveResult needs
        // that same intent to match the request.
        Intent pick = shadowOf(upload).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // a gallery's content Uri (a file:// Uri makes ImageView close a descriptor that Java 17 keeps closed to Robolectric)
        Uri png = Uri.parse("content://media.example/images/shot.png");
        // A ByteArrayInputStream can be read only once, so the image is expected to be read a
        // single time.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(png, new ByteArrayInputStream(PNG));
        shadowOf(upload).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(png));
        // The upload answers on another thread, so the test waits until its dialog shows.
        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Screenshot uploaded", TestSupport.latestDialogMessage());
        // The server's lists change on its own threads; reading under its lock sees a finished
        // upload, and the last entry is this one.
        synchronized (server) {
            BackendServer.Upload stored = server.uploads.get(server.uploads.size() - 1);
            assertEquals(u.id, stored.user_id);
            assertArrayEquals(PNG, stored.bytes);
        }

        main.ImageViewListClicked(3);
        UploadHistory_Activity history = TestSupport.openNext(UploadHistory_Activity.class);
        TestSupport.idleUntil(() -> AppStart.texts(history.getWindow().getDecorView()).contains("Pending"));
        // Tapping the row's text opens a preview dialog, expected to hold the image view.
        history.findViewById(R.id.txt_match).performClick();
        Dialog preview = ShadowDialog.getLatestDialog();
        assertTrue(preview.isShowing());
        assertNotNull(preview.findViewById(R.id.img_file));

        // Logging in again builds a fresh Home, whose Earning page reads the points the upload
        // brought.
        TeamTest.openHomePage(u, R.id.menu_earning);
        List<String> self = TeamTest.texts(Self_Fragment.class);
        assertTrue(self.toString(), self.contains("Points : ") && !self.contains("No history found"));
    }
}
