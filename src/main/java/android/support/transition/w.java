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
 * Starts deferred transitions on scene roots. c holds the roots that have a transition waiting for
 * their next pre-draw, so a root never has more than one pending.
 */
public class w {
    private static Transition a = new AutoTransition();
    private static ThreadLocal<WeakReference<ArrayMap<ViewGroup, ArrayList<Transition>>>> b = new ThreadLocal();
    private static ArrayList<ViewGroup> c = new ArrayList();

    /**
     * Listens for both the root's next pre-draw and its detachment. Whichever fires first
     * unregisters both listeners, so it acts only once.
     */
    private static class a_2 implements View.OnAttachStateChangeListener, ViewTreeObserver.OnPreDrawListener {
        Transition a;
        ViewGroup b;

        a_2(Transition transition, ViewGroup sceneRoot) {
            this.a = transition;
            this.b = sceneRoot;
        }

        private void a() {
            this.b.getViewTreeObserver().removeOnPreDrawListener(this);
            this.b.removeOnAttachStateChangeListener(this);
        }

        public void onViewAttachedToWindow(View v) {
        }

        /**
         * The root was detached before drawing. It leaves the pending list, so a later call can
         * start a new transition on it.
         */
        public void onViewDetachedFromWindow(View v) {
            a();
            w.c.remove(this.b);
            ArrayList<Transition> runningTransitions = (ArrayList) w.a().get(this.b);
            if (runningTransitions != null && runningTransitions.size() > 0) {
                Iterator iterator = runningTransitions.iterator();
                while (iterator.hasNext()) {
                    ((Transition) iterator.next()).resume(this.b);
                }
            }
            this.a.clearValues(true);
        }

        public boolean onPreDraw() {
            a();
            // Runs only while the root is still pending. A false result means the root was already
            // taken off the list.
            if (w.c.remove(this.b)) {
                final ArrayMap<ViewGroup, ArrayList<Transition>> runningTransitions = w.a();
                ArrayList<Transition> currentTransitions = (ArrayList) runningTransitions.get(this.b);
                ArrayList<Transition> previousTransitions = null;
                if (currentTransitions == null) {
                    currentTransitions = new ArrayList();
                    runningTransitions.put(this.b, currentTransitions);
                } else if (currentTransitions.size() > 0) {
                    // The snapshot is taken before this.a is added. The loop below therefore never
                    // reaches this.a and walks a copy, not the live list the callback edits.
                    previousTransitions = new ArrayList(currentTransitions);
                }
                currentTransitions.add(this.a);
                // When the callback fires, it looks the list up again by root instead of holding
                // currentTransitions.
                this.a.addListener(new TransitionListenerAdapter() {
                    public void onTransitionEnd(Transition transition) {
                        ((ArrayList) runningTransitions.get(a_2.this.b)).remove(transition);
                    }
                });
                this.a.captureValues(this.b, false);
                if (previousTransitions != null) {
                    Iterator iterator = previousTransitions.iterator();
                    while (iterator.hasNext()) {
                        ((Transition) iterator.next()).resume(this.b);
                    }
                }
                this.a.playTransition(this.b);
            }
            // Returning true lets the frame draw.
            return true;
        }
    }

    // Running transitions per scene root, held weakly for each thread.
    static ArrayMap<ViewGroup, ArrayList<Transition>> a() {
        WeakReference<ArrayMap<ViewGroup, ArrayList<Transition>>> runningTransitions = (WeakReference) b.get();
        // The map is held only weakly, so it can be collected between calls. In that case a fresh
        // empty map is stored and returned, held here until it is returned.
        ArrayMap<ViewGroup, ArrayList<Transition>> transitions = runningTransitions == null ? null : runningTransitions.get();
        if (transitions == null) {
            transitions = new ArrayMap();
            runningTransitions = new WeakReference(transitions);
            b.set(runningTransitions);
        }
        return transitions;
    }

    private static void b(ViewGroup sceneRoot, Transition transition) {
        // A null root or a null transition registers nothing.
        if (transition != null && sceneRoot != null) {
            a_2 listener = new a_2(transition, sceneRoot);
            sceneRoot.addOnAttachStateChangeListener(listener);
            sceneRoot.getViewTreeObserver().addOnPreDrawListener(listener);
        }
    }

    private static void c(ViewGroup sceneRoot, Transition transition) {
        ArrayList<Transition> runningTransitions = (ArrayList) a().get(sceneRoot);
        if (runningTransitions != null && runningTransitions.size() > 0) {
            Iterator iterator = runningTransitions.iterator();
            while (iterator.hasNext()) {
                ((Transition) iterator.next()).pause(sceneRoot);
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

    public static void a(ViewGroup sceneRoot, Transition transition) {
        // Ignored while the root already has a pending transition or has not been laid out yet.
        if (!c.contains(sceneRoot) && ViewCompat.isLaidOut(sceneRoot)) {
            c.add(sceneRoot);
            if (transition == null) {
                // A null transition falls back to the shared default a.
                transition = a;
            }
            // Only the result of m() is used from here on.
            Transition transitionClone = transition.clone();
            c(sceneRoot, transitionClone);
            Scene.setCurrentScene(sceneRoot, null);
            b(sceneRoot, transitionClone);
        }
    }
}
