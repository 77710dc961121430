/*
 * Lazily created singleton facade over ManagerModeDB that forwards every key-value and bean call
 * to a ProxyDB created together with the instance. Each method first checks the delegate and
 * otherwise falls back to a no-op, the given default, or null.
 */
package com.elsazo.newrepairclient.proxy.db;

public class CenterDB implements ManagerModeDB {

    private static CenterDB mInstance = null;
    private static ManagerModeDB proxy = null;

    /**
     * Not synchronized, so the first call should come from one thread; proxy is assigned only
     * here, alongside mInstance.
     */
    public static CenterDB getInstance() {
        if (mInstance == null) {
            mInstance = new CenterDB();
            proxy = new ProxyDB();
        }
        return mInstance;
    }

    private boolean checkProxy() {
        return null == proxy ? false : true;
    }

    @Override
    public void setValueForKey(String key, String value) {
        if (!checkProxy()) {
            return;
        }
        proxy.setValueForKey(key, value);
    }

    @Override
    public String getValueForKey(String key, String defaultValue) {
        if (!checkProxy()) {
            return defaultValue;
        }
        return proxy.getValueForKey(key, defaultValue);
    }

    @Override
    public void setBean(Object bean) {
        if (!checkProxy()) {
            return;
        }
        proxy.setBean(bean);
    }

    @Override
    public Object getBean(Class clazz) {
        if (!checkProxy()) {
            return null;
        }
        return proxy.getBean(clazz);
    }

    @Override
    public void deleteBean(Class clazz) {
        if (!checkProxy()) {
            return;
        }
        proxy.deleteBean(clazz);
    }
}
