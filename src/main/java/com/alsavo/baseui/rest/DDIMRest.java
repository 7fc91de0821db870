/*
 * Fetches the customer service member from the IM server without blocking the UI. A plain thread
 * does the GET and parses the JSON body with Gson, then posts exactly one result runnable to the
 * main looper.
 */
package com.alsavo.baseui.rest;

import android.os.Handler;
import android.os.Looper;

import com.alsavo.base.http.v2.res.NetCode;
import com.alsavo.base.http.v2.res.ObjectRCB;
import com.alsavo.commons.config.DDConfig;
import com.alsavo.commons.v2.bean.DDMemberBean;
import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;

public class DDIMRest {

    /** GET imServer/customer_services on a background thread; the answer comes on the main thread. */
    public static void getCustomerServicesInfo(final ObjectRCB<DDMemberBean> callback) {
        // Created on the caller's thread but bound to the main looper, so results land on the UI
        // thread whichever thread calls this.
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Holds either the success or the error runnable, so the single post at the end
                // reports exactly one outcome.
                Runnable answer;
                // imServer is read when the thread runs, so a value set just before the call is
                // used; try-with-resources closes the stream on both paths.
                try (Reader reader = new InputStreamReader(new URL(DDConfig.imServer
                        + "/customer_services").openStream(), "UTF-8")) {
                    final DDMemberBean memberBean = new Gson().fromJson(reader, DDMemberBean.class);
                    answer = new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(memberBean);
                        }
                    };
                } catch (final Exception e) {
                    // Any failure, such as a refused connection or bad JSON, is reported as code
                    // -1 with the exception text.
                    answer = new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(new NetCode(-1, e.toString()));
                        }
                    };
                }
                main.post(answer);
            }
        }).start();
    }
}
