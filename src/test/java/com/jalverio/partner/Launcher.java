package com.jalverio.partner;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

import backend.BackendServer;

/** The start: the backend stand-in, then the app under Robolectric (README: "Start"). */
public class Launcher {
    public static void main(String[] args) throws Exception {
        // surefire gets this from argLine; exec:java runs inside Maven's JVM
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        BackendServer.start();
        Result r = new JUnitCore().run(AppRun.class);
        for (Failure f : r.getFailures()) {
            System.out.println("the app could not start or stopped: " + f.getTrace());
        }
        System.out.flush();
        // Robolectric's main thread is not a daemon: end the JVM here
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
