/*
 * Checks DelayedTransitionManager on a Robolectric activity whose content holds a FrameLayout root
 * with one child View. Recording transitions log their start and end captures and their end
 * callback into the shared events list, so each test asserts the order of capture, play and end.
 * The tests also read the running-transition map directly. drawFrame requests a layout and
 * advances the main looper so the root's pre-draw listeners fire.
 */
package android.support.transition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * DelayedTransitionManager.beginDelayedTransition(root, transition) begins a transition at the
 * root's next pre-draw.
 */
@RunWith(RobolectricTestRunner.class)
public class DelayedTransitionManagerTest {
    /**
     * JUnit builds a new test instance per test, so each test starts with an empty list.
     */
    private final List<String> events = new ArrayList<>();
    private FrameLayout content;
    private FrameLayout root;

    /** Records what is captured from the root and when it ends; its clones share the record. */
    private class Recording extends Transition {
        final String name;

        Recording(String name) {
            this.name = name;
            addListener(new TransitionListenerAdapter() {
                @Override
                public void onTransitionEnd(Transition transition) {
                    events.add(Recording.this.name + " ended");
                }
            });
        }

        @Override
        public void captureStartValues(TransitionValues values) {
            // Logs the captured view's simple class name. The root is a FrameLayout and its child
            // a View, so each capture adds two entries, root first.
            events.add(name + " start " + values.view.getClass().getSimpleName());
        }

        @Override
        public void captureEndValues(TransitionValues values) {
            events.add(name + " end " + values.view.getClass().getSimpleName());
        }
    }

    @Before
    public void showRoot() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        content = new FrameLayout(activity);
        root = new FrameLayout(activity);
        root.addView(new View(activity));
        content.addView(root);
        activity.setContentView(content);
        // This first frame lays the root out, which beginDelayedTransition requires through
        // ViewCompat.isLaidOut.
        drawFrame();
    }

    /** A layout pass, which brings the root's next pre-draw. */
    private void drawFrame() {
        root.requestLayout();
        // Advancing 100 ms runs the posted traversal, whose pre-draw starts any pending
        // transition; the assertions show a recording ends within the same call.
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
    }

    @Test
    public void beginsAtTheNextPreDrawIgnoringASecondCallWhilePending() {
        DelayedTransitionManager.beginDelayedTransition(root, new Recording("first"));
        // Dropped, because the root is already pending, so only first's two start entries appear.
        DelayedTransitionManager.beginDelayedTransition(root, new Recording("second"));
        assertEquals(List.of("first start FrameLayout", "first start View"), events);
        drawFrame();
        assertEquals(List.of("first start FrameLayout", "first start View",
                "first end FrameLayout", "first end View", "first ended"), events);
        // The ended transition leaves an empty list in the running map, not a missing entry.
        assertTrue(DelayedTransitionManager.getRunningTransitions().get(root).isEmpty());

        // With the root no longer pending, a new call is accepted, and its first start capture
        // lands at index 5, after the five earlier entries.
        DelayedTransitionManager.beginDelayedTransition(root, new Recording("third"));
        assertEquals("third start FrameLayout", events.get(5));
    }

    @Test
    public void nullTakesTheDefaultTransitionWhichRunsUntilItEnds() {
        DelayedTransitionManager.beginDelayedTransition(root, null);
        // Moving the child gives the default AutoTransition a change to animate, and dispatching
        // pre-draw directly starts it without a layout pass.
        root.getChildAt(0).layout(0, 0, 100, 100);
        root.getViewTreeObserver().dispatchOnPreDraw();
        // The clone of the default is still listed right after pre-draw, and it has gone once two
        // seconds of looper time let its animation end.
        assertTrue(DelayedTransitionManager.getRunningTransitions().get(root).get(0) instanceof AutoTransition);
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        assertTrue(DelayedTransitionManager.getRunningTransitions().get(root).isEmpty());
    }

    @Test
    public void aRootNotLaidOutIsIgnoredAndOneDetachedBeforeDrawingLeavesThePendingList() {
        FrameLayout loose = new FrameLayout(root.getContext());
        // A new FrameLayout was never laid out, so nothing is captured and it is not queued.
        DelayedTransitionManager.beginDelayedTransition(loose, new Recording("loose"));
        assertTrue(events.isEmpty());

        DelayedTransitionManager.beginDelayedTransition(root, new Recording("detached"));
        // Removing and re-adding fires the detach callback, which clears the pending entry and
        // both listeners without playing. The drawn frame therefore adds nothing after the two
        // start entries, and a later call is accepted.
        content.removeView(root);
        content.addView(root);
        drawFrame();
        assertEquals(2, events.size());
        DelayedTransitionManager.beginDelayedTransition(root, new Recording("again"));
        assertEquals("again start FrameLayout", events.get(2));
    }
}
