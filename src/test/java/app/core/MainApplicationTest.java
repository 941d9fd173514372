package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.zebra.backsafe.android.helpers.Helper;
import com.zebra.backsafe.android.service.ForegroundService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainApplicationTest {

    @Test
    public void startUpSetsUpTheStoreTheKeyAndTheLockScreens() {
        Application app = RuntimeEnvironment.getApplication();

        assertTrue(app instanceof MainApplication);
        assertSame(app, MainApplication.getInstance());
        assertSame(app, ForegroundService.context);
        // the store works once the application has set it up
        StoreHub.getDefault().put(Helper.tries, 2);
        assertEquals(Integer.valueOf(2), StoreHub.getDefault().get(Helper.tries));
        assertEquals("", Helper.getKey(app));
        // the other app (MDA) is not installed: the app's own lock screens are used
        assertTrue(Helper.enableLockActivity);
    }
}
