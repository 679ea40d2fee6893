/*
 * Checks under Robolectric that the created application is the class the manifest names. It also
 * checks that starting the launcher leaves a resumed FragmentActivity, whose content frame holds a
 * resumed, shown onboarding fragment of the expected class.
 */
package com.dornerio.tbapp;

import android.app.Activity;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void applicationStartsAndLauncherShowsItsFirstScreen() throws Exception {
        // The manifest names the application: the launcher reads the preferences that it opens.
        String named = RuntimeEnvironment.getApplication().getApplicationInfo().className;

        Activity activity = StartRunner.startLauncher();

        // The application class name was read before the launcher started and is compared only
        // now, once the launcher is up.
        assertEquals(named, RuntimeEnvironment.getApplication().getClass().getName());
        FragmentActivity host = (FragmentActivity) activity;
        assertEquals(Lifecycle.State.RESUMED, host.getLifecycle().getCurrentState());
        // android.R.id.content is the activity's root content frame, so this finds a fragment
        // added straight into it rather than into a nested container.
        Fragment screen = host.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertNotNull(screen);
        assertEquals("app.onboarding.examprep.OnboardingExamPrepFragment", screen.getClass().getName());
        assertTrue(screen.isResumed());
        // isShown also needs the view attached to a window and every ancestor visible, which a
        // resumed fragment alone does not prove.
        assertTrue(screen.requireView().isShown());
    }
}
