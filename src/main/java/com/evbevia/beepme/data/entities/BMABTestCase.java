package com.evbevia.beepme.data.entities;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One A/B test case the server assigned to the user, read from the "test_cases" list. Nothing in
 * the app reads a field of it yet.
 */
public class BMABTestCase implements Serializable {

    public static class List extends ArrayList<BMABTestCase> {
    }
}
