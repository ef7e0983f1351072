/*
 * Robolectric tests of the rewarded-video wrapper running against the stub ad SDK. They cover a
 * full init, load and show run, an init with no app id, and a load with no slot id. Each Recorder
 * keeps its callback results in order. The second test shows that a failed init leaves a later
 * init unanswered. The third shows that show calls nothing when no ad has loaded.
 */
package com.lorritix.gromore;

import android.app.Activity;

import com.welnevia.Recorder;

import java.util.Arrays;
import java.util.Collections;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GroMoreAdvertTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final GroMoreAdvert advert = new GroMoreAdvert();

    @Test
    public void initLoadAndShowPlayTheRewardedVideo() throws Exception {
        Recorder<Void> init = new Recorder<>();
        Recorder<Void> load = new Recorder<>();
        Recorder<String> show = new Recorder<>();
        advert.init(activity, "app-1", init);
        advert.load(activity, "slot-1", "level-3", load);
        advert.show(activity, show);

        // init and load each report success as a single onComplete(null).
        assertEquals(Collections.singletonList(null), init.results);
        assertEquals(Collections.singletonList(null), load.results);
        // show reports AdShow, then VideoComplete, then a reward JSON string, then AdClose.
        assertEquals(Arrays.asList("AdShow", "VideoComplete"), show.results.subList(0, 2));
        // The reward string's extra_info echoes the second argument given to load, level-3.
        JSONObject reward = new JSONObject((String) show.results.get(2));
        assertEquals("RewardArrived", reward.getString("stated"));
        assertTrue(reward.getBoolean("is_reward_valid"));
        assertEquals(0, reward.getInt("reward_type"));
        assertEquals("level-3", reward.getString("extra_info"));
        assertEquals("AdClose", show.results.get(3));
    }

    @Test
    public void initWithoutAppIdFailsAndLaterInitsAreIgnored() {
        Recorder<Void> first = new Recorder<>();
        Recorder<Void> second = new Recorder<>();
        advert.init(activity, "", first);
        advert.init(activity, "app-1", second);

        assertEquals(Collections.singletonList("error 4000 app id is empty"), first.results);
        // After the failed first init, the second call gets no reply at all.
        assertTrue(second.results.isEmpty());
    }

    @Test
    public void loadWithoutSlotIdFailsAndShowWithoutAdCallsNothing() {
        Recorder<Void> load = new Recorder<>();
        Recorder<String> show = new Recorder<>();
        advert.init(activity, "app-1", new Recorder<>());
        advert.load(activity, "", "level-3", load);
        advert.show(activity, show);

        // 4002 is the stub TTAdNative's answer for an empty code id, passed through to onError
        // unchanged.
        assertEquals(Collections.singletonList("error 4002 code id is empty"), load.results);
        assertTrue(show.results.isEmpty());
    }
}
