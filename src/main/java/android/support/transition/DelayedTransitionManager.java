/*
 * Defers a transition on a view hierarchy until the root's next pre-draw. beginDelayedTransition
 * pauses the transitions already running on the root, captures start values into a clone, exits
 * the current scene and registers a MultiListener. At pre-draw the listener captures end values,
 * records the clone in this thread's running map, resumes the paused transitions and plays the
 * clone. An end listener then takes the clone out of the map again. If the root detaches first,
 * the listener leaves the pending list and resumes the paused transitions without playing
 * anything.
 */
package android.support.transition;

import android.support.v4.util.ArrayMap;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Starts deferred transitions on scene roots. sPendingTransitions holds the roots that have a
 * transition waiting for their next pre-draw, so a root never has more than one pending.
 */
public class DelayedTransitionManager {
    private static Transition sDefaultTransition = new AutoTransition();
    /**
     * Each thread has its own weakly held map from scene root to the transitions running on it;
     * getRunningTransitions replaces the map when it has been collected.
     */
    private static ThreadLocal<WeakReference<ArrayMap<ViewGroup, ArrayList<Transition>>>> sRunningTransitions = new ThreadLocal<>();
    private static ArrayList<ViewGroup> sPendingTransitions = new ArrayList<>();

    /**
     * Registered both on the root's view tree observer and on the root itself, so whichever comes
     * first, the pre-draw or a detach, ends the wait. Both callbacks call removeListeners before
     * anything else, so the other one never fires afterwards for this transition.
     */
    private static class MultiListener implements View.OnAttachStateChangeListener, ViewTreeObserver.OnPreDrawListener {
        Transition mTransition;
        ViewGroup mSceneRoot;

        MultiListener(Transition transition, ViewGroup sceneRoot) {
            this.mTransition = transition;
            this.mSceneRoot = sceneRoot;
        }

        private void removeListeners() {
            this.mSceneRoot.getViewTreeObserver().removeOnPreDrawListener(this);
            this.mSceneRoot.removeOnAttachStateChangeListener(this);
        }

        public void onViewAttachedToWindow(View v) {
        }

        /**
         * The transition is never played on this path. The root leaves the pending list, so a
         * later beginDelayedTransition is accepted. Transitions paused in sceneChangeSetup are
         * resumed, and clearValues(true) drops the values captured with the same flag in
         * sceneChangeSetup.
         */
        public void onViewDetachedFromWindow(View v) {
            removeListeners();
            sPendingTransitions.remove(this.mSceneRoot);
            ArrayList<Transition> runningTransitions = getRunningTransitions().get(this.mSceneRoot);
            if (runningTransitions != null && runningTransitions.size() > 0) {
                Iterator<Transition> iterator = runningTransitions.iterator();
                while (iterator.hasNext()) {
                    iterator.next().resume(this.mSceneRoot);
                }
            }
            this.mTransition.clearValues(true);
        }

        /**
         * Plays only if the root was still in the pending list, since remove returns false
         * otherwise; the listeners are dropped either way. Returning true lets the frame draw
         * whether or not anything was played.
         */
        public boolean onPreDraw() {
            removeListeners();
            if (sPendingTransitions.remove(this.mSceneRoot)) {
                final ArrayMap<ViewGroup, ArrayList<Transition>> runningTransitions = getRunningTransitions();
                ArrayList<Transition> currentTransitions = runningTransitions.get(this.mSceneRoot);
                ArrayList<Transition> previousTransitions = null;
                // A root with no entry gets a new list stored in the map. An existing empty list
                // is reused without a snapshot, so nothing is resumed.
                if (currentTransitions == null) {
                    currentTransitions = new ArrayList<>();
                    runningTransitions.put(this.mSceneRoot, currentTransitions);
                } else if (currentTransitions.size() > 0) {
                    // The snapshot is taken before mTransition is added. The loop below therefore
                    // never reaches mTransition and walks a copy, not the live list the callback
                    // edits.
                    previousTransitions = new ArrayList<>(currentTransitions);
                }
                currentTransitions.add(this.mTransition);
                // On end, the clone is removed from the root's list in the map obtained at
                // pre-draw. This leaves an empty list in place rather than removing the entry, and
                // the test's isEmpty checks on get(root) depend on that.
                this.mTransition.addListener(new TransitionListenerAdapter() {
                    public void onTransitionEnd(Transition transition) {
                        runningTransitions.get(mSceneRoot).remove(transition);
                    }
                });
                // false captures end values from the layout the root has now, after the caller's
                // changes, to pair with the start values taken in sceneChangeSetup.
                this.mTransition.captureValues(this.mSceneRoot, false);
                // Transitions paused in sceneChangeSetup resume only after the end values are
                // captured, just before the new clone plays.
                if (previousTransitions != null) {
                    Iterator<Transition> iterator = previousTransitions.iterator();
                    while (iterator.hasNext()) {
                        iterator.next().resume(this.mSceneRoot);
                    }
                }
                this.mTransition.playTransition(this.mSceneRoot);
            }
            return true;
        }
    }

