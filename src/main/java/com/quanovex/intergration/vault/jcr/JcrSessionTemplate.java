/*
 * Runs caller-supplied work inside a short-lived JCR session. execute logs into the requested
 * workspace and hands the callback a WrapedSession while holding the session's monitor, then logs
 * out afterwards. The Repository is looked up lazily through Jackrabbit's JNDI support and kept in
 * a static field. Every instance therefore shares the first repository found, or the one passed to
 * the repository constructor.
 */
package com.quanovex.intergration.vault.jcr;

import java.util.HashMap;
import java.util.Map;

import javax.jcr.Repository;
import javax.jcr.Session;
import javax.jcr.SimpleCredentials;

import org.apache.jackrabbit.commons.JcrUtils;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.util.Assert;

/**
 * JCR API访问模板
 */
@Service
public class JcrSessionTemplate {

    /**
     * repository内容存放目录
     */
    public static final String REPOSITORY_HOME = "/ContentRepository";

    /**
     * Jackrabbit初始化配置文件所在路径
     */
    public static final String REPOSITORY_CONF = "/jackrabbit-repo.xml";

    /**
     * JNDI环境相对路径
     */
    public static final String REPOSITORY_JNDI_ENV = "java:comp/env/";

    /**
     * JNDI名称
     */
    public static final String REPOSITORY_JNDI_NAME = "jcr/repository";

    @Value("#{application['jcr.repository.username']}")
    private String username;
    @Value("#{application['jcr.repository.password']}")
    private String password;

    /**
     * Static, so it is shared by all instances: the repository constructor overwrites it for every
     * instance, and getRepository fills it only while it is still null.
     */
    private static Repository repository;

    /**
     * Keeps REPOSITORY_JNDI_NAME when the object is built with new rather than injected;
     * getRepository prefixes REPOSITORY_JNDI_ENV, so jcr/repository becomes
     * java:comp/env/jcr/repository.
     */
    @Value("#{application['jcr.repository.jndiName']}")
    private String repositoryJndiName = REPOSITORY_JNDI_NAME;

    public JcrSessionTemplate() {
    }

    public JcrSessionTemplate(Repository repository) {
        JcrSessionTemplate.repository = repository;
    }

    /**
     * 使用指定的用户名和密码登录JcrRepository
     * @param username 用户名
     * @param password 密码
     */
    public JcrSessionTemplate(String username, String password) {
        this.username = username;
        this.password = password;
    }

    /**
     * The lookup runs only while no repository is cached; after that the cached one is returned
     * even if repositoryJndiName changes.
     */
    protected Repository getRepository() throws Exception {
        if (repository == null) {
            Map<String, String> parameters = new HashMap<String, String>();
            parameters.put("org.apache.jackrabbit.repository.jndi.name",
                    REPOSITORY_JNDI_ENV + repositoryJndiName);
            repository = JcrUtils.getRepository(parameters);
        }
        return repository;
    }

    public <T> T execute(String workspaceName, JcrSessionCallback<T> action) {
        Assert.notNull(action, "Callback object must not be null");
        Session session = null;
        T result;
        try {
            // Without a configured user the credentials are null, and the repository authenticates the session.
            session = getRepository().login(username == null ? null : new SimpleCredentials(username, password.toCharArray()), workspaceName);
            // The callback runs while holding this Session object's lock, so other threads
            // synchronizing on the same Session wait until it returns.
            synchronized (session) {
                result = action.doInSession(new WrapedSession(session));
            }
        } catch (Exception e) {
            // Login failures and any exception from the callback, runtime ones included, are
            // rethrown as an unchecked RuntimeException, so callers cannot catch the original type
            // directly.
            throw new RuntimeException("Callback execute exception", e);
        } finally {
            // Session is still null when login itself failed, leaving nothing to log out.
            if (session != null)
                session.logout();
        }
        return result;
    }
}
