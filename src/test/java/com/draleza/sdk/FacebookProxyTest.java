/*
 * Checks that each FacebookProxy call logs exactly one App Events entry with the expected name and
 * parameters.
 */
package com.draleza.sdk;

import static org.junit.Assert.assertEquals;

import demo.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class FacebookProxyTest {
    @Test
    public void eachCallRecordsOneEventWithItsParameters() {
        Robolectric.buildActivity(MainActivity.class).setup();
        FacebookProxy.logGameLevelFinish(3, 1, 2);
        FacebookProxy.logAchieveLevelEvent("12");
        List<String> events = ShadowLog.getLogsForTag("AppEventsLogger").stream()
                .map(item -> item.msg).collect(Collectors.toList());
        // Parameters are printed in sorted key order, so isSuccess comes before level and starNum;
        // the call's arguments map to level 3, success 1 and stars 2.
        assertEquals(List.of("logGameLevelFinish isSuccess=1 level=3 starNum=2", "AchievedLevel level=12"), events);
    }
}
