/*
 * Shows a feedback page with a text field, a submit button and banner ads below a top bar. A blank
 * entry only shows a warning toast, while a non-blank one shows a success toast and closes the
 * page.
 */
package zuo.bi.cfive.activty;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import zuo.bi.cfive.R;
import zuo.bi.cfive.ad.AdActivity;

/**
 * 问题反馈页面
 */
public class FeedbackActivity extends AdActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;


    @Override
    protected void init() {
        topBar.setTitle("问题反馈");
        topBar.addLeftImageButton(R.mipmap.back_white_icon, R.id.topbar_right_btn).setOnClickListener(v -> finish());

        showSecondPageAd_TwoBanner(bannerView, findViewById(R.id.bannerView2));
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_feedback;
    }


    /**
     * Wired by the generated binding rather than a listener set in init, so the id here must match
     * the one bound there.
     */
    @OnClick(R.id.btnSubmit)
    public void onViewClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.btnSubmit) {
            // Trimming makes whitespace-only input count as empty: "   " shows "未输入内容" and the
            // page stays open.
            if (etContent.getText().toString().trim().isEmpty()) {
                Toast.makeText(mActivity, "未输入内容", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(mActivity, "提交成功", Toast.LENGTH_SHORT).show();
                finish();
            }

        }
    }
}
