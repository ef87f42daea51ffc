/*
 * Robolectric tests for the rewarded ad and the exit prompt, driven through AppFixture's console
 * commands. They check the reward log and the revenue event posted to the local server. They also
 * check that a missing ad unit makes a load fail and then retry, and that exit answers the game
 * first with false and then with true.
 */
package hg.lunasaga.gl;

import com.talsavan.onesdk.manager.sdk.HuntManager;

import org.json.JSONObject;
import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AdsAndExitTest extends AppFixture {

    @Test
    public void aRewardedAdRewardsAndReportsItsRevenue() throws Exception {
        play("sdkQuickLogin", "sdkOpenAdvertisement");
        assertEquals(List.of("rewardType = coins  rewardAmount = 10"), logs("onAdvertisementReward"));
        JSONObject revenue = server.received("/event_log/max_reward").get(0);
        assertEquals("rewarded_unit_1", revenue.getString("ad_unit_id"));
        assertEquals("0.0125", revenue.getString("revenue"));
        assertEquals("USD", revenue.getString("currency"));
        // The second AppLovin log line must name the id of the user who just quick-logged in.
        assertEquals("user " + HuntManager.getInstance().getGlobalParams().getUserID(), logs("AppLovin").get(1));
        // Opening the ad again must reward again, giving two reward logs in total.
        play("sdkOpenAdvertisement");
        assertEquals(2, logs("onAdvertisementReward").size());
    }

    /** Without an ad unit nothing is shown, and the failed load is tried again later. */
    @Test
    public void aFailedLoadIsRetried() throws Exception {
        HuntManager.getInstance().getGlobalParams().setAd_video_id("0");
        // Launching again makes the loads use the id just set; failures counts the AppLovin lines
        // logged so far.
        host.launch();
        int failures = logs("AppLovin").size();
        play("sdkOpenAdvertisement");
        assertTrue(logs("onAdvertisementReward").isEmpty());
        // After "wait 2" exactly one more AppLovin line must appear, from the retried load failing
        // again.
        play("wait 2");
        assertEquals(failures + 1, logs("AppLovin").size());
        assertEquals("load failed: no ad unit id", lastOf(logs("AppLovin")));
    }

    @Test
    public void exitAsksAndAnswersYesOrNo() throws Exception {
        recordCallbacks();
        play("sdkExit");
        assertTrue(screen().contains("<hunt_btn_yes_bg>  <hunt_btn_no_bg>"));
        // No answers the first prompt and closes it, and a second sdkExit opens a new prompt that
        // is answered yes.
        play("tap hunt_btn_no_bg", "sdkExit", "tap hunt_btn_yes_bg");
        assertEquals(List.of("onExist[false]", "onExist[true]"), callbacks);
        assertTrue(com.unity3d.player.UnityConsole.windows().isEmpty());
    }
}
