/*
 * JUnit 3 test case whose only test is empty, so it always passes.
 */
package com.sylarix.module.jabber.vorpal;

import junit.framework.TestCase;

/**
 * JABBER SERVER 测试单元
 */
public class ServerTest extends TestCase {

    public ServerTest(String name) {
        super(name);
    }

    public void testNothing() {
    }
}
