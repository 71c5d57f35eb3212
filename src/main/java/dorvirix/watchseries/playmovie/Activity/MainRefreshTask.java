/*
 * Posted by MainActivity.DataListener.Callback to show the loaded results in MainActivity and then
 * hide its progress indicator, in that order.
 */
package dorvirix.watchseries.playmovie.Activity;

public class MainRefreshTask implements Runnable {

    public final MainActivity.DataListener.Callback owner;

    public MainRefreshTask(MainActivity.DataListener.Callback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        MainActivity.showResults(owner.listener.activity);
        MainActivity.hideProgress(owner.listener.activity);
    }
}
