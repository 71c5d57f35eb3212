package dorvirix.watchseries.playmovie.Activity;

/**
 * Brings the loaded media onto the screen from the UI thread.
 */
public class MainActivity$DataListener$Callback {

    public final MainActivity$DataListener this$1;

    public MainActivity$DataListener$Callback(MainActivity$DataListener listener) {
        this.this$1 = listener;
    }

    public void onLoaded() {
        this$1.this$0.runOnUiThread(new MainRefreshTask(this));
        this$1.this$0.runOnUiThread(new MainCountTask(this));
    }
}
