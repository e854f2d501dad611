/*
 * Checks that TTAdManagerHolder reports the notice state as on before this test changes it, and as
 * off after updateNotice(false).
 */
package zuo.bi.cfive;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import zuo.bi.cfive.ad.TTAdManagerHolder;

@RunWith(RobolectricTestRunner.class)
public class PersonalAdsTest {

    @Test
    public void switchedOnUntilTurnedOffAndThenStaysOff() {
        assertTrue(TTAdManagerHolder.getNoticeState());
        TTAdManagerHolder.updateNotice(false);
        assertFalse(TTAdManagerHolder.getNoticeState());
    }
}
