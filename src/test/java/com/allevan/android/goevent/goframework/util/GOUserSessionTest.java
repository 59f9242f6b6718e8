/*
 * Checks that the session acts as a process-wide cache: from() keeps returning one instance, with
 * its own Deezer helper, until clear() drops it and the next call builds both again.
 */
package com.allevan.android.goevent.goframework.util;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class GOUserSessionTest {

    @Test
    public void oneSessionUntilCleared() {
        Context context = RuntimeEnvironment.getApplication();
        GOUserSession session = GOUserSession.from(context);
        assertNotNull(session.getGCDeezer());
        assertSame(session, GOUserSession.from(context));

        GOUserSession.clear();
        GOUserSession next = GOUserSession.from(context);
        assertNotSame(session, next);
        // The helper is not carried over from the cleared session.
        assertNotSame(session.getGCDeezer(), next.getGCDeezer());
    }
}
