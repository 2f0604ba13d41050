package com.jalverio.partner;

import java.io.IOException;

import org.junit.Before;
import org.junit.BeforeClass;

import backend.BackendServer;

/** A job's test: the backend stand-in with its seed data, and the app driven from its start. */
public abstract class AppTest {
    protected AppDriver d;

    @BeforeClass
    public static void server() throws IOException {
        BackendServer.start();
    }

    @Before
    public void fresh() throws IOException {
        BackendServer.reset();
        d = new AppDriver();
    }

    protected String screen() {
        return d.top().getClass().getSimpleName();
    }
}
