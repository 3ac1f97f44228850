/* Plain stand-in for the crash-report kit: nothing is sent anywhere. */
package com.crashlytics.android;

public class Crashlytics {
}
