package com.jalviza.pth;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.jalviza.pth.common.base.BaseSettingSp;
import com.jalviza.pth.common.network.NetWorkManager;
import com.jalviza.pth.common.tools.ParamTools;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;
import java.util.function.BooleanSupplier;

import localserver.LocalServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared start for the job tests: the local server on a free port, the app's server setting
 * pointed at it, the agreement accepted and the permissions granted, as a user would.
 */
public abstract class AppTestSupport {

    protected LocalServer server;
    protected Application app;

    @Before
    public void startServer() throws Exception {
        // The app's singletons outlive Robolectric's application of the previous test.
        for (String[] field : new String[][]{{"com.jalviza.pth.common.base.BaseSettingSp", "instance"},
                {"org.greenrobot.eventbus.EventBus", "defaultInstance"}, {"com.jalviza.pth.common.tools.DaoManager", "instance"}}) {
            Field f = Class.forName(field[0]).getDeclaredField(field[1]);
            f.setAccessible(true);
            f.set(null, null);
        }
        ParamTools.paramList.clear();
        server = LocalServer.start(0);
        app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences(NetWorkManager.SERVER_PREFS, Context.MODE_PRIVATE).edit()
                .putString(NetWorkManager.SERVER_URL, server.url()).commit();
        BaseSettingSp.getInstance().setAgreeRules();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds (answers from other threads arrive), at most 10 s. */
    protected static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            idle();
            sleep(50);
        }
        idle();
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    /** A private field of an app object, for state the screen keeps to itself. */
    protected static Object field(Object target, String name) {
        try {
            Field f = target.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(target);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The live threads of java.util.Timer, which the app's players tick their progress on. */
    protected static Set<Thread> timerThreads() {
        Set<Thread> timers = new HashSet<>();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().startsWith("Timer-")) {
                timers.add(thread);
            }
        }
        return timers;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }
}
