/*
 * Restarts the home intro: counter is set back to 1, the value HomeAnimListener compares with 3,
 * and both rotations begin.
 */
package jalravan.wordfinder.activities;

final class HomeStartRunnable implements Runnable {
    final HomeActivity activity;

    HomeStartRunnable(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.counter = 1;
        HomeActivity.startRotationCycle(this.activity);
        this.activity.startRightRotation();
    }
}
