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
    private static u a = new e();
    private static ThreadLocal<WeakReference<ArrayMap<ViewGroup, ArrayList<u>>>> b = new ThreadLocal();
    private static ArrayList<ViewGroup> c = new ArrayList();

    /**
     * Listens for both the root's next pre-draw and its detachment. Whichever fires first
     * unregisters both listeners, so it acts only once.
     */
    private static class a_2 implements View.OnAttachStateChangeListener, ViewTreeObserver.OnPreDrawListener {
        u a;
        ViewGroup b;

        a_2(u transition, ViewGroup sceneRoot) {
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
            ArrayList<u> runningTransitions = (ArrayList) w.a().get(this.b);
            if (runningTransitions != null && runningTransitions.size() > 0) {
                Iterator iterator = runningTransitions.iterator();
                while (iterator.hasNext()) {
                    ((u) iterator.next()).e(this.b);
                }
            }
            this.a.a(true);
        }

        public boolean onPreDraw() {
            a();
            // Runs only while the root is still pending. A false result means the root was already
            // taken off the list.
            if (w.c.remove(this.b)) {
                final ArrayMap<ViewGroup, ArrayList<u>> runningTransitions = w.a();
                ArrayList<u> currentTransitions = (ArrayList) runningTransitions.get(this.b);
                ArrayList<u> previousTransitions = null;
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
                this.a.a(new v() {
                    public void a(u transition) {
                        ((ArrayList) runningTransitions.get(a_2.this.b)).remove(transition);
                    }
                });
                this.a.a(this.b, false);
                if (previousTransitions != null) {
                    Iterator iterator = previousTransitions.iterator();
                    while (iterator.hasNext()) {
                        ((u) iterator.next()).e(this.b);
                    }
                }
                this.a.a(this.b);
            }
            // Returning true lets the frame draw.
            return true;
        }
    }

    // Running transitions per scene root, held weakly for each thread.
    static ArrayMap<ViewGroup, ArrayList<u>> a() {
        WeakReference<ArrayMap<ViewGroup, ArrayList<u>>> runningTransitions = (WeakReference) b.get();
        // The map is held only weakly, so it can be collected between calls. In that case a fresh
        // empty map is stored and returned.
        if (runningTransitions == null || runningTransitions.get() == null) {
            runningTransitions = new WeakReference(new ArrayMap());
            b.set(runningTransitions);
        }
        return (ArrayMap) runningTransitions.get();
    }

    private static void b(ViewGroup sceneRoot, u transition) {
        // A null root or a null transition registers nothing.
        if (transition != null && sceneRoot != null) {
            a_2 listener = new a_2(transition, sceneRoot);
            sceneRoot.addOnAttachStateChangeListener(listener);
            sceneRoot.getViewTreeObserver().addOnPreDrawListener(listener);
        }
    }

    private static void c(ViewGroup sceneRoot, u transition) {
        ArrayList<u> runningTransitions = (ArrayList) a().get(sceneRoot);
        if (runningTransitions != null && runningTransitions.size() > 0) {
            Iterator iterator = runningTransitions.iterator();
            while (iterator.hasNext()) {
                ((u) iterator.next()).d(sceneRoot);
            }
        }
        if (transition != null) {
            transition.a(sceneRoot, true);
        }
        t scene = t.a(sceneRoot);
        if (scene != null) {
            scene.a();
        }
    }

    public static void a(ViewGroup sceneRoot, u transition) {
        // Ignored while the root already has a pending transition or has not been laid out yet.
        if (!c.contains(sceneRoot) && ViewCompat.isLaidOut(sceneRoot)) {
            c.add(sceneRoot);
            if (transition == null) {
                // A null transition falls back to the shared default a.
                transition = a;
            }
            // Only the result of m() is used from here on.
            u transitionClone = transition.m();
            c(sceneRoot, transitionClone);
            t.a(sceneRoot, null);
            b(sceneRoot, transitionClone);
        }
    }
}
