/*
 * Copies data between loose maps or lists and plain objects by reflection, in both directions.
 * objectToBean creates an instance of the target class and fills each declared field from the map
 * entry with the same name. It recurses into nested objects, and into array fields through
 * listToBeans; a field of inner-class type is built with the bean that holds it as its outer
 * instance. beanToObject goes the other way: beanToMap reads each non-null field, and
 * mapBeanToObject and listBeanToObject recurse so the result holds only strings, numbers,
 * booleans, maps and lists. Caught reflection exceptions are printed and become null results or
 * dropped entries.
 */
package com.elsazo.newrepairclient.common;

import com.google.gson.Gson;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ManagerBean {

    /**
     * With no outer instance, classOfT is always built through its no-arg constructor. If that
     * fails, the trace is printed and the result is null.
     */
    public static Object objectToBean(Object obj, Class classOfT) {
        return objectToBean(obj, classOfT, null);
    }

    /**
     * The result is always the HashMap built by beanToMap, even though the declared return type is
     * Object.
     */
    public static Object beanToObject(Object bean) {
        return beanToMap(bean);
    }

    /**
     * Object转Bean
     */
    private static Object objectToBean(Object obj, Class classOfT, Object instance) {
        // Each field below is looked up in this map by its own name, so keys must match field
        // names exactly.
        Map map = PKUtils.toMap(obj);
        Object bean = null;
        if (instance == null) {
            try {
                bean = classOfT.newInstance();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            }
        } else {
            try {
                // The modifier text decides the build: a top-level or static nested class is built
                // with its no-arg constructor, while an inner class needs its outer instance.
                String modifiers = PKUtils.toString(Modifier.toString(classOfT.getModifiers()));
                if (modifiers.contains("static") || !classOfT.isMemberClass()) {
                    bean = classOfT.newInstance();
                } else {
                    // 非静态内部类需要外部类实例来构造
                    Constructor constructor = classOfT.getDeclaredConstructor(instance.getClass());
                    constructor.setAccessible(true);
                    bean = constructor.newInstance(instance);
                }

            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }

        // A construction failure above was only printed; here it becomes a null result.
        if (bean == null) {
            return null;
        }

        // getDeclaredFields lists only the fields this class declares, so inherited fields are
        // never filled.
        Field[] fields = classOfT.getDeclaredFields();
        for (Field field : fields) {
            String fieldName = field.getName();
            // this$0 is the hidden field an inner class uses to hold its outer instance. The
            // constructor sets it, so it must not be overwritten from the map.
            if (fieldName == null || "this$0".equals(fieldName)) {
                continue;
            }
            boolean isAccessible = field.isAccessible();
            field.setAccessible(true);

            Class type = field.getType();
            if (type.isArray()) {
                Class itemClassType = type.getComponentType();
                // The holding bean is passed on as the outer instance for inner-class elements.
                // Items that fail to convert are dropped, so three input items with one failure
                // give an array of length two.
                List list = listToBeans(map.get(fieldName), type, bean);
                Object beans = Array.newInstance(itemClassType, list.size());
                for (int i = 0; i < list.size(); i++) {
                    Array.set(beans, i, list.get(i));
                }
                try {
                    field.set(bean, beans);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                field.setAccessible(isAccessible);
            } else if (type.isAssignableFrom(String.class)) {
                String content = PKUtils.toString(map.get(fieldName));
                try {
                    field.set(bean, content);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                field.setAccessible(isAccessible);
            } else if (type.isPrimitive() || Number.class.isAssignableFrom(type) || type == Boolean.class) {
                // Numbers and booleans are values; a missing one keeps the field's default.
                Object content = map.get(fieldName);
                if (content != null) {
                    try {
                        // Gson parses the value's text as JSON into the field type, so text 12 for
                        // a long field gives 12L. Only IllegalAccessException is caught, so text
                        // Gson cannot parse throws out of this method.
                        field.set(bean, new Gson().fromJson(PKUtils.toString(content), type));
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }
                field.setAccessible(isAccessible);
            } else {
                // Any other type is treated as a nested bean built from the map value, with this
                // bean as its possible outer instance.
                Object content = objectToBean(map.get(fieldName), type, bean);
                // If a nested bean cannot be built, the whole conversion returns null, not just
                // this field.
                if (content == null) {
                    return null;
                }
                try {
                    field.set(bean, content);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                field.setAccessible(isAccessible);
            }
        }
        return bean;
    }

    /**
     * List转Bean列表
     */
    public static List listToBeans(Object object, Class classOfT, Object instance) {
        // classOfT must be the array type, not its element type; any other class gives an empty
        // list.
        if (!classOfT.isArray()) {
            return new ArrayList();
        }
        List list = PKUtils.toArrayList(object);
        if (list.size() == 0) {
            return new ArrayList();
        }
        List arrayList = new ArrayList();
        Class itemClassType = classOfT.getComponentType();
        // Element types that accept a String, such as String or Object, take the text of each
        // item.
        if (itemClassType.isAssignableFrom(String.class)) {
            for (Object content : list) {
                String string = PKUtils.toString(content);
                arrayList.add(string);
            }
            return arrayList;
        }
        // Nested arrays come back as nested Lists, one per item, not as arrays.
        if (itemClassType.isArray()) {
            for (Object content : list) {
                List beans = listToBeans(content, itemClassType, instance);
                arrayList.add(beans);
            }
            return arrayList;
        }
        for (Object content : list) {
            Object bean = objectToBean(content, itemClassType, instance);
            if (bean == null) {
                continue;
            }
            arrayList.add(bean);
        }
        return arrayList;
    }

    /**
     * Bean转Map
     */
    private static Map<String, Object> beanToMap(Object bean) {
        // bean must be non-null because getClass is called on it; the HashMap keeps no field
        // order.
        Map<String, Object> map = new HashMap<String, Object>();
        Class clazz = bean.getClass();
        Field[] fields = clazz.getDeclaredFields();
        for (Field field : fields) {
            String fieldName = field.getName();
            if (fieldName == null || "this$0".equals(fieldName)) {
                continue;
            }
            boolean isAccessible = field.isAccessible();
            field.setAccessible(true);

            Object content = null;
            try {
                content = field.get(bean);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            field.setAccessible(isAccessible);
            // Null fields are left out, so the map has no key for them rather than a null value.
            if (content == null) {
                continue;
            }
            // Maps and lists are rebuilt by their own helpers. Any object that is not a String,
            // Number or Boolean is expanded as a bean, one map per level.
            if (content instanceof Map) {
                Object map1 = mapBeanToObject(content);
                map.put(fieldName, map1);
            } else if (content instanceof List) {
                Object list = listBeanToObject(content);
                map.put(fieldName, list);
            } else if (content instanceof String || content instanceof Number || content instanceof Boolean) {
                map.put(fieldName, content);
            } else {
                Map _map = beanToMap(content);
                map.put(fieldName, _map);
            }
        }
        return map;
    }

    /**
     * Bean转Object
     */
    private static List listBeanToObject(Object object) {
        List objects = PKUtils.toArrayList(object);
        List list = new ArrayList();
        // A null element falls through to the last branch, where beanToMap calls getClass on it
        // and throws NullPointerException; the same holds for null map values below.
        for (Object content : objects) {
            if (content instanceof String || content instanceof Number || content instanceof Boolean) {
                list.add(content);
            } else if (content instanceof List) {
                Object object1 = listBeanToObject(content);
                list.add(object1);
            } else if (content instanceof Map) {
                Object object1 = mapBeanToObject(content);
                list.add(object1);
            } else {
                Object object1 = beanToMap(content);
                list.add(object1);
            }
        }
        return list;
    }

    /**
     * Bean转Object
     */
    private static Map mapBeanToObject(Object object) {
        Map map = PKUtils.toMap(object);
        Map map1 = new HashMap();
        // Keys are turned into text with PKUtils.toString. Two keys with the same text collapse
        // into one entry, and the one met later in iteration wins.
        for (Object key : map.keySet()) {
            Object value = map.get(key);
            String string = PKUtils.toString(key);
            if (value instanceof String || value instanceof Number || value instanceof Boolean) {
                map1.put(string, value);
            } else if (value instanceof List) {
                Object object1 = listBeanToObject(value);
                map1.put(string, object1);
            } else if (value instanceof Map) {
                Map _map = mapBeanToObject(value);
                map1.put(string, _map);
            } else {
                Object object1 = beanToMap(value);
                map1.put(string, object1);
            }
        }
        return map1;
    }
}
