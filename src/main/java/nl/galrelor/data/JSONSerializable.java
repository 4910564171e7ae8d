/*
 * Maps objects to JSON and back by reflection on the private fields that a subclass declares
 * itself. getJSONObject writes the class name under KEY_CLASS plus each private non-static
 * declared field, expanding lists and nested instances recursively. recoverData reads that class
 * name and calls the class's public JSONObject constructor, which usually chains into the
 * field-filling constructor here. Failures at each step are logged, not thrown, so a bad field is
 * simply left at its default.
 */
package nl.galrelor.data;

import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import nl.galrelor.App;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONSerializable implements Serializable
{
    public static final String TAG = JSONSerializable.class.getSimpleName();
    public static final String KEY_CLASS = "__class";

    /**
     * Returns null when the input is not a JSONObject, has no KEY_CLASS entry, names an unknown
     * class, lacks a public JSONObject constructor, or the constructor throws.
     */
    public static Object recoverData(Object o)
    {
        Object result = null;
        String cls = null;

        if(o instanceof JSONObject && ((JSONObject)o).has(KEY_CLASS))
        {
            try
            {
                cls = ((JSONObject)o).getString(KEY_CLASS);
            }
            catch (JSONException ex)
            {
                App.logToCrashlytics(TAG, "", ex);
            }
        }

        if(cls != null)
        {
            try
            {
                Constructor<?> constructor = Class.forName(cls).getConstructor(JSONObject.class);
                result = constructor.newInstance(o);
            }
            catch (Exception ex)
            {
                App.logToCrashlytics(TAG, "", ex);
            }
        }

        return result;
    }

    /**
     * Only the runtime class's own declared fields are filled, not inherited ones. This runs
     * before the subclass's field initializers, so a subclass field with an initializer ends up
     * with the initializer's value.
     */
    public JSONSerializable(JSONObject data)
    {
        Field[] fields = getClass().getDeclaredFields();

        for(Field field:fields)
        {
            if(Modifier.isPrivate(field.getModifiers()) && data.has(field.getName()))
            {
                try
                {
                    field.setAccessible(true);

                    Object value = data.get(field.getName());

                    if(value.getClass().equals(Boolean.class))
                    {
                        field.setBoolean(this, data.getBoolean(field.getName()));
                    }
                    else if(value.getClass().equals(JSONArray.class))
                    {
                        List<Object> list = new ArrayList<>();
                        for(int i = 0; i < ((JSONArray)value).length(); i++)
                        {
                            // Each array element must be a JSONObject written by getJSONObject;
                            // elements that do not recover to a JSONSerializable are dropped, so
                            // the list can be shorter than the array.
                            Object inner = recoverData(((JSONArray)value).getJSONObject(i));
                            if(inner != null && inner instanceof JSONSerializable)
                            {
                                list.add(inner);
                            }
                        }
                        Object val = list;
                        field.set(this, val);
                    }
                    else if (value.getClass().equals(Integer.class) && field.getType().equals(String.class)) {
                        // Lets a numeric JSON value fill a String field, for example 42 becomes
                        // "42".
                        field.set(this, Integer.toString((Integer)value));
                    }
                    else if(!value.getClass().equals(JSONObject.class))
                    {
                        if(field.getType().isEnum())
                        {
                            // Restores the constant by its name, which is the form in which
                            // getJSONObject stores an enum value.
                            Object val = Enum.valueOf((Class<Enum>)field.getType(), (String)value);
                            field.set(this, val);
                        }
                        else
                        {
                            // Skips JSON null so the field keeps its default.
                            if(!data.isNull(field.getName()))
                            {
                                field.set(this, value);
                            }
                        }
                    }

                    field.setAccessible(false);
                }
                catch (Exception ex)
                {
                    App.logToCrashlytics(TAG, "Exception??? " + field.getName(), ex);
                }
            }
        }
    }

    public JSONSerializable()
    {

    }

    /**
     * Records the runtime class name first so that recoverData can rebuild the same type.
     */
    public JSONObject getJSONObject()
    {
        JSONObject json = new JSONObject();

        try
        {
            json.put(KEY_CLASS, getClass().getName());
        }
        catch (JSONException ex)
        {
            App.logToCrashlytics(TAG, "", ex);
        }

        Field[] fields = getClass().getDeclaredFields();

        for(Field field:fields)
        {
            if(Modifier.isPrivate(field.getModifiers()) && !Modifier.isStatic(field.getModifiers()))
            {
                field.setAccessible(true);

                try
                {
                    Object val = field.get(this);

                    if(val instanceof List)
                    {
                        JSONArray arr = new JSONArray();
                        for(Object o:(List)val)
                        {
                            if(o instanceof JSONSerializable)
                            {
                                // Each element is written recursively with its own class name,
                                // which recoverData uses when the array is read back.
                                arr.put(((JSONSerializable)o).getJSONObject());
                            }
                            else
                            {
                                break;
                            }
                        }
                        val = arr;
                    }
                    else if(val instanceof JSONSerializable)
                    {
                        val = ((JSONSerializable)val).getJSONObject();
                    }

                    json.put(field.getName(), val);
                }
                catch (Exception ex)
                {
                    App.logToCrashlytics(TAG, "", ex);
                }

                field.setAccessible(false);
            }
        }

        return json;
    }
}
