/*
 * Base class for Robolectric tests that drive the app's real activities against a shared
 * StandInServer. Before each test, it points the app's Retrofit client, OSS endpoint and proxy at
 * that server, grants the runtime permissions and hooks RxJava so that every subscription is
 * recorded. After each test, it waits for the network, OSS and Glide pools to empty, then
 * unsubscribes what was recorded until the main looper stays idle. Subclasses drive screens with
 * the static helpers, which poll the main looper while background threads talk to the server.
 */
package com.mitaro.photographbody;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mitaro.photographbody.api.ApiUtils;
import com.mitaro.photographbody.app.AppConstant;
import com.mitaro.photographbody.module.account.ui.activity.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import rx.Subscription;
import rx.plugins.RxJavaHooks;
import standin.StandInServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app in Robolectric against the stand-in server: the system property standin.url names the server, and an
 * interceptor around the app's own ApiUtils client sends every request there with its path kept.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StandInTest {
    /**
     * Started by the first test's setup and kept for the whole run, so tests share one server and
     * each test seeds accounts under its own names.
     */
    protected static StandInServer server;
    /** Every Rx subscription the app made in this test: what is still running at the end is unsubscribed. */
    private static final List<Subscription> subscriptions = Collections.synchronizedList(new ArrayList<>());

    @Before
    public void pointAppAtStandIn() throws Exception {
        // ButterKnife's click debouncer is static: a re-enable post dropped at the end of an earlier test blocks clicks.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        // Only the first setup starts the server, but the system property it sets is read again
        // below in every test.
        if (server == null) {
            server = StandInServer.start(0);
            System.setProperty("standin.url", server.url());
        }
        Application app = RuntimeEnvironment.getApplication();
        // These permissions are granted up front, so the app's permission checks pass without any
        // dialog.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        HttpUrl target = HttpUrl.get(System.getProperty("standin.url"));
        // The interceptor replaces only scheme, host and port, so a call to members/allProfile
        // reaches the same path and query on the server.
        OkHttpClient client = ApiUtils.instance(app).okHttpClient.newBuilder().addInterceptor(chain -> chain.proceed(
                chain.request().newBuilder().url(chain.request().url().newBuilder().scheme(target.scheme())
                        .host(target.host()).port(target.port()).build()).build())).build();
        // The client is derived from ApiUtils.instance's okHttpClient rather than from the current
        // retrofit, so an interceptor that offline() added in an earlier test does not carry over.
        ApiUtils.retrofit = ApiUtils.retrofit.newBuilder().client(client).build();
        // The OSS SDK treats a numeric host specially, so its endpoint gets a name that a proxy sends to the stand-in.
        AppConstant.OSSModel.EndPoint = "http://oss.standin.test";
        // The default selector is JVM-wide: any connection that consults it and targets a host
        // ending in standin.test goes through an HTTP proxy at the server's address, and every
        // other host connects directly.
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return Collections.singletonList(uri.getHost() != null && uri.getHost().endsWith("standin.test")
                        ? new Proxy(Proxy.Type.HTTP, new InetSocketAddress(target.host(), target.port())) : Proxy.NO_PROXY);
            }

            // Nothing is retried on a failed proxy connection, so the error reaches whoever opened
            // it.
            @Override
            public void connectFailed(URI uri, SocketAddress sa, IOException e) {
            }
        });
        AppConstant.OSSModel.HEAD_URL = target.toString();
        // The hook receives the Subscription that each Observable.subscribe returns, and it
        // returns that subscription unchanged so that app behaviour is kept while the list gains a
        // handle to cancel it later.
        RxJavaHooks.setOnObservableReturn(subscription -> {
            subscriptions.add(subscription);
            return subscription;
        });
    }

    /**
     * Ends the test with none of the app's background work pending, so that nothing reaches the main looper after
     * Robolectric has reset it: it waits until the app's network calls, OSS uploads and Glide loads have finished,
     * then unsubscribes what the app's Rx chains still hold (the countdown timers among them) and runs the main
     * looper again, until no new work comes of it.
     */
    @After
    public void finishAppWork() {
        // Clients made with newBuilder share one dispatcher, so this count also covers calls made
        // through offline()'s client.
        waitFor(() -> ((OkHttpClient) ApiUtils.retrofit.callFactory()).dispatcher().runningCallsCount() == 0
                && backgroundIdle());
        List<Subscription> held;
        // Each round takes and clears a snapshot, so subscriptions that appear while others are
        // unsubscribed are caught in the next round. The loop only ends after a round that found
        // none, with the pools and the main looper both idle.
        do {
            // Copying a synchronizedList iterates it, which needs the list's own lock, or an add
            // from another thread could break the copy.
            synchronized (subscriptions) {
                held = new ArrayList<>(subscriptions);
                subscriptions.clear();
            }
            held.forEach(Subscription::unsubscribe);
            waitFor(StandInTest::backgroundIdle);
        } while (!held.isEmpty() || !backgroundIdle() || !shadowOf(Looper.getMainLooper()).isIdle());
    }

    /** Whether the OSS SDK's and Glide's pools have finished their tasks (which post to the main looper). */
    private static boolean backgroundIdle() {
        try {
            // The static singleton is null until Glide is first used; in that case only the OSS
            // pool is checked.
            Object glide = field(com.bumptech.glide.Glide.class, null, "glide");
            Object jobs = glide == null ? null : field(com.bumptech.glide.load.engine.Engine.class,
                    field(com.bumptech.glide.Glide.class, glide, "engine"), "engineJobFactory");
            // A pool that was never created reads as idle, because idle() accepts null.
            return idle(field(com.alibaba.sdk.android.oss.internal.InternalRequestOperation.class, null, "executorService"))
                    && (jobs == null || idle(field(jobs.getClass(), jobs, "diskCacheService"))
                    && idle(field(jobs.getClass(), jobs, "sourceService")));
        } catch (ReflectiveOperationException e) {
            // A renamed library field makes the test fail with the reflection error as cause,
            // instead of passing silently.
            throw new AssertionError(e);
        }
    }

    /**
     * Pass a null owner for static fields.
     */
    private static Object field(Class<?> cls, Object owner, String name) throws ReflectiveOperationException {
        Field f = cls.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    /**
     * A pool counts as idle only when no thread is running a task and nothing waits in its queue.
     */
    private static boolean idle(Object pool) {
        return pool == null || ((ThreadPoolExecutor) pool).getActiveCount() == 0 && ((ThreadPoolExecutor) pool).getQueue().isEmpty();
    }

    /** The network drops for the app's requests whose path holds part ("" for all); returns the client it had. */
    public static Retrofit offline(String part) {
        Retrofit online = ApiUtils.retrofit;
        ApiUtils.retrofit = online.newBuilder().client(((OkHttpClient) online.callFactory()).newBuilder().addInterceptor(chain -> {
            // The request fails before it is sent. For example, a part of "members" drops
            // members/allProfile, while "" is contained in every path and so drops everything.
            // Restore the network by assigning the returned Retrofit back to ApiUtils.retrofit.
            if (chain.request().url().encodedPath().contains(part)) throw new IOException("offline");
            return chain.proceed(chain.request());
        }).build()).build();
        return online;
    }

    /** Types the username and password on LoginActivity and taps 登录. */
    public static void logIn(LoginActivity login, String username, String password) {
        ((TextView) login.findViewById(R.id.et_userName)).setText(username);
        ((TextView) login.findViewById(R.id.et_userPassword)).setText(password);
        click(login.findViewById(R.id.login_));
    }

    /** Runs the main looper until the condition holds, while background calls to the stand-in finish. */
    public static void waitFor(BooleanSupplier condition) {
        // The deadline is ten seconds of wall-clock time; past it the assertion fails with "timed
        // out".
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Running the looper delivers callbacks that background threads have posted, and the
            // short sleep gives those threads time to progress.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // Runs once more so that work posted alongside the change that met the condition completes
        // before the caller continues.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the activity to start another one and returns that intent. */
    public static Intent waitForStart(Activity activity) {
        Intent[] next = new Intent[1];
        // The one-element array lets the lambda keep the intent. getNextStartedActivity removes
        // the intent it returns, so each start can be taken only once.
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    public static <T extends Activity> T start(Class<T> cls, Intent intent) {
        // A null intent becomes an explicit one for cls. A given intent keeps its extras but has
        // its component replaced, and setup() runs the activity through to resumed.
        return Robolectric.buildActivity(cls, intent == null ? new Intent(RuntimeEnvironment.getApplication(), cls)
                : intent.setClass(RuntimeEnvironment.getApplication(), cls)).setup().get();
    }

    /** Taps the view, then runs the main looper so that ButterKnife's click debounce lets the next tap through. */
    public static void click(View view) {
        // The click runs synchronously, and the looper run afterwards delivers the debouncer's
        // re-enable.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String waitForToast(String text) {
        // Only the latest toast counts: a matching toast that is followed by another never
        // satisfies the wait.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        return text;
    }

    /** The texts a screen shows, in view order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // INVISIBLE and GONE views are skipped together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) return out;
        // Empty texts are left out, so indices count only non-empty labels; a wallet row gives
        // operator, date and amount at 0, 1 and 2.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            // The walk is depth-first in child order, so a parent's own text comes before its
            // children's texts.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }
}