    // Running transitions per scene root, held weakly for each thread.
    static ArrayMap<ViewGroup, ArrayList<Transition>> getRunningTransitions() {
        WeakReference<ArrayMap<ViewGroup, ArrayList<Transition>>> runningTransitions = sRunningTransitions.get();
        // The map is held only weakly, so it can be collected between calls. In that case a fresh
        // empty map is stored and returned, held here until it is returned.
        ArrayMap<ViewGroup, ArrayList<Transition>> transitions = runningTransitions == null ? null : runningTransitions.get();
        if (transitions == null) {
            transitions = new ArrayMap<>();
            runningTransitions = new WeakReference<>(transitions);
            sRunningTransitions.set(runningTransitions);
        }
        return transitions;
    }

    /**
     * The same object serves as both listeners, so either callback can remove both registrations.
     */
    private static void sceneChangeRunTransition(ViewGroup sceneRoot, Transition transition) {
        if (transition != null && sceneRoot != null) {
            MultiListener listener = new MultiListener(transition, sceneRoot);
            sceneRoot.addOnAttachStateChangeListener(listener);
            sceneRoot.getViewTreeObserver().addOnPreDrawListener(listener);
        }
    }

    /**
     * Runs before the caller changes the views. It pauses this thread's running transitions on the
     * root, captures start values into the clone, then exits the scene last set for the root, if
     * there is one.
     */
    private static void sceneChangeSetup(ViewGroup sceneRoot, Transition transition) {
        ArrayList<Transition> runningTransitions = getRunningTransitions().get(sceneRoot);
        if (runningTransitions != null && runningTransitions.size() > 0) {
            Iterator<Transition> iterator = runningTransitions.iterator();
            while (iterator.hasNext()) {
                iterator.next().pause(sceneRoot);
            }
        }
        if (transition != null) {
            transition.captureValues(sceneRoot, true);
        }
        Scene scene = Scene.getCurrentScene(sceneRoot);
        if (scene != null) {
            scene.exit();
        }
    }

    /**
     * Does nothing if the root already has a transition pending or has not been laid out yet; the
     * test's second call before a frame is dropped this way. Otherwise the caller changes the
     * views after this returns, and the difference is animated at the next pre-draw.
     */
    public static void beginDelayedTransition(ViewGroup sceneRoot, Transition transition) {
        if (!sPendingTransitions.contains(sceneRoot) && ViewCompat.isLaidOut(sceneRoot)) {
            sPendingTransitions.add(sceneRoot);
            if (transition == null) {
                // A null transition falls back to the shared default sDefaultTransition.
                transition = sDefaultTransition;
            }
            // Only the result of clone() is used from here on.
            Transition transitionClone = transition.clone();
            sceneChangeSetup(sceneRoot, transitionClone);
            // Clears the root's current scene after it was exited, so a later setup finds no scene
            // to exit again.
            Scene.setCurrentScene(sceneRoot, null);
            sceneChangeRunTransition(sceneRoot, transitionClone);
        }
    }
}
