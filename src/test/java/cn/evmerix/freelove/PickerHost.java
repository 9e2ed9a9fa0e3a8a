package cn.evmerix.freelove;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part for the anchor, share and settings jobs: the Mine tab's entries, the device's
 * media picker answering a screen's pick, a finished screen's result going back to its caller,
 * and taps on dialogs and list cells.
 */
public abstract class PickerHost extends AppHost {

    /** Taps the Mine tab, then one of its entries. */
    protected static void mine(MainActivity main, int entry) {
        click(main, R.id.main_tab5);
        click(main, entry);
    }

    /** A picture file on the device, as the picker would find it. */
    protected static File picture(String name) throws IOException {
        File f = new File(app().getExternalFilesDir(null), name + ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /** A video file on the device whose frame the device's decoder gives. */
    protected static File video(String name) throws IOException {
        File f = new File(app().getExternalFilesDir(null), name + ".mp4");
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[2048]);
        }
        ShadowMediaMetadataRetriever.addFrame(f.getPath(), 1, Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888));
        return f;
    }

    /** The device's picker answers the pick that screen a started with these files. */
    protected static void pick(Activity a, File... files) {
        Intent[] request = new Intent[1];
        waitFor("a pick", () -> {
            for (Intent i; (i = shadowOf(app()).getNextStartedActivity()) != null; ) {
                if (Intent.ACTION_PICK.equals(i.getAction())) request[0] = i;
            }
            return request[0] != null;
        });
        Intent answer = new Intent().setData(Uri.fromFile(files[0]));
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(files[0]));
        for (int i = 1; i < files.length; i++) clip.addItem(new ClipData.Item(Uri.fromFile(files[i])));
        answer.setClipData(clip);
        shadowOf(a).receiveResult(request[0], Activity.RESULT_OK, answer);
        idle();
    }

    /** The finished screen child hands its result back to caller, as Android would. */
    protected static void returnTo(Activity caller, Activity child) {
        shadowOf(caller).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle();
    }

    /** Taps a button (DialogInterface.BUTTON_*) of the dialog shown last. */
    protected static void tapDialog(int which) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", d);
        ((android.support.v7.app.AlertDialog) d).getButton(which).performClick();
        idle();
    }

    /** Taps the list cell at position (or its view with id, when not 0), once the list has laid it out. */
    protected static void tapCell(RecyclerView list, int position, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder cell = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no cell " + position, cell);
        (id == 0 ? cell.itemView : cell.itemView.findViewById(id)).performClick();
        idle();
    }

    /** The fragments of cls that screen a holds, in the order they were added. */
    protected static <T extends Fragment> List<T> fragments(FragmentActivity a, Class<T> cls) {
        List<T> out = new ArrayList<>();
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (cls.isInstance(f)) out.add(cls.cast(f));
        return out;
    }

    protected static void idle() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
