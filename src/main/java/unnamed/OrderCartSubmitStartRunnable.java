package unnamed;

/** Starts the order cart's submit (OrderCartSubmitRunnable) on a worker thread. */
final class OrderCartSubmitStartRunnable implements Runnable {
    final OrderCartSubmitListener listener;

    OrderCartSubmitStartRunnable(OrderCartSubmitListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        new Thread(new OrderCartSubmitRunnable(this)).start();
    }
}
