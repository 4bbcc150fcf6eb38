/*
 * Robolectric tests for dialogs built with DialogBuilder. They check the texts and button
 * visibility shown, whether buttons dismiss the dialog, and how the back key acts on a
 * non-cancelable dialog and on a HostDialog.
 */
package com.garnorio.ccpay.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.garnorio.ccpay.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CommonDialogTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Counts positive-button clicks across both dialogs of the first test.
     */
    private int taps;

    private static String text(CommonDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void builtDialogShowsItsTextsAndButtonsDismissUnlessTold() {
        CommonDialog dialog = new DialogBuilder(activity).setTitle("提示").setMessage("确定退出吗？")
                .setPositiveListener(v -> taps++).setShowOtherOptions(true).build();
        dialog.show();
        assertEquals("提示", text(dialog, R.id.lion_dlg_title));
        assertEquals("确定退出吗？", text(dialog, R.id.lion_dlg_content));
        // No positive text is set, so 确定 is the default label.
        assertEquals("确定", text(dialog, R.id.lion_dlg_positive));
        // setShowOtherOptions(true) shows the negative button, while the close button stays
        // hidden.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.lion_dlg_negative).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.lion_dlg_close).getVisibility());
        dialog.findViewById(R.id.lion_dlg_positive).performClick();
        assertEquals(1, taps);
        // Buttons dismiss the dialog by default.
        assertFalse(dialog.isShowing());

        CommonDialog staying = new DialogBuilder(activity).setDismissOnButton(false).setPositiveListener(v -> taps++).build();
        staying.show();
        // No title was set, so the title view is hidden.
        assertEquals(View.GONE, staying.findViewById(R.id.lion_dlg_title).getVisibility());
        staying.findViewById(R.id.lion_dlg_positive).performClick();
        assertEquals(2, taps);
        // setDismissOnButton(false) keeps the dialog open after the listener runs.
        assertTrue(staying.isShowing());
    }

    @Test
    public void backKeyObeysCancelableAndReachesAHostDialogsActivity() {
        CommonDialog dialog = new DialogBuilder(activity).setCancelable(false).build();
        dialog.show();
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());

        HostDialog hostDialog = new HostDialog(activity);
        hostDialog.show();
        hostDialog.onBackPressed();
        // Runs anything queued on the main looper before checking that the activity is finishing.
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }
}
