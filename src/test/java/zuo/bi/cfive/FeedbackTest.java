/*
 * Robolectric test of FeedbackActivity's submit button: whitespace-only text must be refused with
 * a toast while the screen stays open, and real text must show a success toast and finish the
 * activity.
 */
package zuo.bi.cfive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import zuo.bi.cfive.activty.FeedbackActivity;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    @Test
    public void blankTextIsRefusedAndATextIsSubmitted() {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        EditText content = activity.findViewById(R.id.etContent);

        // Three spaces check that text counts as blank after trimming, not only when empty.
        content.setText("   ");
        activity.findViewById(R.id.btnSubmit).performClick();
        assertEquals("未输入内容", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        content.setText("铃声下载很慢");
        // Drains queued main-thread work before the second click.
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.btnSubmit).performClick();
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
