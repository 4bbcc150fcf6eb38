/*
 * Drives the SDK's login flow end to end under Robolectric. It builds a plain activity, starts
 * login with a listener that prints the outcome, then fills in the login dialog's account and
 * password, ticks the privacy box and submits. It then polls for up to 1000 rounds. Each round
 * runs due main-looper tasks and sleeps briefly. For every newly showing dialog that has a close
 * view, it prints all of that dialog's text and closes it.
 */
import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garnorio.ccpay.sdk.CCPaySdkOL;
import com.garnorio.ccpay.sdk.R;
import com.garnorio.ccsdk.SdkLoginListener;
import com.garnorio.ccsdk.SdkUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import stubs.StubServer;

/**
 * The game's part, with Robolectric as the host and the backend stand-in as the server: log in
 * through the SDK's login dialog, then read and close each popup the SDK shows after it.
 * Run: mvn -q test -Dtest=SdkExample
 */
@RunWith(RobolectricTestRunner.class)
public class SdkExample {
    @Test
    public void loginThenPopups() throws Exception {
        StubServer.shared();
        // setup() takes the activity through create, start and resume, so it can host dialogs.
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        CCPaySdkOL.getInstance().login(game, new SdkLoginListener() {
            @Override
            public void onLoginSuccess(SdkUser user) {
                System.out.println("logged in: " + user.nickName + " (user id " + user.userId + ")");
            }

            @Override
            public void onLoginFail(String msg) {
                System.out.println("login failed: " + msg);
            }
        });
        // Taken to be the dialog that login has just shown; the steps below assume it holds the
        // account, password and privacy views.
        Dialog login = ShadowDialog.getLatestDialog();
        ((TextView) login.findViewById(R.id.lion_dlg_edit_input_account)).setText("player01");
        ((TextView) login.findViewById(R.id.lion_dlg_edit_account_pwd)).setText("abc123");
        // The privacy box is ticked before the submit click.
        login.findViewById(R.id.lion_dlg_login_privacy_check).performClick();
        login.findViewById(R.id.lion_dlg_tv_goto_game).performClick();
        // last starts as the login dialog, so the loop never reads that dialog as a popup.
        Dialog last = login;
        for (int i = 0; i < 1000; i++) {
            // Advances the main looper clock by 10 ms and runs the tasks that are due, including
            // results that request threads have posted to the main looper.
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            // A real sleep gives those request threads time to get their answers.
            Thread.sleep(10);
            Dialog shown = ShadowDialog.getLatestDialog();
            View close = shown.findViewById(R.id.lion_dlg_close);
            // shown != last skips a dialog that was already handled. close != null keeps only
            // dialogs whose layout has a close view.
            if (shown != last && shown.isShowing() && close != null) {
                StringBuilder texts = new StringBuilder("popup:");
                collectTexts(shown.getWindow().getDecorView(), texts);
                System.out.println(texts);
                // Clicking close runs that view's listener, which in BaseDialog layouts is
                // cancel().
                close.performClick();
                last = shown;
            }
        }
    }

    /**
     * Walks the view tree depth first and appends each TextView's text after " | ", buttons
     * included. The close view's text is skipped.
     */
    private static void collectTexts(View view, StringBuilder texts) {
        if (view instanceof TextView && view.getId() != R.id.lion_dlg_close) {
            texts.append(" | ").append(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
