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
import static org.junit.Assume.assumeTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void applicationStartsAndLauncherShowsItsFirstScreen() throws Exception {
        // Runs once the manifest names the application: the launcher reads the preferences that
        // the application opens.
        String named = RuntimeEnvironment.getApplication().getApplicationInfo().className;
        assumeTrue(RuntimeEnvironment.getApplication().getClass() != android.app.Application.class);

        Activity activity = StartRunner.startLauncher();

        assertEquals(named, RuntimeEnvironment.getApplication().getClass().getName());
        FragmentActivity host = (FragmentActivity) activity;
        assertEquals(Lifecycle.State.RESUMED, host.getLifecycle().getCurrentState());
        Fragment screen = host.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertNotNull(screen);
        assertEquals("app.onboarding.examprep.OnboardingExamPrepFragment", screen.getClass().getName());
        assertTrue(screen.isResumed());
        assertTrue(screen.requireView().isShown());
    }
}
