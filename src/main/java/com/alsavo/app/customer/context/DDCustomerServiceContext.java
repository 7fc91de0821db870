/*
 * Opens the customer service page for one customer id through the private page host, with page
 * type "customer_service".
 */
package com.alsavo.app.customer.context;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alsavo.commons.control.DDController;

public class DDCustomerServiceContext {

    public static void enterCustomerService(Context context, String customerId) {
        Intent intent = new Intent();
        intent.putExtra("customerId", customerId);
        // The cast needs an Activity; any other Context throws ClassCastException here.
        DDController.goToPrivateActivity((Activity) context, intent, "customer_service");
    }
}
