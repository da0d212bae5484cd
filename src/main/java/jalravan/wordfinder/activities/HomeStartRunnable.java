package jalravan.wordfinder.activities;

final class HomeStartRunnable implements Runnable {
    final HomeActivity activity;

    HomeStartRunnable(HomeActivity activity) {
        this.activity = activity;
    }

    /**
     * Enters stage 1 and starts the first animation; HomeAnimListener chains the rest.
     */
    @Override
    public final void run() {
        this.activity.stage = 1;
        HomeActivity.startNextAnimation(this.activity);
        this.activity.showStage();
    }
}
