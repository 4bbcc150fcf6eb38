/*
 * A template for a titled column of text. Subclasses supply a title string resource and the rows.
 * initViews adds one plain TextView per row, in the order getRows returns them, to lion_dlg_list.
 * getRows is called once, on the first show, so the rows reflect only the data set before then.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnorio.ccpay.sdk.R;

import java.util.List;

/**
 * 标题加一列文字的弹窗
 */
abstract class ListDialog extends BaseDialog {
    ListDialog(Context context) {
        super(context);
    }

    protected abstract int getTitleId();

    protected abstract List<String> getRows();

    @Override
    protected int getLayoutId() {
        return R.layout.lion_dlg_list;
    }

    @Override
    protected void initViews(View rootView) {
        ((TextView) rootView.findViewById(R.id.lion_dlg_title)).setText(getTitleId());
        LinearLayout listLayout = rootView.findViewById(R.id.lion_dlg_list);
        for (String row : getRows()) {
            TextView rowView = new TextView(mContext);
            rowView.setText(row);
            listLayout.addView(rowView);
        }
    }
}
