/*
 * Checks AppUtils.shouldShowInterstitial over nine calls. Before each run it clears preferences
 * and saves a repeat and a steps value, then writes x for each call that shows the ad and a dot
 * for each that does not.
 */
package art.counterstrikescreen.wallpers;

import static org.junit.Assert.assertEquals;

import art.counterstrikescreen.wallpers.utils.AppUtils;

import org.junit.Test;

/** The interstitial's pacing rule, as each page change asks it. */
public class InterstitialTest extends PhoneTest {

    private static String swipes(int repeat, int steps) {
        AppUtils.clearPreferences(context());
        AppUtils.saveRepeatAndSteps(context(), repeat, steps);
        StringBuilder shown = new StringBuilder();
        for (int swipe = 1; swipe <= 9; swipe++) {
            shown.append(AppUtils.shouldShowInterstitial(context()) ? 'x' : '.');
        }
        return shown.toString();
    }

    @Test
    public void showsOnEveryRepeatThSwipeUpToStepsTimesRepeatAndNeverWithAZero() {
        // With repeat 3 and steps 2 the third and sixth calls show, and none after the sixth,
        // since 3 times 2 is 6. A zero in either value shows none.
        assertEquals("..x..x...", swipes(3, 2));
        assertEquals(".........", swipes(0, 2));
        assertEquals(".........", swipes(3, 0));
    }
}
