package org.syvirel.testing;

import android.os.HandlerThread;
import android.os.Looper;

import java.net.ServerSocket;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import org.syvirel.SyvirelCore;
import org.syvirel.SyvirelCoreComponent;
import org.syvirel.api.SyvirelApi;
import org.syvirel.api.SyvirelEnvironment;
import org.syvirel.api.login.LoginService;
import org.syvirel.base.data.SyvirelToken;
import org.syvirel.base.data.SyvirelUserProfile;
import org.syvirel.preferences.SyvirelSharedPreferences;
import org.syvirel.stubs.server.BackendStub;

import rx.schedulers.Schedulers;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the job tests share: the backend stand-in, a logged-in user made through the app's own login
 * classes, and waiting for the app's background work.
 */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    /**
     * Starts (once) and empties the backend stand-in, and points the app's environment at it. Like a
     * new app process, the test starts without the background work of earlier tests (RxJava polling,
     * NotificationLiveData's update thread).
     */
    public static BackendStub useStubServer() {
        Schedulers.shutdown();
        Schedulers.start();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof HandlerThread && "NotificationUpdateThread".equals(thread.getName())) {
                ((HandlerThread) thread).quitSafely();
            }
        }
        BackendStub stub = BackendStub.shared();
        stub.reset();
        SyvirelCore.getComponent().sharedPreferences().setEnvironment(SyvirelEnvironment.local);
        return stub;
    }

    /** Adds the user to the stand-in and logs the app in through LoginService and LoginManager. */
    public static String loginAs(String email, String password, String firstName, String lastName) {
        String userId = BackendStub.shared().addUser(email, password, firstName, lastName);
        final SyvirelCoreComponent component = SyvirelCore.getComponent();
        SyvirelApi api = new SyvirelApi(component.okHttpClient(), component.sharedPreferences(), component.gson(),
                SyvirelEnvironment.local.toConfig());
        final AtomicReference<Object> result = new AtomicReference<>();
        new LoginService(api).login(email, password, new LoginService.LoginCallback() {
            @Override
            public void onError(Throwable throwable) {
                result.set(throwable);
            }

            @Override
            public void onLoggedIn(SyvirelUserProfile profile, SyvirelToken token, String username) {
                component.loginManager().login(profile, token, username);
                result.set(profile);
            }
        });
        waitUntil("login of " + email, () -> result.get() != null);
        if (result.get() instanceof Throwable) {
            throw new AssertionError("login failed", (Throwable) result.get());
        }
        return userId;
    }

    /** The phone check stands between a submit and a ride's creation; it is taken as passed. */
    public static void markPhoneVerified() {
        SyvirelSharedPreferences preferences = SyvirelCore.getComponent().sharedPreferences();
        SyvirelUserProfile profile = preferences.getProfile();
        profile.setPhoneNumberVerified(true);
        preferences.setProfile(profile);
    }

    /**
     * Unreachable: every new HTTP connection of this JVM goes to a closed proxy port and is refused.
     */
    public static void serverUnreachable(boolean unreachable) {
        if (unreachable) {
            int closedPort;
            try (ServerSocket socket = new ServerSocket(0)) {
                closedPort = socket.getLocalPort();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            System.setProperty("http.proxyHost", "localhost");
            System.setProperty("http.proxyPort", String.valueOf(closedPort));
            System.setProperty("http.nonProxyHosts", "");
        } else {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
            System.clearProperty("http.nonProxyHosts");
        }
        SyvirelCore.getComponent().okHttpClient().connectionPool().evictAll();
    }

    /** Runs the main looper until the condition holds; background threads go on meanwhile. */
    public static void waitUntil(String what, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 15_000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    fail("timed out waiting for " + what);
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError("waiting for " + what, e);
        }
    }
}
