/*
 * Shows registered dialogs one at a time from a process-wide queue. Callers must report each
 * dismissal through onDialogDismissed, or the next dialog never appears.
 */
package com.garnorio.ccpay.utils.dialog;

import android.app.Dialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 弹窗队列: 一次只显示一个, 等待中 id 最大的先显示
 */
public class DialogManager {
    private static final DialogManager INSTANCE = new DialogManager();
    private final List<DialogEvent> mWaiting = new ArrayList<>();
    private DialogEvent mShowing;

    public static DialogManager getInstance() {
        return INSTANCE;
    }

    public void register(DialogEvent event) {
        mWaiting.add(event);
        showNext();
    }

    public void onDialogDismissed(int id) {
        // A stale id leaves the current dialog in place, but the queue is still checked.
        if (mShowing != null && mShowing.id == id) {
            mShowing = null;
        }
        showNext();
    }

    public void unregister(Dialog dialog) {
        // Counting down keeps a removal from skipping the next entry; every matching entry is
        // removed.
        for (int i = mWaiting.size() - 1; i >= 0; i--) {
            if (mWaiting.get(i).dialog == dialog) {
                mWaiting.remove(i);
            }
        }
        if (mShowing != null && mShowing.dialog == dialog) {
            // Clearing here does not show the next dialog; that waits for the next register or
            // dismissal report.
            mShowing = null;
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    private void showNext() {
        if (mShowing != null || mWaiting.isEmpty()) return;
        DialogEvent next = mWaiting.get(0);
        for (DialogEvent event : mWaiting) {
            // Strict > keeps the earliest registered among equal ids: with 2, 5, 5 waiting, the
            // first 5 is shown.
            if (event.id > next.id) {
                next = event;
            }
        }
        mWaiting.remove(next);
        mShowing = next;
        next.dialog.show();
    }
}
