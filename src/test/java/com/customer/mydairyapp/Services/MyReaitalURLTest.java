/*
 * Checks that MyReaitalURL.getVersionType returns "INT" for the test application; the test's name
 * ties this to the manifest's version name.
 */
package com.customer.mydairyapp.Services;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MyReaitalURLTest {

    @Test
    public void theFlavourComesFromTheManifestVersionName() {
        assertEquals("INT", MyReaitalURL.getVersionType(RuntimeEnvironment.getApplication()));
    }
}
