package jalravan.wordfinder.activities;

import com.google.ads.c_2;

/**
 * Each of the five ad callbacks enables the continue button, so the first to arrive unlocks it.
 */
final class ResultatsAdListener implements c_2 {
    final ResultatsActivity activity;

    ResultatsAdListener(ResultatsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a() {
        this.activity.continueButton.setEnabled(true);
    }

    @Override
    public final void b() {
        this.activity.continueButton.setEnabled(true);
    }

    @Override
    public final void c() {
        this.activity.continueButton.setEnabled(true);
    }

    @Override
    public final void d() {
        this.activity.continueButton.setEnabled(true);
    }

    @Override
    public final void e() {
        this.activity.continueButton.setEnabled(true);
    }
}
