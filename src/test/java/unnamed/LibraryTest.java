/*
 * Robolectric unit tests of helper classes in the unnamed package: a Gson adapter for
 * java.sql.Date, the many constructors of MessengerTaskHolder, StringMapper, and
 * WeakReferenceProvider. MessengerTaskHolder takes a different role with each constructor. It
 * picks track infos against a viewport, lists entries for an app entry action, prints an in-app
 * tag or a state change, wraps a messenger binder, or removes a pending request. Each test builds
 * its objects directly and checks the results, with no state shared between tests.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.RemoteException;
import android.util.Pair;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.onesignal.OneSignal;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {

    @Test
    public void dateTypeAdapterReadsAndWritesSqlDates() {
        Gson gson = new GsonBuilder().registerTypeAdapterFactory(DateTypeAdapter.FACTORY).create();
        // The factory is expected to give a DateTypeAdapter for java.sql.Date and null for plain
        // java.util.Date, which leaves that type to Gson's own adapter.
        assertTrue((Object) gson.getAdapter(java.sql.Date.class) instanceof DateTypeAdapter);
        assertNull(DateTypeAdapter.FACTORY.create(gson, TypeToken.get(java.util.Date.class)));

        java.sql.Date date = java.sql.Date.valueOf("2024-03-05");
        // The date is written as a month abbreviation, day and year, and that text reads back to
        // an equal date.
        assertEquals("\"Mar 5, 2024\"", gson.toJson(date));
        assertEquals(date, gson.fromJson("\"Mar 5, 2024\"", java.sql.Date.class));
        // JSON null maps to a null date in both directions.
        assertEquals("null", gson.toJson(null, java.sql.Date.class));
        assertNull(gson.fromJson("null", java.sql.Date.class));
        JsonSyntaxException error = assertThrows(JsonSyntaxException.class,
                () -> gson.fromJson("[\"soon\"]", java.sql.Date[].class));
        // A bad value inside an array is reported with the text that failed and its JSON path,
        // here $[0] for the first element.
        assertTrue(error.getMessage(), error.getMessage().endsWith("'soon' as SQL Date; at path $[0]"));
    }

    @Test
    public void trackInfosMarkTracksBeyondTheViewport() {
        MessengerTaskHolder holder = new MessengerTaskHolder(new SelectionParameters(1280, 720, false), new int[]{0});
        MediaTrackGroup group = new MediaTrackGroup(new TrackFormat(1920, 1080), new TrackFormat(1280, 720),
                new TrackFormat(640, 360), new TrackFormat(-1, -1));
        // The support array is taken per track in order, so track i gets 4 - i.
        List<?> infos = holder.create(0, group, new int[]{4, 3, 2, 1});
        assertEquals(4, infos.size());
        // With a 1280 by 720 viewport, 1920x1080 is too large and the -1 by -1 format is expected
        // to be outside too, while 1280x720 and 640x360 fit.
        boolean[] within = {false, true, true, false};
        for (int i = 0; i < within.length; i++) {
            TrackInfo info = (TrackInfo) infos.get(i);
            assertEquals(i, info.trackIndex);
            assertEquals(4 - i, info.support);
            assertEquals("track " + i, within[i], info.withinMaxSize);
        }
        // Without a viewport every track is within size, and a rotating viewport is turned to fit.
        holder = new MessengerTaskHolder(new SelectionParameters(Integer.MAX_VALUE, 720, false), new int[]{0});
        assertTrue(((TrackInfo) holder.create(0, group, new int[4]).get(0)).withinMaxSize);
        holder = new MessengerTaskHolder(new SelectionParameters(720, 1280, true), new int[]{0});
        // Here 720 by 1280 with rotation allowed is turned to 1280 by 720, so the result matches
        // the first case.
        assertEquals(Arrays.asList(false, true, true, false), withinSizes(holder.create(0, group, new int[4])));
    }

    /**
     * This collects withinMaxSize of each TrackInfo in order, so a whole list can be compared at
     * once.
     */
    static List<Boolean> withinSizes(List<?> infos) {
        List<Boolean> sizes = new ArrayList<>();
        for (Object info : infos) {
            sizes.add(((TrackInfo) info).withinMaxSize);
        }
        return sizes;
    }

    @Test
    public void entriesFollowTheAppEntryAction() {
        MessengerTaskHolder holder = new MessengerTaskHolder(RuntimeEnvironment.getApplication(),
                new Logger() {}, new TimeProvider() {});
        // APP_CLOSE gives no entries, APP_OPEN gives the app-open entry and then the general one,
        // and NOTIFICATION_CLICK gives only the general one.
        assertEquals(Collections.emptyList(), holder.getEntriesFor(OneSignal.AppEntryAction.APP_CLOSE));
        List<Entry> open = holder.getEntriesFor(OneSignal.AppEntryAction.APP_OPEN);
        assertEquals(Arrays.asList(holder.getAppOpenEntry(), holder.getGeneralEntry()), open);
        assertTrue(open.get(0) instanceof AppOpenEntry);
        // Both entries are expected to share one storage object.
        assertSame(open.get(0).storage, open.get(1).storage);
        assertEquals(Collections.singletonList(holder.getGeneralEntry()),
                holder.getEntriesFor(OneSignal.AppEntryAction.NOTIFICATION_CLICK));
        // A null logger is rejected at construction with a message that names it.
        NullPointerException error = assertThrows(NullPointerException.class,
                () -> new MessengerTaskHolder(RuntimeEnvironment.getApplication(), null, new TimeProvider() {}));
        assertTrue(error.getMessage().contains("logger"));
    }

    @Test
    public void textsOfTheInAppTagAndTheStateChange() throws Exception {
        assertEquals("OSInAppMessageTag{adds={\"a\":1}, removes=[\"b\"]}",
                new MessengerTaskHolder(new JSONObject("{\"adds\":{\"a\":1},\"removes\":[\"b\"]}")).toString());
        // Without "adds" and "removes", both print as null.
        assertEquals("OSInAppMessageTag{adds=null, removes=null}", new MessengerTaskHolder(new JSONObject()).toString());
        String change = new MessengerTaskHolder(new StateValue(Collections.singletonMap("on", false)),
                new StateValue(Collections.singletonMap("on", true))).toString();
        // The change prints as JSON, with the old state under "from" and the new one under "to".
        assertEquals("{\"from\":{\"on\":false},\"to\":{\"on\":true}}", change);
    }

    @Test
    public void messengerFromABinderByItsDescriptor() throws Exception {
        Binder platform = new Binder();
        // attachInterface sets the descriptor that the holder reads; the owner is null because no
        // local interface is needed.
        platform.attachInterface(null, "android.os.IMessenger");
        MessengerTaskHolder holder = new MessengerTaskHolder(platform);
        // The platform descriptor yields an android.os.Messenger over the binder in first and
        // leaves second null.
        assertSame(platform, ((android.os.Messenger) holder.first).getBinder());
        assertNull(holder.second);

        Binder compat = new Binder();
        compat.attachInterface(null, "com.google.android.gms.iid.IMessengerCompat");
        holder = new MessengerTaskHolder(compat);
        assertNull(holder.first);
        // The compat descriptor fills second instead, with a CompatMessenger holding the same
        // binder.
        assertSame(compat, ((CompatMessenger) holder.second).binder);

        Binder other = new Binder();
        other.attachInterface(null, "other");
        // Any other descriptor is rejected with RemoteException.
        assertThrows(RemoteException.class, () -> new MessengerTaskHolder(other));
    }

    @Test
    public void applyRemovesThePendingRequest() {
        RequestRegistry registry = new RequestRegistry();
        Pair<String, String> key = Pair.create("token", "id");
        // Two pending entries are set up: the Pair key the holder is built with, and an unrelated
        // one.
        registry.pendingRequests.put(key, "waiting");
        registry.pendingRequests.put("other", "waiting");
        PendingTask task = new PendingTask() {};
        // apply returns the task it is given and removes only the holder's key.
        assertSame(task, new MessengerTaskHolder(registry, key).apply(task));
        assertEquals(Collections.singleton("other"), registry.pendingRequests.keySet());
    }

    @Test
    public void stringMapperAndWeakReferenceProvider() {
        StringValue value = (StringValue) StringMapper.INSTANCE.apply("text");
        assertEquals("text", value.value);
        // A string becomes a StringValue of kind 2, and null maps to null.
        assertEquals(2, value.kind);
        assertNull(StringMapper.INSTANCE.apply(null));

        Object reference = new Object();
        // The provider returns the module's object itself, and a module holding null makes get
        // throw NullPointerException.
        assertSame(reference, new WeakReferenceProvider(new WeakReferenceModule(reference)).get());
        assertThrows(NullPointerException.class, () -> new WeakReferenceProvider(new WeakReferenceModule(null)).get());
    }
}
