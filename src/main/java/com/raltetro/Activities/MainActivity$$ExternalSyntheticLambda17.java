package com.raltetro.Activities;

import com.onesignal.ContinueResult;

import java.util.function.Consumer;

/**
 * Consumer that passes each ContinueResult, together with the MainActivity held in f$0, to
 * MainActivity.$r8$lambda$mrJJ8ki8yPyvOYCTYT_ppEfZp6M.
 */
public final class MainActivity$$ExternalSyntheticLambda17 implements Consumer {
    public final MainActivity f$0;

    public MainActivity$$ExternalSyntheticLambda17(MainActivity mainActivity) {
        this.f$0 = mainActivity;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        // Throws ClassCastException if obj is not a ContinueResult.
        MainActivity.$r8$lambda$mrJJ8ki8yPyvOYCTYT_ppEfZp6M(this.f$0, (ContinueResult) obj);
    }

    /**
     * Chaining is delegated to Consumer's default andThen.
     */
    public Consumer andThen(Consumer consumer) {
        return Consumer.super.andThen(consumer);
    }
}
