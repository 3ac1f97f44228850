/*
 * Callback contract the login and registration screens implement to receive a request's result,
 * status and type.
 */
package com.customer.mydairyapp.LoginSetUp;

import com.customer.mydairyapp.Util.Enums;

public interface RestfulListener {
    void getData(String result,String status, Enums.RequestType request);
}
