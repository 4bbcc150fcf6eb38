/*
 * Vertical list of the saved accounts, read once when the view is created. Each account gets one
 * TextView row, newest first. Tapping a row passes its account and password to the select action,
 * if one is set.
 */
package com.garnorio.ccpay.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnorio.ccpay.utils.user.UserSession;

import java.util.Map;

/**
 * 本机保存的账号列表, 每行一个账号, 点击即选中
 */
public class MoreAccountLayout extends LinearLayout {
    private OnAccountSelectAction mSelectAction;

    public MoreAccountLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Later saves do not appear until the layout is created again.
        for (final Map.Entry<String, String> entry : UserSession.getInstance().getAccounts(context).entrySet()) {
            TextView row = new TextView(context);
            row.setText(entry.getKey());
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mSelectAction != null) {
                        mSelectAction.onSelect(entry.getKey(), entry.getValue());
                    }
                }
            });
            addView(row);
        }
    }

    public boolean hasAccounts() {
        return getChildCount() > 0;
    }

    /**
     * 标记与当前输入相同的账号
     */
    public void setCurrentAccount(String account) {
        for (int i = 0; i < getChildCount(); i++) {
            // Every child is a row added in the constructor, so the cast holds; the match is exact
            // and case-sensitive.
            TextView row = (TextView) getChildAt(i);
            row.setSelected(row.getText().toString().equals(account));
        }
    }

    public void setOnItemSelectAction(OnAccountSelectAction action) {
        mSelectAction = action;
    }
}
