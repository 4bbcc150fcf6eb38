package com.garnorio.ccpay.sdk;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.garnorio.ccpay.utils.user.UserSession;
import com.garnorio.ccsdk.SdkUser;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stubs.StubServer;

/**
 * A game Activity and the stand-in backend, shared by the tests.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestCase {
    protected StubServer stub;
    protected Activity activity;

    @Before
    public void startGame() throws Exception {
        stub = StubServer.shared();
        stub.actions.clear();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void stopGame() {
        CCPaySdkOL.getInstance().onDestroy(activity);
        UserSession.getInstance().setUser(null);
    }

    /** Lets the main looper run until done, while requests answer on their threads. */
    protected static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            advance(10);
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    protected static void advance(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    /** The SDK as after a login of player01, the session's token known to the stand-in. */
    protected LionSdk signIn() throws Exception {
        stub.users.get("player01").token = "session-token";
        UserSession.getInstance().setUser(new SdkUser(new JSONObject("{userId:'10001',nickName:'玩家一',token:'session-token'}")));
        LionSdk sdk = (LionSdk) CCPaySdkOL.getInstance();
        sdk.mActivity = activity;
        return sdk;
    }

    protected static Dialog shown() {
        return ShadowDialog.getLatestDialog();
    }

    protected static TextView view(Dialog dialog, int id) {
        return dialog.findViewById(id);
    }
}
