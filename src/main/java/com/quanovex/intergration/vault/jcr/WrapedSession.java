/*
 * Carries a JCR Session to callbacks, only passing it through, never opening or closing it.
 */
package com.quanovex.intergration.vault.jcr;

import javax.jcr.Session;

/**
 * 包装的JCR会话
 */
public class WrapedSession {
    private final Session session;

    public WrapedSession(Session session) {
        this.session = session;
    }

    public Session getSession() {
        return session;
    }
}
