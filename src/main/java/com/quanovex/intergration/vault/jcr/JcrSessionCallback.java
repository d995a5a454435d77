package com.quanovex.intergration.vault.jcr;

/**
 * JCR 会话回调
 */
public interface JcrSessionCallback<T> {
    /**
     * 执行Session
     * @param session
     * @throws Exception
     */
    public T doInSession(WrapedSession session) throws Exception;
}
