/*
 * Shows one activity notice. setData stores the bean. initViews, which runs from
 * BaseDialog.onCreate on the first show, writes the title and content. It then either hides the
 * image or lets ImageLoader fill it from imageUrl. setData must be called before the first show,
 * because initViews reads mBean and a null bean throws.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnorio.ccpay.bean.ActivityNoticeBean;
import com.garnorio.ccpay.sdk.R;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 活动公告弹窗: 标题, 图片(已由 ImageUtils 预加载), 内容
 */
public class ActivityNoticeDialog extends BaseDialog {
    private ActivityNoticeBean mBean;

    public ActivityNoticeDialog(Context context) {
        super(context);
    }

    public void setData(ActivityNoticeBean bean) {
        mBean = bean;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lion_dlg_notice;
    }

    @Override
    protected void initViews(View rootView) {
        ((TextView) rootView.findViewById(R.id.lion_dlg_title)).setText(mBean.title);
        ((TextView) rootView.findViewById(R.id.lion_dlg_content)).setText(mBean.content);
        ImageView imageView = rootView.findViewById(R.id.lion_dlg_image);
        // An empty or null imageUrl removes the image view from the layout, and nothing is loaded.
        if (TextUtils.isEmpty(mBean.imageUrl)) {
            imageView.setVisibility(View.GONE);
        } else {
            ImageLoader.getInstance().displayImage(mBean.imageUrl, imageView);
        }
    }
}
