/*
 * One class plays several unrelated roles, and the constructor that was called fixes which one
 * through kind. The types held in first and second depend on that role. Each method casts these
 * fields to the types its own role needs, so a method called on an instance built for a different
 * role fails with ClassCastException. The roles cover a registry of entries kept over shared
 * storage, video track info flagged against a viewport-derived size cap, removal of a pending
 * request, wrapping a binder in a messenger, and string forms for JSON tag and state-change
 * values. The remaining constructors only store their two arguments.
 */
package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.os.IBinder;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;
import android.util.Pair;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.common.collect.ImmutableList;
import com.onesignal.OneSignal;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessengerTaskHolder implements ResultConsumer, TrackInfoFactory, TaskTransform {
    // Selects which role this instance plays; first and second hold that role's values.
    public final int kind;
    public Object first;
    public Object second;

    /**
     * Kind 9 builds a concurrent map with a general entry and an app-open entry, and both entries
     * share one Storage built from the context. Logger and timeProvider go through
     * Checks.checkNotNull before anything is built.
     */
    public MessengerTaskHolder(final Context context, final Logger logger, final TimeProvider timeProvider) {
        kind = 9;
        Checks.checkNotNull(logger, "logger");
        Checks.checkNotNull(timeProvider, "timeProvider");
        this.first = new ConcurrentHashMap();
        final Storage storage = new Storage(context);
        this.second = storage;
        final Map entries = (ConcurrentHashMap) this.first;
        entries.put(EntryKeys.GENERAL, new GeneralEntry(storage, logger, timeProvider));
        entries.put(EntryKeys.APP_OPEN, new AppOpenEntry(storage, logger, timeProvider));
    }

    /**
     * Requires kind 3. First it derives a pixel cap from the viewport, then it returns one
     * TrackInfo per format, flagging whether that format fits under the cap. The support array
     * must have an entry for every format in the group.
     */
    @Override
    public List create(final int rendererIndex, final MediaTrackGroup group, final int[] support) {
        final SelectionParameters parameters = (SelectionParameters) this.first;
        final int[] values = (int[]) this.second;
        final int selected = values[rendererIndex];
        final int viewportWidth = parameters.viewportWidth;
        final int viewportHeight = parameters.viewportHeight;
        final boolean orientationMayChange = parameters.viewportOrientationMayChange;
        int maxPixels;
        // If either viewport dimension is Integer.MAX_VALUE, there is no cap and every format is
        // flagged as within size.
        if (viewportWidth != Integer.MAX_VALUE && viewportHeight != Integer.MAX_VALUE) {
            int index = 0;
            maxPixels = Integer.MAX_VALUE;
            while (true) {
                Objects.requireNonNull(group);
                if (index >= group.formats.length) {
                    break;
                }
                final TrackFormat format = group.formats[index];
                final int width = format.width;
                if (width > 0) {
                    final int height = format.height;
                    if (height > 0) {
                        int maxHeight;
                        int maxWidth;
                        // When orientation may change and the format's landscape or portrait shape
                        // differs from the viewport's, the viewport is treated as rotated. For
                        // example, a 1080x1920 viewport with a 1920x1080 format gives maxWidth
                        // 1920 and maxHeight 1080.
                        if (orientationMayChange && (width > height) != (viewportWidth > viewportHeight)) {
                            maxHeight = viewportWidth;
                            maxWidth = viewportHeight;
                        } else {
                            maxWidth = viewportWidth;
                            maxHeight = viewportHeight;
                        }
                        // The cross products compare aspect ratios without division. When
                        // width/height is at least maxWidth/maxHeight, the format is fitted to the
                        // full width, otherwise to the full height. The resulting point is the
                        // format's size scaled into the viewport.
                        final int scaledWidth = width * maxHeight;
                        final int scaledHeight = height * maxWidth;
                        Point point;
                        if (scaledWidth >= scaledHeight) {
                            point = new Point(maxWidth, Util.divide(scaledHeight, width));
                        } else {
                            point = new Point(Util.divide(scaledWidth, height), maxHeight);
                        }
                        final int pixelCount = format.width * format.height;
                        // Keeps the smallest pixel count among formats that reach at least 98% of
                        // the fitted size on both axes. For a 1920x1080 viewport, a 1280x720
                        // format fits to x = 1920, and 1280 is below (int)(1920 * 0.98) = 1881, so
                        // it is skipped. If no format qualifies, maxPixels stays
                        // Integer.MAX_VALUE.
                        if (format.width >= (int) (point.x * 0.98F) && format.height >= (int) (point.y * 0.98F) && pixelCount < maxPixels) {
                            maxPixels = pixelCount;
                        }
                    }
                }
                index++;
            }
        } else {
            maxPixels = Integer.MAX_VALUE;
        }
        final ImmutableList.Builder builder = ImmutableList.builder();
        int index = 0;
        while (true) {
            Objects.requireNonNull(group);
            if (index >= group.formats.length) {
                return builder.build();
            }
            final TrackFormat format = group.formats[index];
            int pixelCount;
            // A width or height of -1 makes the pixel count unknown. Such a format counts as
            // within size only when no cap was found.
            if (format.width != -1 && format.height != -1) {
                pixelCount = format.width * format.height;
            } else {
                pixelCount = -1;
            }
            final boolean withinMaxSize = maxPixels == Integer.MAX_VALUE || pixelCount != -1 && pixelCount <= maxPixels;
            builder.add(new TrackInfo(rendererIndex, group, index, parameters, support[index], withinMaxSize));
            index++;
        }
    }

    /**
     * Requires kind 9. APP_CLOSE yields an empty list, APP_OPEN yields the app-open entry followed
     * by the general entry, and any other action yields only the general entry.
     */
    public List<Entry> getEntriesFor(final OneSignal.AppEntryAction entryAction) {
        Checks.checkNotNull(entryAction, "entryAction");
        final ArrayList<Entry> list = new ArrayList<>();

        Entry entry = null;

        if (entryAction.equals(OneSignal.AppEntryAction.APP_CLOSE)) {
            return list;
        }
        if (entryAction.equals(OneSignal.AppEntryAction.APP_OPEN)) {
            entry = this.getAppOpenEntry();
        }
        if (entry != null) {
            list.add(entry);
        }
        list.add(this.getGeneralEntry());
        return list;
    }

    /**
     * Looks up the entry stored by the kind 9 constructor and passes it through
     * Checks.assertNotNull before the cast.
     */
    public Entry getGeneralEntry() {
        final ConcurrentHashMap entries = (ConcurrentHashMap) this.first;
        final Object entry = entries.get(EntryKeys.GENERAL);
        Checks.assertNotNull(entry);
        return (Entry) entry;
    }

    public Entry getAppOpenEntry() {
        final ConcurrentHashMap entries = (ConcurrentHashMap) this.first;
        final Object entry = entries.get(EntryKeys.APP_OPEN);
        Checks.assertNotNull(entry);
        return (Entry) entry;
    }

    /**
     * For every kind, the argument is only cast to CompletionResult and the method returns. A
     * non-null argument of another type throws ClassCastException.
     */
    @Override
    public void accept(final Object o) {
        switch (kind) {
            case 0: {
                final CompletionResult result = (CompletionResult) o;
                return;
            }
            case 1: {
                final CompletionResult result = (CompletionResult) o;
                return;
            }
            default: {
                final CompletionResult result = (CompletionResult) o;
                return;
            }
        }
    }

    /**
     * Requires kind 5. Removes the stored key from the registry's pending requests while holding
     * the registry's monitor, which serializes the removal with other blocks synchronized on that
     * same registry. The task is returned unchanged.
     */
    @Override
    public Object apply(final PendingTask task) {
        final RequestRegistry registry = (RequestRegistry) this.first;
        final Pair key = (Pair) this.second;
        synchronized (registry) {
            registry.pendingRequests.remove(key);
            return task;
        }
    }

    /**
     * Kind 7 prints the adds and removes values, and kind 8 prints a JSON object with from and to.
     * If building that object throws JSONException, the trace is printed and whatever was already
     * put is returned. Other kinds use Object.toString.
     */
    @Override
    public String toString() {
        switch (kind) {
            case 7:
                return TextUtil.newBuilder("OSInAppMessageTag{adds=").append((JSONObject) first).append(", removes=")
                        .append((JSONArray) second).append('}').toString();
            case 8: {
                final JSONObject object = new JSONObject();
                try {
                    object.put("from", ((StateValue) first).toJSONObject());
                    object.put("to", ((StateValue) second).toJSONObject());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return object.toString();
            }
            default:
                return super.toString();
        }
    }

    /**
     * Kind 5, the role used by apply.
     */
    public MessengerTaskHolder(final RequestRegistry registry, final Pair key) {
        kind = 5;
        this.first = registry;
        this.second = key;
    }

    public MessengerTaskHolder(final CompletionHandler handler, final Exception exception) {
        kind = 1;
        this.first = handler;
        this.second = exception;
    }

    public MessengerTaskHolder(final CompletionHandler handler, final SuccessResult result) {
        kind = 2;
        this.first = handler;
        this.second = result;
    }

    public MessengerTaskHolder(final CompletionHandler handler, final CompletionSource source) {
        kind = 0;
        this.first = handler;
        this.second = source;
    }

    /**
     * Kind 3, the role used by create: the viewport settings plus an array indexed by renderer.
     */
    public MessengerTaskHolder(final SelectionParameters parameters, final int[] values) {
        kind = 3;
        this.first = parameters;
        this.second = values;
    }

    /**
     * Kind 4 sets exactly one field: first holds a Messenger for the platform descriptor, and
     * second holds a CompatMessenger for the compat descriptor. Any other descriptor logs a
     * warning and throws RemoteException. Reading the descriptor can itself throw RemoteException.
     */
    public MessengerTaskHolder(final IBinder binder) throws RemoteException {
        kind = 4;
        final String interfaceDescriptor = binder.getInterfaceDescriptor();
        if ("android.os.IMessenger".equals(interfaceDescriptor)) {
            first = new Messenger(binder);
            second = null;
        } else {
            if (!"com.google.android.gms.iid.IMessengerCompat".equals(interfaceDescriptor)) {
                Log.w("MessengerIpcClient", "Invalid interface descriptor: " + interfaceDescriptor);
                throw new RemoteException();
            }
            second = new CompatMessenger(binder);
            first = null;
        }
    }

    /**
     * Kind 7. A missing key leaves its field null, while a key whose value has the wrong JSON type
     * makes getJSONObject or getJSONArray throw JSONException.
     */
    public MessengerTaskHolder(final JSONObject object) throws JSONException {
        kind = 7;
        first = object.has("adds") ? object.getJSONObject("adds") : null;
        second = object.has("removes") ? object.getJSONArray("removes") : null;
    }

    public MessengerTaskHolder(final StateValue from, final StateValue to) {
        kind = 8;
        this.first = from;
        this.second = to;
    }

    /**
     * Kind 6 stores the client together with its runtime class, so a null client throws
     * NullPointerException at getClass.
     */
    public MessengerTaskHolder(final GoogleApiClient client) {
        kind = 6;
        this.first = client;
        second = client.getClass();
    }
}
