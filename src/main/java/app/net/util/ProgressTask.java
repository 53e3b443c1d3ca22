/*
 * Runnable that gives the listener finalSum as a percentage of total, along with total itself.
 */
package app.net.util;

class ProgressTask implements Runnable {
    final ProgressListener listener;
    final long finalSum;
    final long total;
    ProgressTask(ProgressListener listener,long finalSum,long total){
        this.listener = listener;
        this.finalSum = finalSum;
        this.total = total;
    }

    @Override
    public void run() {
        // Float division, so finalSum 50 of total 200 gives 25.0; a zero total gives Infinity or
        // NaN, not an exception.
        listener.onProgress(((100.0f * finalSum)/total),total);
    }

}
