/*
 * Packs a kind code with two untyped objects so one Runnable can hand them later to one of three
 * static calls, casting each object to the type that call takes.
 */
package com.google.firebase.components;

import com.google.firebase.events.Event;
import com.google.firebase.inject.Provider;

import java.util.Map;

public final class e_2 implements Runnable {

    public final int M;
    public final Object O;
    public final Object N;

    public e_2(int kind, Object receiver, Object payload) {
        this.M = kind;
        this.O = receiver;
        this.N = payload;
    }

    // Dispatches to the runtime or the event bus depending on the kind.
    @Override
    public final void run() {
        // Kinds 0 and 1 select the two ComponentRuntime calls, and any other value goes to
        // EventBus; the casts are checked only when run executes.
        switch (M) {
            case 0:
                ComponentRuntime.b((OptionalProvider) O, (Provider) N);
                return;
            case 1:
                ComponentRuntime.d((LazySet) O, (Provider) N);
                return;
            default:
                EventBus.a((Map.Entry) O, (Event) N);
                return;
        }
    }
}
