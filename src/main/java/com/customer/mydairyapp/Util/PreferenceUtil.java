package com.customer.mydairyapp.Util;

// The login screen keeps a field of this type; its preferences are read and written in place.
public class PreferenceUtil {
}
