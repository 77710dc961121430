/*
 * Implements ManagerModeDB on greenDAO tables: strings live as DBModelOther rows matched by key,
 * objects as DBModelBean rows matched by class name with Gson JSON as the body. Each call fetches
 * a freshly cleared session from DaoManager.
 */
package com.elsazo.newrepairclient.proxy.db;

import com.elsazo.newrepairclient.proxy.db.model.DBModelBean;
import com.elsazo.newrepairclient.proxy.db.model.DBModelBeanDao;
import com.elsazo.newrepairclient.proxy.db.model.DBModelOther;
import com.elsazo.newrepairclient.proxy.db.model.DBModelOtherDao;
import com.elsazo.newrepairclient.proxy.network.GsonUtils;

public class ProxyDB implements ManagerModeDB {
    @Override
    public void setValueForKey(String key, String value) {
        DBModelOther dbModelOther = new DBModelOther();
        dbModelOther.setKey(key);
        dbModelOther.setValue(value);
        DBModelOtherDao dbModelDao = DaoManager.getDaoSession().getDBModelOtherDao();
        // A null value means delete: the rows for the key are removed instead of storing null, so
        // a later get returns the default.
        if (null == value) {
            dbModelDao.queryBuilder().where(DBModelOtherDao.Properties.Key.eq(key)).buildDelete().executeDeleteWithoutDetachingEntities();
        } else {
            dbModelDao.insertOrReplace(dbModelOther);
        }
    }

    @Override
    public String getValueForKey(String key, String defaultValue) {
        // unique() gives null when no row matches, which yields the caller's default.
        DBModelOther dbModelOther = DaoManager.getDaoSession().getDBModelOtherDao().queryBuilder().where(DBModelOtherDao.Properties.Key.eq(key)).build().unique();
        if (null == dbModelOther) {
            return defaultValue;
        }
        return dbModelOther.getValue();
    }

    @Override
    public void setBean(Object bean) {
        if (null == bean) {
            return;
        }
        // The runtime class name is the lookup key, so a subclass instance is stored under the
        // subclass name and is not found by getBean with its parent class.
        String className = bean.getClass().getName();
        String beanJson = GsonUtils.GsonToString(bean);

        DBModelBean dbModelBean = new DBModelBean();
        dbModelBean.setName(className);
        dbModelBean.setBeanJson(beanJson);

        DBModelBeanDao dbModelBeanDao = DaoManager.getDaoSession().getDBModelBeanDao();
        dbModelBeanDao.insertOrReplace(dbModelBean);
    }

    @Override
    public Object getBean(Class clazz) {
        String className = clazz.getName();
        DBModelBean dbModelBean;
        DBModelBeanDao dao = DaoManager.getDaoSession().getDBModelBeanDao();
        dbModelBean = dao.queryBuilder().where(DBModelBeanDao.Properties.Name.eq(className)).build().unique();
        if (null == dbModelBean) {
            return null;
        }
        String beanJson = dbModelBean.getBeanJson();
        // Gson rebuilds the object from the JSON as clazz; the caller casts the returned Object.
        Object bean = GsonUtils.GsonToBean(beanJson, clazz);
        return bean;
    }

    @Override
    public void deleteBean(Class clazz) {
        String className = clazz.getName();
        DBModelBeanDao dao = DaoManager.getDaoSession().getDBModelBeanDao();
        // Deletes by name without loading rows first; nothing happens if no bean of that class was
        // stored.
        dao.queryBuilder().where(DBModelBeanDao.Properties.Name.eq(className)).buildDelete().executeDeleteWithoutDetachingEntities();
    }
}
